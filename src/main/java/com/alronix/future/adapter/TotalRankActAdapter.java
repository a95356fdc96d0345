/*
 * Adapter for the overall ranking list. It shows each entry's nickname, "ID:" plus member ID,
 * score and avatar. Ranks "2" and "3" get a badge image in place of the rank number.
 */
package com.alronix.future.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.braletor.minichat.ranking.RankingChildVO;

public class TotalRankActAdapter extends BaseQuickAdapter<RankingChildVO, BaseViewHolder> {
    /**
     * Context from the constructor, used to load avatars with Glide.
     */
    private Context mContext;

    public TotalRankActAdapter(Context context) {
        super(R.layout.item_total_ranking_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingChildVO item) {
        helper.setText(R.id.tv_item_total_rank_name, item.getNickname());
        helper.setText(R.id.tv_number, String.format("ID:%s", item.getMemberId()));
        helper.setText(R.id.tv_item_adorn_numb, item.getScore());
        ImageView iv_img = helper.getView(R.id.ivHead);
        // An empty or null face URL skips the load, so the image view keeps whatever it already
        // showed.
        if (!TextUtils.isEmpty(item.getFaceUrl())) {
            Glide.with(mContext).load(item.getFaceUrl()).into(iv_img);
        }
        String rankListNumber = item.getRankingShow();
        ImageView iv_secondImage = helper.getView(R.id.iv_item_xz);
        TextView tvRankingCard = helper.getView(R.id.tv_item_pm);
        // The rank text is set before the branches; for ranks 2 and 3 it is then hidden.
        tvRankingCard.setText(rankListNumber);
        // Compares the display string, so "2" gets the no2 badge while rank "1" and all others
        // fall to the plain-text branch.
        if (rankListNumber.equals("2")) {
            iv_secondImage.setImageResource(R.mipmap.iv_ranking_no2);
            // INVISIBLE rather than GONE keeps the text's space, so the badge rows keep the same
            // layout width as text rows.
            tvRankingCard.setVisibility(View.INVISIBLE);
            iv_secondImage.setVisibility(View.VISIBLE);
        } else if (rankListNumber.equals("3")) {
            tvRankingCard.setVisibility(View.INVISIBLE);
            iv_secondImage.setImageResource(R.mipmap.iv_ranking_no3);
            iv_secondImage.setVisibility(View.VISIBLE);
        } else {
            // GONE hides the badge image left over from a recycled badge row.
            iv_secondImage.setVisibility(View.GONE);
            tvRankingCard.setText(rankListNumber);
            tvRankingCard.setVisibility(View.VISIBLE);
        }
    }
}
