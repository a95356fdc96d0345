/*
 * Declares Room access to FansChatMsg rows scoped to a numeric login id: an insert that replaces
 * on key conflict, a live list for one sessionId, and a live stream of the newest row by
 * timeStamp.
 */
package com.alronix.future.libdata.persistent.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alronix.future.libdata.persistent.FansChatMsg;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface GiftMsgDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertGiftMsg(FansChatMsg fansChatMsg);


    @Query("select * from FansChatMsg where curLoginId=:loginId and sessionId=:peer")
    Flowable<List<FansChatMsg>> getChatMsgs(long loginId, String peer);


    @Query("select * from FansChatMsg where curLoginId=:loginId  order by  timeStamp DESC limit 1")
    Flowable<FansChatMsg> getLastChatMsg(long loginId);
}
