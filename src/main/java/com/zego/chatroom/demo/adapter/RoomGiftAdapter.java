/*
 * Binds each IMGiftVO to the RoomGiftLayout inside an item_room_gift_dynamic row, which renders
 * the gift itself through setGiftVInfo; the adapter adds no state or click handling.
 */
package com.zego.chatroom.demo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libdata.vo.IMGiftVO;
import com.zego.chatroom.demo.R;
import com.zego.chatroom.demo.view.RoomGiftLayout;

public class RoomGiftAdapter extends BaseQuickAdapter<IMGiftVO, BaseViewHolder> {
    public RoomGiftAdapter() {
        super(R.layout.item_room_gift_dynamic);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMGiftVO item) {
        RoomGiftLayout mGiftInfo = helper.getView(R.id.room_gift);
        mGiftInfo.setGiftVInfo(item);
    }
}
