/*
 * Contract for fetching the entries of one ranking subcategory, delivered as a list through an
 * asynchronous request callback.
 */
package com.braletor.minichat.ranking;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.braletor.minichat.vm.RankingChildParams;

import java.util.List;

public interface IChatRanking {
    /**
     * 获取排行榜子分类数据
     */
    void getCharChildRankingList(RankingChildParams params, RequestCallBack<List<RankingChildVO>> callBack);
}
