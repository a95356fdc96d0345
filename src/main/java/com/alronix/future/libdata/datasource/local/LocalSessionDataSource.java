/*
 * Implements the fan session repository interface and keeps the GiftSessionDao given to its
 * constructor in a final field.
 */
package com.alronix.future.libdata.datasource.local;

import com.alronix.future.libdata.irep.IFansSessionRep;
import com.alronix.future.libdata.persistent.FansSession;
import com.alronix.future.libdata.persistent.dao.GiftSessionDao;

import io.reactivex.Flowable;

import java.util.List;

public class LocalSessionDataSource implements IFansSessionRep {
    private final GiftSessionDao mGiftSessionDao;

    public LocalSessionDataSource(GiftSessionDao giftSessionDao) {
        mGiftSessionDao = giftSessionDao;
    }

    @Override
    public Flowable<FansSession> getFansSession(String userId, long session, String uuid) {
        return null;
    }

    @Override
    public Flowable<List<FansSession>> getFansSessions(String userId, long fansId) {
        return null;
    }


    @Override
    public void insertOrUpdateMsg(FansSession giftMsg) {

    }

}
