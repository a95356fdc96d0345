/*
 * Fills one item_my_room row per RoomListVO with the cover image, loaded through GlideEngine, the
 * room name and the member count as text.
 */
package com.zego.chatroom.demo.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libdata.vo.RoomListVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.zego.chatroom.demo.R;

public class MyRoomListAdapter extends BaseQuickAdapter<RoomListVO, BaseViewHolder> {
    public MyRoomListAdapter() {
        super(R.layout.item_my_room);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomListVO item) {
        // A null entry returns without touching the row, so a recycled view keeps whatever its
        // previous binding put there.
        if (item == null) {
            return;
        } else {
            GlideEngine.loadImage((ImageView) helper.getView(R.id.iv_home_chat_tj_head), Uri.parse(item.getCover()));
            helper.setText(R.id.tv_home_chat_tj_name, item.getChatRoomName());
            helper.setText(R.id.tv_home_chat_tj_people_num, String.valueOf(item.getMemberNum()));
        }
    }
}
