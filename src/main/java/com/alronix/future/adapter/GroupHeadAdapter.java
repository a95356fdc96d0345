/*
 * Shows group members as a strip of avatars from item_gift_head, loading each face URL into ivHead
 * with Glide when it is not empty; with an empty URL the view keeps its previous image.
 */
package com.alronix.future.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.GroupUserVO;

public class GroupHeadAdapter extends BaseQuickAdapter<GroupUserVO, BaseViewHolder> {


    public GroupHeadAdapter() {
        super(R.layout.item_gift_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupUserVO item) {
        if (!TextUtils.isEmpty(item.getFaceUrl())) {
            ImageView imageView = helper.getView(R.id.ivHead);
            Glide.with(mContext).load(item.getFaceUrl()).into(imageView);
        }
    }
}
