/*
 * Gives each item_dress row a background chosen by its layout position: the first two rows each
 * get their own image and every later row shares a third. The String item itself is never shown.
 */
package com.alronix.future.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;

public class DressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DressAdapter() {
        super(R.layout.item_dress);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Position, not item content, decides the image. For example, position 4 falls through to
        // the third background.
        int position = helper.getLayoutPosition();
        ImageView ivDress = helper.getView(R.id.iv_dress);
        if (position == 0) {
            ivDress.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_adress1));
        } else if (position == 1) {
            ivDress.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_adress2));
        } else {
            ivDress.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_adress3));
        }

    }
}
