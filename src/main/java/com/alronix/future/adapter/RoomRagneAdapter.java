/*
 * Renders a room leaderboard: room cover, room name, a room-number label, a place marker, and a
 * score line with a fixed room-rank icon. The cover is loaded on every bind with no empty-URL
 * check.
 */
package com.alronix.future.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.RoomRankVO;

public class RoomRagneAdapter extends BaseQuickAdapter<RoomRankVO, BaseViewHolder> {
    public RoomRagneAdapter() {
        super(R.layout.item_per_range_laba);
    }


    @Override
    protected void convert(BaseViewHolder helper, RoomRankVO item) {
        ImageView ivUser = helper.getView(R.id.iv_user);
        Glide.with(mContext).load(item.getCover()).into(ivUser);
        helper.setText(R.id.tv_userName, item.getChatRoomName());
        // The fixed prefix and the room number are joined by string concatenation.
        helper.setText(R.id.tv_id, "房间号:" + item.getRoomNumber() + "");
        // Positions 0 to 2 show medal images (1 is ic_second, 2 is ic_bronze); later rows show the
        // server ranking number.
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
        // Every row gets the same flag icon, unlike the type-based choice in PerRagneAdapter.
        helper.setImageResource(R.id.iv_flag, R.mipmap.ic_room_rank);
        // Score and unit are concatenated with no separator, after the fixed label prefix.
        helper.setText(R.id.tv_rangeInfo, "魅力值:" + item.getScore() + item.getScoreUnit());

    }
}
