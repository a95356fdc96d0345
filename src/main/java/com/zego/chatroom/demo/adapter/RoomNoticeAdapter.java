/*
 * Shows two notice lines built from a RoomHomeVO: the platform notice first, coloured #1DFAE9,
 * then the room notice, coloured #F8E500.
 */
package com.zego.chatroom.demo.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libdata.vo.RoomHomeVO;
import com.zego.chatroom.demo.R;

import java.util.ArrayList;
import java.util.List;

public class RoomNoticeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Holds the same two strings that are passed to addData; getItemCount reads this list's size
     * rather than the adapter's own data.
     */
    List<String> datas=new ArrayList<>();
    public RoomNoticeAdapter(RoomHomeVO voInfo) {
        super(R.layout.item_room_notice);
        datas.add("官方公告："+voInfo.getPlatformNotice());
        datas.add("房间公告："+voInfo.getNotification());
        addData(datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_notice, item);
        // The colour is chosen by adapter position, so row 0 gets the platform-notice colour and
        // row 1 the room-notice colour; any other row keeps the layout's colour.
        if (helper.getAdapterPosition() == 0) {
            helper.setTextColor(R.id.tv_notice, Color.parseColor("#1DFAE9"));
        } else if (helper.getAdapterPosition() == 1) {
            helper.setTextColor(R.id.tv_notice, Color.parseColor("#F8E500"));

        }

    }

    /**
     * Counts the local datas list, which the constructor fills with two entries, instead of using
     * BaseQuickAdapter's own count.
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }
}
