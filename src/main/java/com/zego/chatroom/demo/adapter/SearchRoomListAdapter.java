/*
 * Renders room search results. convert fills each item_search_room row from a RoomListVO with the
 * cover image, room name, labelled room number and online count. The constructor passes only the
 * layout, so the list starts empty and results arrive later through the base adapter's data
 * methods.
 */
package com.zego.chatroom.demo.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libdata.vo.RoomListVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.zego.chatroom.demo.R;

public class SearchRoomListAdapter extends BaseQuickAdapter<RoomListVO, BaseViewHolder> {
    public SearchRoomListAdapter() {
        super(R.layout.item_search_room);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomListVO item) {
        ImageView ivImage = holder.getView(R.id.ivCover);
        GlideEngine.loadImage(ivImage, Uri.parse(item.getCover()));
        holder.setText(R.id.tvTitle, item.getChatRoomName());
        holder.setText(R.id.tv_room_number, "房间号:"+item.getRoomNumber());
        holder.setText(R.id.tv_number, item.getMemberNum() + "人在线");
        // The lock icon shows only when isIsVerify() is true.
        holder.setVisible(R.id.iv_lock, item.isIsVerify());
    }
}
