/*
 * Binds prize-pool rows: a Glide-loaded picture, the name with its coin value, and the prize
 * weight shown as a percentage.
 */
package com.zego.chatroom.demo.action;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libdata.vo.EggPool;
import com.zego.chatroom.demo.R;

import java.text.DecimalFormat;

public class AwardPoolAdapter extends BaseQuickAdapter<EggPool, BaseViewHolder> {

    /**
     * Pattern "#.00" always prints two decimals and drops a zero integer part, so 12.5 gives
     * "12.50" and 0.5 gives ".50".
     */
    DecimalFormat decimalForma = new DecimalFormat("#.00");

    public AwardPoolAdapter() {
        super(R.layout.item_awardpool);
    }

    @Override
    protected void convert(BaseViewHolder helper, EggPool item) {

        ImageView ivIcon = helper.getView(R.id.iv_awradIcon);
        Glide.with(mContext).load(item.getPictureUrl()).into(ivIcon);

        TextView tvNamePrice = helper.getView(R.id.tv_name_price);
        if (item.getIsEffects() == 1) {
            tvNamePrice.setText(item.getName() + " " + item.getGoldCoin() + "元宝 (特)");
        } else {
            tvNamePrice.setText(item.getName() + " " + item.getGoldCoin() + "元宝");
        }
        // The weight is formatted as given and "%" appended with no scaling, so a weight of 3.456
        // shows as "3.46%".
        String persent = decimalForma.format(item.getPrizeWeight());
        ((TextView) helper.getView(R.id.tv_probability)).setText(persent + "%");
    }
}
