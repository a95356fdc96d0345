/*
 * Shows room users as possible gift recipients. Every row loads the avatar. In mode 0 a row also
 * gets a position label and selection styling, and in any other mode the selection frame and
 * background are hidden. toggle keeps exactly one user checked across the list and redraws it.
 */
package com.zego.chatroom.demo.adapter;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libdata.vo.RoomUserVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.zego.chatroom.demo.R;

public class RoomGiftUserAdpater extends BaseQuickAdapter<RoomUserVO, BaseViewHolder> {

    /**
     * 0 turns on position labels and selection highlighting; any other value shows avatars only.
     */
    private int mode;


    public RoomGiftUserAdpater(int mode) {
        super(R.layout.item_room_gift_select);
        this.mode = mode;

    }

    @Override
    protected void convert(BaseViewHolder helper, RoomUserVO item) {
        GlideEngine.loadImage((ImageView) helper.getView(R.id.iv_head), Uri.parse(item.getFaceUrl()));

        if (mode == 0) {
            TextView mIndex = helper.getView(R.id.tv_posi);
            mIndex.setTextSize(9);
            // Positions 0 to 2 get the special-user backgrounds with side padding, and all later
            // positions use the plain user backgrounds with no padding.
            if (item.getPositon() < 3) {
                mIndex.setPadding(5, 0, 5, 0);
                if (item.isCheck()) {
                    helper.setVisible(R.id.view_bg, true);
                    mIndex.setBackgroundResource(R.drawable.bg_specialuser_selected);
                } else {
                    helper.setVisible(R.id.view_bg, false);
                    mIndex.setBackgroundResource(R.drawable.bg_specialuser_unselect);
                }

            } else {
                mIndex.setTextSize(9);
                mIndex.setPadding(0, 0, 0, 0);
                if (item.isCheck()) {
                    helper.setVisible(R.id.view_bg, true);
                    mIndex.setBackgroundResource(R.drawable.bg_user_selected);

                } else {
                    helper.setVisible(R.id.view_bg, false);

                    mIndex.setBackgroundResource(R.drawable.bg_user_unselect);

                }

            }

            // Positions 0, 1 and 2 are labelled room owner, host and VIP. Later positions are
            // numbered from 1, so position 3 shows "1" and position 5 shows "3".
            if (item.getPositon() == 0) {
                mIndex.setText("房主");
            } else if (item.getPositon() == 1) {
                mIndex.setText("主持人");
            } else if (item.getPositon() == 2) {
                mIndex.setText("VIP");
            } else {
                mIndex.setText(String.valueOf(item.getPositon() - 2));
            }

        } else {
            helper.setVisible(R.id.view_bg, false);
            helper.setVisible(R.id.frame_select, false);


        }

    }

    /**
     * Clears every check flag and then sets the one at position, so only that user stays selected;
     * position must be a valid index into mData.
     */
    public void toggle(int position) {

        for (RoomUserVO vo : mData) {
            vo.setCheck(false);
        }
        mData.get(position).setCheck(true);
        notifyDataSetChanged();

    }
}
