package com.braletor.minichat.ranking;

import com.alronix.future.libdata.vo.RangeVO;

/**
 * 排行榜的一行(rankingList/queryByType): 和房间榜的 RangeVO 同样的字段(名次、用户、分数)
 */
public class RankingChildVO extends RangeVO {
}
