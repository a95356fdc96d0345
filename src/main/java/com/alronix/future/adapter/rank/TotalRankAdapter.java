/*
 * Binds each RankingChildVO to a total-ranking row: nickname, ID, score and avatar. The rank
 * string decides between a text place and a medal image. Because rows are recycled, both rank
 * views get their visibility set on every bind.
 */
package com.alronix.future.adapter.rank;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.braletor.minichat.ranking.RankingChildVO;

import java.util.List;

/**
 * 总榜列表：名次、头像、昵称、ID 和分数；第 2、3 名显示奖牌。
 */
public class TotalRankAdapter extends BaseQuickAdapter<RankingChildVO, BaseViewHolder> {
    public TotalRankAdapter(List<RankingChildVO> data) {
        super(R.layout.item_total_ranking_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingChildVO item) {
        helper.setText(R.id.tv_item_total_rank_name, item.getNickname());
        // For a memberId of 1001 this shows ID:1001.
        helper.setText(R.id.tv_number, String.format("ID:%s", item.getMemberId()));
        helper.setText(R.id.tv_item_adorn_numb, item.getScore());
        // No avatar load is started for a null or empty URL.
        if (!TextUtils.isEmpty(item.getFaceUrl())) {
            Glide.with(mContext).load(item.getFaceUrl()).into((ImageView) helper.getView(R.id.ivHead));
        }
        String rank = item.getRankingShow();
        // Ranks are compared as strings. With rank "3", the text becomes INVISIBLE and the medal
        // shows the no3 image. With rank "5", the text is visible and the medal is GONE.
        boolean medal = "2".equals(rank) || "3".equals(rank);
        helper.setText(R.id.tv_item_pm, rank);
        // INVISIBLE rather than GONE keeps the rank's space, so names stay aligned across rows.
        helper.getView(R.id.tv_item_pm).setVisibility(medal ? View.INVISIBLE : View.VISIBLE);
        helper.getView(R.id.iv_item_xz).setVisibility(medal ? View.VISIBLE : View.GONE);
        if (medal) {
            helper.setImageResource(R.id.iv_item_xz, "2".equals(rank) ? R.mipmap.iv_ranking_no2 : R.mipmap.iv_ranking_no3);
        }
    }
}
