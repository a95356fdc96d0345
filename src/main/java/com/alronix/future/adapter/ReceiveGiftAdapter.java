/*
 * Lists received gifts: picture, name and quantity, give time, coin income and giver, each text
 * built from a string-resource format.
 */
package com.alronix.future.adapter;

import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.GiftReceiveVO;

public class ReceiveGiftAdapter extends BaseQuickAdapter<GiftReceiveVO.UserGiftsBean, BaseViewHolder> {
    public ReceiveGiftAdapter() {
        super(R.layout.item_my_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftReceiveVO.UserGiftsBean item) {
        ImageView ivGift = helper.getView(R.id.iv_gift);
        Glide.with(mContext).load(item.getPictureUrl()).into(ivGift);
        helper.setText(R.id.tv_giftName, String.format(mContext.getString(R.string.giftReceiveFormat), item.getGiftName(), item.getQuantity()));
        helper.setText(R.id.tv_time, item.getGiveTime());
        helper.setText(R.id.tv_income, String.format(mContext.getString(R.string.incomeFormat), item.getGoldCoin()));
        helper.setText(R.id.tv_fromWhom, String.format(mContext.getString(R.string.giftfromFormat), item.getGiverNickname()));
        Button button = helper.getView(R.id.btnExpress);
        // Acknowledged gifts show the already_feed label on a disabled button; the rest show the
        // feed label and stay enabled.
        if (item.isIsAcknowledge()) {
            helper.setText(R.id.btnExpress, mContext.getString(R.string.already_feed));
        } else {
            helper.setText(R.id.btnExpress, mContext.getString(R.string.feed));
        }
        button.setEnabled(!item.isIsAcknowledge());
        // Button taps reach the host through the base adapter's child-click listener, registered
        // again on every bind.
        helper.addOnClickListener(R.id.btnExpress);


    }
}
