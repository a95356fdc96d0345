/*
 * Declares data access for the chat_room_live table: an insert that replaces a conflicting row, a
 * per-user query observed as a Flowable, and a delete of every row.
 */
package com.alronix.future.libdata.persistent.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alronix.future.libdata.entity.RoomLiveCache;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface RoomCacheDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertPacketCache(RoomLiveCache roomLiveCache);

    /**
     * The Flowable emits again whenever chat_room_live changes.
     */
    @Query("select * from chat_room_live where userId = :loginUser")
    Flowable<List<RoomLiveCache>> getChatRoomCache(String loginUser);

    @Query("DELETE FROM chat_room_live")
    void deleteAll();
}
