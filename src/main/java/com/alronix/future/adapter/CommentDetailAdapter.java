/*
 * Binds second-level replies to the same item_dynamic_comment layout that top-level comments use,
 * with the comment icon and its count hidden. Content is shown either plainly or behind a reply
 * prefix naming the target user, chosen by the item's type.
 */
package com.alronix.future.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.CommentDetailVO;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;

public class CommentDetailAdapter extends BaseQuickAdapter<CommentDetailVO.SecondCommentListBean, BaseViewHolder> {

    public CommentDetailAdapter() {
        super(R.layout.item_dynamic_comment);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentDetailVO.SecondCommentListBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        if (!TextUtils.isEmpty(item.getFaceUrl())){
            Glide.with(mContext).load(item.getFaceUrl()).into(ivHead);
        }
        helper.setText(R.id.tvCommenter,item.getNickname());
        // The layout is shared with CommentAdapter, so the comment controls have to be hidden
        // here. setVisible makes them invisible rather than gone, so they still take up their
        // space.
        helper.setVisible(R.id.iv_comment,false);
        helper.setVisible(R.id.tv_comtCount,false);
        helper.setImageResource(R.id.iv_fav,item.isLike()?R.mipmap.like_small:R.mipmap.no_like_small);
        helper.setText(R.id.tv_fav,String.valueOf(item.getLikeCount()));
        helper.setText(R.id.tv_time,item.getCommentTime());
        // Type 0 shows the content alone. Type 1 puts a reply marker, "@" and the target nickname
        // with a colon ahead of the content. Any other type sets no content text.
        if (item.getType()==0){
            helper.setText(R.id.tv_commt_content,FaceManager.handlerEmojiText(item.getContent()));
        }else if (item.getType()==1){
            helper.setText(R.id.tv_commt_content,FaceManager.handlerEmojiText(new SpannableStringBuilder("回复@"+item.getToNickname()+":"),item.getContent()));
        }
        // Only avatar and like clicks are registered, which matches the hidden comment icon.
        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.iv_fav);
    }
}
