/*
 * Adds nothing to TotalRankActAdapter and only passes the context through, so rows bind exactly as
 * in that adapter.
 */
package com.braletor.minichat.adapter;

import android.content.Context;

import com.alronix.future.adapter.TotalRankActAdapter;

/**
 * 小聊天室的排行榜: 行和总榜一样(名次或奖牌、头像、昵称、ID、分数)
 */
public class RankingChildListAdapter extends TotalRankActAdapter {
    public RankingChildListAdapter(Context context) {
        super(context);
    }
}
