/*
 * Binds each contact row: the nickname goes into the name text, and when the face URL is
 * non-empty, Glide loads the avatar into the head image.
 */
package com.braletor.minichat.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libdata.vo.ContactVO;
import com.braletor.minichat.R;

/**
 * 我的页的好友、粉丝、偶像: 头像和昵称
 */
public class MineMenulistAdapter extends BaseQuickAdapter<ContactVO, BaseViewHolder> {
    public MineMenulistAdapter() {
        super(R.layout.item_mine_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactVO item) {
        helper.setText(R.id.tv_name, item.getNickname());
        // An empty URL starts no load, so the head image view is left as it is.
        if (!TextUtils.isEmpty(item.getFaceUrl())) {
            Glide.with(mContext).load(item.getFaceUrl()).into((ImageView) helper.getView(R.id.iv_head));
        }
    }
}
