/*
 * Reads and stores packet click caches for a user id through a PacketCacheDao given at
 * construction.
 */
package com.alronix.future.libdata.datasource.local;

import com.alronix.future.libdata.entity.PacketClickCache;
import com.alronix.future.libdata.irep.IPacketCacheRep;
import com.alronix.future.libdata.persistent.dao.PacketCacheDao;

import io.reactivex.Flowable;

import java.util.List;

public class LocalPacketCacheDS implements IPacketCacheRep {
    private final PacketCacheDao mCacheDao;

    public LocalPacketCacheDS(PacketCacheDao cacheDao) {
        mCacheDao = cacheDao;
    }

    @Override
    public Flowable<List<PacketClickCache>> getPackets(long userId) {
        // distinctUntilChanged drops any emission whose list equals the previous one under
        // List.equals, which uses each PacketClickCache's equals. Subscribers therefore see only
        // changed content.
        return mCacheDao.getPacketCache(userId).distinctUntilChanged();
    }

    @Override
    public long insertPackt(PacketClickCache cache) {
        return mCacheDao.insertPacketCache(cache);
    }
}
