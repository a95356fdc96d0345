/*
 * Binds each first-level comment on a moment to an item_dynamic_comment row: avatar, like icon,
 * nickname, content with emoji handled through FaceManager, reply and like counts, and time.
 * Clicks on the avatar, comment icon and like icon are registered with the base adapter, so a
 * child-click listener set on this adapter receives them along with the view id.
 */
package com.alronix.future.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.MomentDetailVO;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;

public class CommentAdapter extends BaseQuickAdapter<MomentDetailVO.CommentVO, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.item_dynamic_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MomentDetailVO.CommentVO item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        // An empty face URL skips loading, so any pending load is cleared and the default head shown.
        if (!TextUtils.isEmpty(item.getFaceUrl())) {
            Glide.with(mContext).load(item.getFaceUrl()).into(ivHead);
        } else {
            Glide.with(mContext).clear(ivHead);
            ivHead.setImageResource(R.drawable.default_head);
        }
        // The item's like flag chooses between the filled and the empty small icon.
        helper.setImageResource(R.id.iv_fav,item.isLike()?R.mipmap.like_small:R.mipmap.no_like_small);
        helper.setText(R.id.tvCommenter, item.getNickname());
        helper.setText(R.id.tv_commt_content, FaceManager.handlerEmojiText(item.getContent()));
        // Counts are turned into strings first, because an int passed to setText would be taken as
        // a string resource id.
        helper.setText(R.id.tv_comtCount, String.valueOf(item.getCommentCount()));
        helper.setText(R.id.tv_fav, String.valueOf(item.getLikeCount()));
        helper.setText(R.id.tv_time, item.getCommentTime());
        // Only these three child views report clicks; taps on the rest of the row do not come
        // through the child-click listener.
        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.iv_comment);
        helper.addOnClickListener(R.id.iv_fav);
    }
}
