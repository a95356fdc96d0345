/*
 * Lists rooms with the item_room_base layout, showing each RoomListVO's chat room name and its
 * room number behind a room-number label.
 */
package com.alronix.future.view.pay;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.RoomListVO;

public class RoomBaseInfoAdapter extends BaseQuickAdapter<RoomListVO, BaseViewHolder> {

    public RoomBaseInfoAdapter() {
        super(R.layout.item_room_base);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomListVO item) {
        helper.setText(R.id.tv_name, item.getChatRoomName());
        helper.setText(R.id.tv_number, "房间号:" + item.getRoomNumber());
    }
}
