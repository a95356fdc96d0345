/*
 * Shows seat operations in a list that mixes two row types. Each UserSeatHandle's item type picks
 * its layout: POSI maps to item_seat_posi and MENU to item_seat_handle. The same convert binds
 * both.
 */
package com.zego.chatroom.demo.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zego.chatroom.demo.R;
import com.zego.chatroom.demo.bean.UserSeatHandle;

import java.util.List;

public class SeatHandleAdpater extends BaseMultiItemQuickAdapter<UserSeatHandle, BaseViewHolder> {

    public SeatHandleAdpater(List<UserSeatHandle> data) {
        super(data);
        addItemType(UserSeatHandle.POSI, R.layout.item_seat_posi);
        addItemType(UserSeatHandle.MENU, R.layout.item_seat_handle);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSeatHandle item) {
        helper.setText(R.id.tv_handle, item.title);
        // Hides view_bot on the row at the last position only, and shows it on every other row.
        if (getItemCount() >= 1 && helper.getLayoutPosition() == getItemCount() - 1) {
            helper.setVisible(R.id.view_bot, false);
        } else {
            helper.setVisible(R.id.view_bot, true);
        }
    }
}
