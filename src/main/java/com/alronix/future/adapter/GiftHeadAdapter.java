/*
 * Shows contact avatars in a gift header list, loading each non-empty face URL with Glide.
 */
package com.alronix.future.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.ContactVO;

public class GiftHeadAdapter extends BaseQuickAdapter<ContactVO, BaseViewHolder> {
    public GiftHeadAdapter() {
        super(R.layout.item_gift_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactVO item) {
        // An empty URL skips loading, leaving the image view as it was.
        if(!TextUtils.isEmpty(item.getFaceUrl())) {
            ImageView ivHead =helper.getView(R.id.ivHead);
            Glide.with(mContext).load(item.getFaceUrl()).into(ivHead);
        }
    }
}
