/*
 * Shows each chat Emoji as an item_room_emoji row, putting its bitmap icon into iv_emoji and its
 * description into the name label. Data handling and clicks are left to BaseQuickAdapter.
 */
package com.zego.chatroom.demo.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.zego.chatroom.demo.R;

/**
 *
 * 页面作用:聊天表情适配器
 */
public class EmojiAdapter extends BaseQuickAdapter<Emoji, BaseViewHolder> {

    public EmojiAdapter() {
        super(R.layout.item_room_emoji);
    }

    @Override
    protected void convert(BaseViewHolder helper, Emoji item) {

        ImageView imageView = helper.getView(R.id.iv_emoji);
        imageView.setImageBitmap(item.getIcon());
        helper.setText(R.id.name, item.getDesc());
    }
}
