/*
 * Local cache of live room entries per user: a Flowable query and an insert that returns a long.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libdata.entity.RoomLiveCache;

import io.reactivex.Flowable;

import java.util.List;

public interface IRoomChacheRep {
    Flowable<List<RoomLiveCache>> getRoomCache(String userId);
    long insertChatRoom(RoomLiveCache roomLiveCache);
}
