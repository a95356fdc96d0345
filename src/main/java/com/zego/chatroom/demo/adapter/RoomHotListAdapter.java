/*
 * Binds each RoomListVO to an item_chatroom_list_hot card: the cover loaded through GlideEngine,
 * the member count followed by 人 (12 becomes "12人"), the room name, and a RoomTagView that is
 * given the room type.
 */
package com.zego.chatroom.demo.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libdata.vo.RoomListVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.zego.chatroom.demo.R;
import com.zego.chatroom.demo.view.RoomTagView;

public class RoomHotListAdapter extends BaseQuickAdapter<RoomListVO, BaseViewHolder> {
    public RoomHotListAdapter() {
        super(R.layout.item_chatroom_list_hot);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomListVO item) {
        // The cover string goes straight to Uri.parse, so every row relies on getCover returning a
        // non-null value.
        GlideEngine.loadImage((ImageView) helper.getView(R.id.ivCover), Uri.parse(item.getCover()));
        helper.setText(R.id.tvNumber, item.getMemberNum() + "人");
        helper.setText(R.id.tv_chat_room_hot_title, item.getChatRoomName());
        RoomTagView mTag = helper.getView(R.id.room_tag);
        mTag.setRoomType(item.getType());


    }
}
