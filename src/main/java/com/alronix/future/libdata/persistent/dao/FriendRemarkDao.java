/*
 * Declares Room queries on FriendRemark rows, keyed by loginId and friendId. The Flowable methods
 * keep emitting as the FriendRemark table changes. The plain-return methods read once on the
 * calling thread. Both inserts replace any row that clashes on a key.
 */
package com.alronix.future.libdata.persistent.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alronix.future.libdata.persistent.FriendRemark;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface FriendRemarkDao {
    @Query("select remark from FriendRemark where loginId=:loginId and friendId = :friendId")
    Flowable<String> getRemakr(String loginId, String friendId);

    @Query("select remark from FriendRemark where loginId=:loginId and friendId = :friendId")
    String getSingleRemark(String loginId, String friendId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRemark(FriendRemark friendRemark);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRemarks(List<FriendRemark> friendRemarks);

    /**
     * Returns only the remark column, so the list cannot be matched back to entries of friendIds,
     * and an id without a row adds nothing.
     */
    @Query("select remark from FriendRemark where loginId=:loginId and friendId in (:friendIds)")
    Flowable<List<String>> getRemakrs(String loginId, List<String> friendIds);


    @Query("select * from FriendRemark where loginId=:loginId and friendId =:friendId")
    FriendRemark getFriendRemark(String loginId, String friendId);

    @Query("select * from FriendRemark where loginId=:loginId and friendId =:friendId")
    Flowable<FriendRemark> getFriend(String loginId, String friendId);

}
