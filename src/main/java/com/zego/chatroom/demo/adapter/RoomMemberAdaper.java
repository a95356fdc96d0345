/*
 * Lists room audience members with avatar, nickname and an optional medal image. Images load
 * through GlideEngine, and Glide clears the medal view for a member who has no medal.
 */
package com.zego.chatroom.demo.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libdata.vo.RoomAudienceVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.zego.chatroom.demo.R;

/**
 * @Description 房间用户列表适配器
 */
public class RoomMemberAdaper extends BaseQuickAdapter<RoomAudienceVO, BaseViewHolder> {
    public RoomMemberAdaper() {
        super(R.layout.item_room_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomAudienceVO item) {
        ImageView mHead = helper.getView(R.id.iv_head);
        ImageView mHonor = helper.getView(R.id.iv_honor);
        // Unlike the medal URL, the face URL is parsed without an emptiness check.
        GlideEngine.loadImage(mHead, Uri.parse(item.getFaceUrl()));
        helper.setText(R.id.tv_name, item.getNickname());
        // When the medal URL is empty the honor view is cleared, so a recycled
        // row does not show another user's medal.
        if (!TextUtils.isEmpty(item.getAdornMedalPictureUrl())) {
            GlideEngine.loadImage(mHonor, Uri.parse(item.getAdornMedalPictureUrl()));

        } else {
            Glide.with(mHonor.getContext()).clear(mHonor);
        }
    }
}
