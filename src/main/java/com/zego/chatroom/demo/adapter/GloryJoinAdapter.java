/*
 * Renders each RoomGloryMsg by passing it whole to the GloryJoinRoomLayout inside an
 * item_room_glory_join_msg row. All drawing of the message is left to that view, so the adapter
 * only binds the item.
 */
package com.zego.chatroom.demo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libdata.entity.RoomGloryMsg;
import com.zego.chatroom.demo.R;
import com.zego.chatroom.demo.view.GloryJoinRoomLayout;

/**
 *
 * 页面作用:进出房间适配器。
 */
public class GloryJoinAdapter extends BaseQuickAdapter<RoomGloryMsg, BaseViewHolder> {
    public GloryJoinAdapter() {
        super(R.layout.item_room_glory_join_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomGloryMsg item) {

        GloryJoinRoomLayout gloryJoinRoomLayout = helper.getView(R.id.room_glory);
        gloryJoinRoomLayout.setGloryInfo(item);
    }
}
