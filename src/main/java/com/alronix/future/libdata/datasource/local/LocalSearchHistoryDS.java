/*
 * Stores local search history entries and reads them back per user id through a LocalSearchDao
 * given at construction.
 */
package com.alronix.future.libdata.datasource.local;

import com.alronix.future.libdata.irep.IHistoryRep;
import com.alronix.future.libdata.persistent.dao.LocalSearchDao;
import com.alronix.future.libdata.vo.LocalSearchVO;

import io.reactivex.Flowable;

import java.util.List;

public class LocalSearchHistoryDS implements IHistoryRep {
    LocalSearchDao mLocalSearchDao;

    public LocalSearchHistoryDS(LocalSearchDao localSearchDao) {
        mLocalSearchDao = localSearchDao;
    }

    @Override
    public void insertHistory(LocalSearchVO searchVO) {
        // Goes through insertOrReplace, so the DAO's replace rule decides what happens to an entry
        // that already exists.
        mLocalSearchDao.insertOrReplace(searchVO);
    }

    @Override
    public Flowable<List<LocalSearchVO>> getLocalHistory(String userId) {
        return mLocalSearchDao.getSearchHistory(userId);
    }

    @Override
    public void dleteAllSearch() {
        mLocalSearchDao.deleteAllSearch();
    }
}
