/*
 * Declares an empty Room data-access interface that offers no queries, inserts or deletes.
 */
package com.alronix.future.libdata.persistent.dao;

import androidx.room.Dao;

@Dao
public interface GiftSessionDao {
}
