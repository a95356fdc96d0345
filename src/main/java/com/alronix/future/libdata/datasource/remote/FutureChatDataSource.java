/*
 * Session requests against FutureChatService: loading the fans and idols session lists, loading a
 * paged session list tied to a userId, and two gift actions inside a session. Every method
 * forwards its arguments unchanged and runs the call through executeQuietly1. The gift actions use
 * RequestCallBack<Object>, so callers get no typed result from them.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.FutureChatService;
import com.alronix.future.libdata.irep.ISessionRep;
import com.alronix.future.libdata.vo.FutureChatVO;

import java.util.List;

/**
 * @ClassName: FutureChatDataSource
 */
public class FutureChatDataSource extends BaseRemoteDataSource implements ISessionRep {
    public FutureChatDataSource(BaseViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void getFansSession(RequestCallBack<List<FutureChatVO>> callBack) {
        executeQuietly1(FutureApi.initService(FutureChatService.class).myFansSessionList(), callBack);
    }

    @Override
    public void getIdolsSession(RequestCallBack<List<FutureChatVO>> callBack) {
        executeQuietly1(FutureApi.initService(FutureChatService.class).myIdolSessionList(), callBack);
    }

    @Override
    public void getChatList(long userId, int pageNumber, int pageSize, RequestCallBack<List<FutureChatVO>> callBack) {
        // getChatList maps to mySessionList, and userId, pageNumber and pageSize are passed in
        // that order with no validation.
        executeQuietly1(FutureApi.initService(FutureChatService.class).mySessionList(userId, pageNumber, pageSize), callBack);
    }

    @Override
    public void reBackGift(long sessionId, long userId, long liveRoomId, RequestCallBack<Object> callBack) {
        // reBackGift identifies the target by three long ids: session, user and live room.
        // thanksTo keeps the session and user ids but sends a gift name in place of the room id.
        executeQuietly1(FutureApi.initService(FutureChatService.class).reBackGift(sessionId, userId, liveRoomId), callBack);
    }

    @Override
    public void thanksTo(long sessionId, long userId, String giftName, RequestCallBack<Object> callBack) {
        executeQuietly1(FutureApi.initService(FutureChatService.class).thanksTo(sessionId, userId, giftName), callBack);
    }
}
