/*
 * Declares Room operations on the search_history table: upsert one entry, wipe every entry, and
 * observe one user's recent distinct entries as a stream.
 */
package com.alronix.future.libdata.persistent.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alronix.future.libdata.vo.LocalSearchVO;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface LocalSearchDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(LocalSearchVO localSearchVO);

    @Query("DELETE FROM search_history")
    void deleteAllSearch();

    /**
     * Keeps one row per distinct content, sorted by createTime newest first and capped at 30; LIKE
     * compares userId case-insensitively for ASCII and treats % and _ in it as wildcards.
     */
    @Query("select * from search_history where userId like :userId " +
            "  group by content order by createTime desc limit 0 ,30")
    Flowable<List<LocalSearchVO>> getSearchHistory(String userId);
}
