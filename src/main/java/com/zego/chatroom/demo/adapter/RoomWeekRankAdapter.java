/*
 * Binds weekly ranking entries to item_room_week_rank rows; BaseQuickAdapter calls convert once
 * per shown row, which fills in the rank number, the avatar loaded by Glide from the face URL, a
 * gender-based charm badge, the nickname and the score text.
 */
package com.zego.chatroom.demo.adapter;

import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libdata.vo.RangeVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.zego.chatroom.demo.R;

import java.util.List;

public class RoomWeekRankAdapter extends BaseQuickAdapter<RangeVO,BaseViewHolder> {
    public RoomWeekRankAdapter(@Nullable List<RangeVO> data) {
        super(R.layout.item_room_week_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RangeVO item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageView ivCharm = helper.getView(R.id.iv_charm);
        helper.setText(R.id.tv_rank,String.valueOf(item.getRanking()));
        GlideEngine.loadImage(ivHead, Uri.parse(item.getFaceUrl()));
        // Gender 1 picks the boy badge, and any other value, including 0 or unknown codes, falls
        // through to the girl badge.
        ivCharm.setBackgroundResource(item.getGender()==1? R.mipmap.ic_charm_boy:R.mipmap.ic_charm_gril);
        helper.setText(R.id.tv_name, item.getNickname());
        String value = item.getScore() + item.getScoreUnit();
        helper.setText(R.id.tv_value, value);
    }
}
