/*
 * Lists users waiting for a seat, numbering rows from 1. Each row's take-seat button is enabled
 * only while its position is within the available count set by setUseableNumber. Button taps go to
 * the adapter's child-click listener.
 */
package com.zego.chatroom.demo.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libdata.vo.ContactVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.zego.chatroom.demo.R;

public class UserWaitAdapter extends BaseQuickAdapter<ContactVO,BaseViewHolder> {

    //可用数
    private int useable;

    /**
     * Stores the count and redraws every row so button states follow it. Until this is called,
     * useable is 0 and every button is disabled.
     */
    public void setUseableNumber(int number) {
        useable = number;
        notifyDataSetChanged();
    }

    public UserWaitAdapter() {
        super(R.layout.item_user_wait);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactVO item) {
        helper.setText(R.id.tv_index, String.valueOf(helper.getAdapterPosition()+1));
        ImageView ivHead = helper.getView(R.id.iv_head);
        GlideEngine.loadImage(ivHead, Uri.parse(item.getFaceUrl()));
        ImageView ivWear = helper.getView(R.id.iv_wear);
        if (!TextUtils.isEmpty(item.getAdornMedalPictureUrl())) {
            GlideEngine.loadImage(ivWear, Uri.parse(item.getAdornMedalPictureUrl()));
        }
        helper.setText(R.id.tv_name, item.getNickname());

        // Example: useable 2 enables rows 1 and 2 and disables row 3 onward.
        helper.setEnabled(R.id.btn_take_seat, helper.getAdapterPosition() + 1 <= useable);
        helper.addOnClickListener(R.id.btn_take_seat);
    }
}
