/*
 * Adapter that binds the emoji list held by FaceManager to item_emoji cells, showing each emoji's
 * bitmap in a single image view.
 */
package com.braletor.minichat.widget.inputview;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.minichat.R;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;

public class EmojiAdapter extends BaseQuickAdapter<Emoji, BaseViewHolder> {
    public EmojiAdapter() {
        super(R.layout.item_emoji);

        // The data is loaded once here, so the click positions that EmojiFragment receives index
        // this same list.
        setNewData(FaceManager.getEmojiList());
    }

    @Override
    protected void convert(BaseViewHolder helper, Emoji item) {
        ImageView img = helper.getView(R.id.iv_emoji);
        //Bitmap的图片数据
        img.setImageBitmap(item.getIcon());
    }
}
