/*
 * Local store of fans-session messages: reads come back as RxJava Flowable streams, while
 * insertOrUpdateMsg writes one FansSession and returns nothing.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libdata.persistent.FansSession;

import io.reactivex.Flowable;

import java.util.List;

public interface IFansSessionRep {
    Flowable<List<FansSession>> getFansSessions(String userId, long sessionId);

    Flowable<FansSession> getFansSession(String userId, long sessionId, String msgId);

    void insertOrUpdateMsg(FansSession session);
}
