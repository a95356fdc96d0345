/*
 * Gives the remark repository local storage by forwarding every call to a FriendRemarkDao, keyed
 * by a user id and a friend id. Most lookups come in two forms: one returns the value directly,
 * and one returns a Flowable for observing it.
 */
package com.alronix.future.libdata.datasource.local;

import com.alronix.future.libdata.irep.IRemarkRep;
import com.alronix.future.libdata.persistent.FriendRemark;
import com.alronix.future.libdata.persistent.dao.FriendRemarkDao;

import io.reactivex.Flowable;

import java.util.List;

public class LocalRemarkDataSource implements IRemarkRep {
    private final FriendRemarkDao mFriendRemarkDao;

    public LocalRemarkDataSource(FriendRemarkDao friendRemarkDao) {
        mFriendRemarkDao = friendRemarkDao;
    }

    @Override
    public String getSingleRemrak(String userId, String friendId) {
        // Returns the value directly, whereas getRemrak below returns the same pair's lookup as a
        // Flowable.
        return mFriendRemarkDao.getSingleRemark(userId, friendId);
    }

    @Override
    public Flowable<String> getRemrak(String userId, String friendId) {
        return mFriendRemarkDao.getRemakr(userId, friendId);
    }

    @Override
    public Flowable<FriendRemark> getFriend(String userId, String friendId) {
        return mFriendRemarkDao.getFriend(userId, friendId);
    }

    @Override
    public FriendRemark getFriendRemark(String userId, String friendId) {
        return mFriendRemarkDao.getFriendRemark(userId, friendId);
    }

    @Override
    public Flowable<List<String>> getRemraks(String userId, List<String> friedIds) {
        // Looks up many friends in one call from a list of ids and yields a list of strings.
        return mFriendRemarkDao.getRemakrs(userId, friedIds);
    }

    @Override
    public void insertOrUpdate(FriendRemark remark) {
        mFriendRemarkDao.insertRemark(remark);
    }

    @Override
    public void insertOrupdates(List<FriendRemark> remarks) {
        mFriendRemarkDao.insertRemarks(remarks);
    }
}
