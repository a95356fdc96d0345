/*
 * Declares Room access to the packet_click table: upserting a PacketClickCache and observing the
 * rows with a given id as a stream.
 */
package com.alronix.future.libdata.persistent.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alronix.future.libdata.entity.PacketClickCache;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface PacketCacheDao {

    /**
     * Returns the rowid of the row that was inserted or that replaced an existing one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertPacketCache(PacketClickCache packetClickCache);


    @Query("select * from packet_click where id = :id")
    Flowable<List<PacketClickCache>> getPacketCache(long id);
}
