/*
 * Displays seat operations in a single-layout list, each row showing the icon and title that
 * getHandleByOperation assigned.
 */
package com.zego.chatroom.demo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zego.chatroom.demo.R;
import com.zego.chatroom.demo.bean.UserSeatHandle;

public class SeatUserHandleAdpater extends BaseQuickAdapter<UserSeatHandle, BaseViewHolder> {
    public SeatUserHandleAdpater() {
        super(R.layout.item_seat_user_handle);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSeatHandle item) {
        // An operation with no mapping leaves imgRes at 0 and title null.
        helper.setImageResource(R.id.iv_logo, item.imgRes);
        helper.setText(R.id.tv_title, item.title);
    }
}
