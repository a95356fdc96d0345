/*
 * Binds award rows for a list: each row shows its 1-based rank, a Glide-loaded picture, the name
 * with its coin value, and the quantity prefixed with x.
 */
package com.zego.chatroom.demo.action;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libdata.vo.AwardVO;
import com.zego.chatroom.demo.R;

public class AwardAdapter extends BaseQuickAdapter<AwardVO.ResultBean, BaseViewHolder> {

    public AwardAdapter() {
        super(R.layout.item_award);
    }

    /**
     * The rank is the holder's layout position plus one, so the first row shows 1.
     */
    @Override
    protected void convert(BaseViewHolder helper, AwardVO.ResultBean item) {
        ((TextView) helper.getView(R.id.tv_number)).setText(helper.getLayoutPosition() + 1 + "");
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        Glide.with(mContext).load(item.getPictureUrl()).into(ivIcon);

        TextView tvText = helper.getView(R.id.tv_text);
        // Items whose isEffects equals 1 get an extra marker after the value; any other value gets
        // the plain text.
        if (item.getIsEffects() == 1) {
            tvText.setText(item.getName() + " " + item.getGoldCoin() + " 元宝 (特)");
        } else {
            tvText.setText(item.getName() + " " + item.getGoldCoin() + " 元宝");
        }
        ((TextView) helper.getView(R.id.iv_count)).setText("x" + item.getSize());
    }
}
