/*
 * Renders one leaderboard entry per row: avatar, medal, name, formatted member id, a place marker
 * and a score line. The first three layout positions get medal images instead of a number, and
 * mType, fixed at construction, picks the icon beside the score. Only the (type, layoutResId)
 * constructor sets mType; the other two leave it at 0, which falls to the default case, so no flag
 * image is assigned.
 */
package com.alronix.future.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.RangeVO;

import java.util.List;

public class PerRagneAdapter extends BaseQuickAdapter<RangeVO, BaseViewHolder> {
    public PerRagneAdapter(int layoutResId, @Nullable List<RangeVO> data) {
        super(layoutResId, data);
    }

    public PerRagneAdapter(int layoutResId) {
        super(layoutResId);
    }

    public PerRagneAdapter(int type, int layoutResId) {
        super(layoutResId);
        mType = type;
    }

    /**
     * Ranking category given by the caller; read only in convert to choose the flag icon.
     */
    private int mType;

    @Override
    protected void convert(BaseViewHolder helper, RangeVO item) {
        ImageView ivUser = helper.getView(R.id.iv_user);
        ImageView ivWear = helper.getView(R.id.iv_wear);
        TextView tvRangeInfo = helper.getView(R.id.tv_rangeInfo);
        // Avatar and medal load only when a URL is present; otherwise the recycled image is cleared.
        if (!TextUtils.isEmpty(item.getFaceUrl())) {
            Glide.with(mContext).load(item.getFaceUrl()).into(ivUser);
        } else {
            Glide.with(mContext).clear(ivUser);
        }
        helper.setText(R.id.tv_userName, item.getNickname());
        if (!TextUtils.isEmpty(item.getAdornMedalPictureUrl())) {
            Glide.with(mContext).load(item.getAdornMedalPictureUrl()).into(ivWear);
        } else {
            Glide.with(mContext).clear(ivWear);
        }
        helper.setText(R.id.tv_id, String.format(mContext.getString(R.string.idformat), item.getMemberId()));
        // The place marker comes from the row's layout position, not from item.getRanking().
        // Positions 0, 1 and 2 show the champion, second and bronze images; from position 3 on,
        // the text shows the item's own ranking number.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.iv_status, true);
            helper.setVisible(R.id.tv_range, false);
            helper.setImageResource(R.id.iv_status, R.mipmap.ic_champione);
        } else if (helper.getLayoutPosition() == 1) {
            helper.setVisible(R.id.iv_status, true);
            helper.setVisible(R.id.tv_range, false);
            helper.setImageResource(R.id.iv_status, R.mipmap.ic_second);
        } else if (helper.getLayoutPosition() == 2) {
            helper.setVisible(R.id.iv_status, true);
            helper.setVisible(R.id.tv_range, false);
            helper.setImageResource(R.id.iv_status, R.mipmap.ic_bronze);
        } else {
            helper.setVisible(R.id.iv_status, false);
            helper.setVisible(R.id.tv_range, true);
            helper.setText(R.id.tv_range, String.valueOf(item.getRanking()));
        }
        // Types 1, 2, 3 and 7 share one icon, 5 and 6 share another, and 4 and 8 each have their
        // own; any other type sets none.
        switch (mType) {
            case 1:
            case 2:
            case 3:
            case 7:
                helper.setImageResource(R.id.iv_flag, R.mipmap.ic_money_num);
                break;
            case 4:
                helper.setImageResource(R.id.iv_flag, R.mipmap.ic_notes_num);
                break;
            case 5:
            case 6:
                helper.setImageResource(R.id.iv_flag, R.mipmap.ic_gifts_num);
                break;
            case 8:
                helper.setImageResource(R.id.iv_flag, R.mipmap.ic_fans_num);
                break;
            default:
                break;
        }
        // hideTag hides both the flag and the info text. The text is still formatted from tag,
        // score and unit, in that order, whether or not it is visible.
        helper.setVisible(R.id.iv_flag, !item.isHideTag());
        helper.setVisible(R.id.tv_rangeInfo, !item.isHideTag());
        helper.setText(R.id.tv_rangeInfo, String.format(mContext.getString(R.string.rankwealthFormat), item.getTag(), item.getScore(), item.getScoreUnit()));

    }
}
