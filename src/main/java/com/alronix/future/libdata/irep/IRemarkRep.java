/*
 * Friend remarks stored per user and friend: lookups either as Flowable streams or as direct
 * synchronous returns, plus single and batch insert-or-update.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libdata.persistent.FriendRemark;

import io.reactivex.Flowable;

import java.util.List;

public interface IRemarkRep {

    /**
     * Takes a list of friend ids and emits a list of remark strings in one Flowable.
     */
    Flowable<List<String>> getRemraks(String userId, List<String> friendId);
    Flowable<String> getRemrak(String userId, String friendId);
     FriendRemark getFriendRemark(String userId, String friendId);
    Flowable<FriendRemark> getFriend(String userId, String friendId);
     void insertOrupdates(List<FriendRemark> remarks);
    void insertOrUpdate(FriendRemark remark);
    String getSingleRemrak( String userId, String friendId);
}
