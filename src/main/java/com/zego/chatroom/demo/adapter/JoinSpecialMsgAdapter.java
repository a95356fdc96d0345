/*
 * Binds each string in the list to the VipJoinRoomLayout in an item_room_joinspecial_msg row and
 * hands the whole string to setVipInfo, which renders it; the adapter keeps no state of its own.
 */
package com.zego.chatroom.demo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zego.chatroom.demo.R;
import com.zego.chatroom.demo.view.VipJoinRoomLayout;

public class JoinSpecialMsgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public JoinSpecialMsgAdapter() {
        super(R.layout.item_room_joinspecial_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        VipJoinRoomLayout mVipInfo = helper.getView(R.id.room_vip);
        mVipInfo.setVipInfo(item);

    }
}
