/*
 * Shows backpack gifts as a single-choice list. Each row shows count, picture, name, price and an
 * optional effect badge. Tapping a usable gift stores its position in preSelect and redraws every
 * row, so only that row gets the selected background. getSelectedGift returns the item at that
 * position, or null if nothing has been selected.
 */
package com.zego.chatroom.demo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.vo.PacketVO;
import com.zego.chatroom.demo.R;

/**
 * @Description 房间背包礼物选择
 */
public class RoomPacketAdapter extends BaseQuickAdapter<PacketVO, BaseViewHolder> {

    /**
     * Layout position of the selected gift, or -1 when nothing is selected.
     */
    private int preSelect = -1;

    public RoomPacketAdapter() {
        super(R.layout.item_packet);
    }

    @Override
    protected void convert(BaseViewHolder helper, PacketVO item) {
        ConstraintLayout itemRoot = helper.getView(R.id.item_root);
        if (preSelect == helper.getLayoutPosition()) {
            itemRoot.setBackgroundResource(com.tencent.qcloud.uikit.R.drawable.bg_gift_selected);
        } else {
            // Resource id 0 removes the background, which clears the highlight from recycled rows.
            itemRoot.setBackgroundResource(0);
        }
        // The count is shown as "x" plus the size, so a size of 3 reads "x3"; the price is the
        // gold-coin value followed by 元宝.
        helper.<TextView>getView(R.id.tv_count).setText("x"+item.getSize());
        ImageView ivGift = helper.getView(R.id.iv_gift);
        Glide.with(mContext)
                .load(item.getPictureUrl())
                .into(ivGift);
        helper.<TextView>getView(R.id.tv_giftname).setText(item.getName());
        helper.<TextView>getView(R.id.tv_Price).setText(item.getGoldCoin()+"元宝");
        ImageView ivEffect = helper.getView(R.id.iv_effect);
        // Only isEffects equal to 1 shows the effect badge; any other value hides it.
        if (item.getIsEffects()==1){
            ivEffect.setVisibility(View.VISIBLE);
        }else {
            ivEffect.setVisibility(View.GONE);
        }

        itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A gift with canUse 0 only shows a toast and leaves the current selection
                // unchanged.
                if (item.getCanUse() == 0) {
                    UIUtils.toastShortMessage("该礼物不可赠送");
                    return;
                }
                // The position is read from the holder when the tap happens, not captured at bind
                // time, so it matches the row's current place in the layout.
                preSelect = helper.getLayoutPosition();
                notifyDataSetChanged();
            }
        });

    }

    public PacketVO getSelectedGift() {
        if (preSelect == -1) {
            return null;
        }
        // Relies on preSelect still being a valid index into getData().
        return getData().get(preSelect);
    }
}
