/*
 * Fills each item_user_search row from a ContactVO as the row is shown. The adapter starts empty,
 * and the caller supplies results through the base adapter's data methods.
 */
package com.zego.chatroom.demo.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libcommon.widget.GenderAgeLayout;
import com.alronix.future.libdata.vo.ContactVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.zego.chatroom.demo.R;

/**
 * Binds one contact found by user search: avatar, nickname, member ID and gender.
 */
public class UserSearchAdapter extends BaseQuickAdapter<ContactVO,BaseViewHolder> {

    public UserSearchAdapter() {
        super(R.layout.item_user_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactVO item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        GenderAgeLayout vGenderAge = helper.getView(R.id.gender_age);
        vGenderAge.setGender(item.getGender());
        // The face URL is parsed into a Uri for Glide, and a null URL would make Uri.parse throw.
        GlideEngine.loadImage(ivHead, Uri.parse(item.getFaceUrl()));
        helper.setText(R.id.tv_userName, item.getNickname());
        // The text is the fixed label 用户ID: followed directly by the raw member ID, with no
        // separator.
        helper.setText(R.id.tv_id, "用户ID:" + item.getMemberId());
    }
}
