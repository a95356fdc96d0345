/*
 * Binds each group into the same row layout used for users: the group name becomes the text and,
 * when present, Glide loads the group face.
 */
package com.braletor.minichat.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libdata.vo.GroupInfoVO;
import com.braletor.minichat.R;

/**
 * 我的页的群组: 群头像和群名
 */
public class MineOwnerGroupAdapter extends BaseQuickAdapter<GroupInfoVO, BaseViewHolder> {
    public MineOwnerGroupAdapter() {
        super(R.layout.item_mine_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoVO item) {
        helper.setText(R.id.tv_name, item.getGroupName());
        // Rows without a face URL start no image load and leave the head view untouched.
        if (!TextUtils.isEmpty(item.getGroupFaceUrl())) {
            Glide.with(mContext).load(item.getGroupFaceUrl()).into((ImageView) helper.getView(R.id.iv_head));
        }
    }
}
