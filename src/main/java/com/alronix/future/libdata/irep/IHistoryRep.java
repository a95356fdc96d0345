/*
 * Local search history: a Flowable query filtered by a key string, a single insert and a
 * delete-all.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libdata.vo.LocalSearchVO;

import io.reactivex.Flowable;

import java.util.List;

public interface IHistoryRep {
    Flowable<List<LocalSearchVO>> getLocalHistory(String key);
    void insertHistory(LocalSearchVO history);
    void dleteAllSearch();
}
