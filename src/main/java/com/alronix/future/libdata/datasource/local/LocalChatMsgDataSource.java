/*
 * Serves the fan chat repository from local storage by forwarding each call to a GiftMsgDao given
 * at construction, with no caching or changes in between. Reads come back as the DAO's Flowable
 * streams, and writes go through insertGiftMsg.
 */
package com.alronix.future.libdata.datasource.local;

import com.alronix.future.libdata.irep.IFansChatRep;
import com.alronix.future.libdata.persistent.FansChatMsg;
import com.alronix.future.libdata.persistent.dao.GiftMsgDao;

import io.reactivex.Flowable;

import java.util.List;

public class LocalChatMsgDataSource implements IFansChatRep {

    /**
     * -------------------Dao区-----------------------
     */
    private final GiftMsgDao mGiftMsgDao;

    /**
     * -------------------基础方法区-----------------------
     */
    public LocalChatMsgDataSource(GiftMsgDao giftMsgDao) {
        mGiftMsgDao = giftMsgDao;
    }

    /**
     * --------------------IFansChatRep---------------
     */
    @Override
    public Flowable<List<FansChatMsg>> getChatMsgs(long userId, String sessionId) {
        // Results are filtered by both the user id and the session id, which are passed to the DAO
        // unchanged.
        return mGiftMsgDao.getChatMsgs(userId, sessionId);
    }

    @Override
    public Flowable<FansChatMsg> getLastChatMsg(long userId) {
        // Takes only the user id, so this lookup is not narrowed to one session.
        return mGiftMsgDao.getLastChatMsg(userId);
    }


    @Override
    public void insertOrUpdateMsg(FansChatMsg msg) {
        mGiftMsgDao.insertGiftMsg(msg);
    }
}
