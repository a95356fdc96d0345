/*
 * Reads fans chat messages for one wify id as Flowable streams, and stores a single message
 * through a void insert-or-update call.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libdata.persistent.FansChatMsg;

import io.reactivex.Flowable;

import java.util.List;

public interface IFansChatRep {

    Flowable<FansChatMsg> getLastChatMsg(long wifyId);

    Flowable<List<FansChatMsg>> getChatMsgs(long wifyId, String idx);

    void insertOrUpdateMsg(FansChatMsg chatMsg);

}
