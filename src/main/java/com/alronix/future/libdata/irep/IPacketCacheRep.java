/*
 * Local cache of packet clicks: a Flowable of entries for one session and an insert that returns a
 * long.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libdata.entity.PacketClickCache;

import io.reactivex.Flowable;

import java.util.List;

public interface IPacketCacheRep {
    Flowable<List<PacketClickCache>> getPackets(long sessionId);
    long insertPackt(PacketClickCache packet);
}
