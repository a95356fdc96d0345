/*
 * Lists requested songs. Each FutureMusicVO fills an item_user_music row with the song name, a
 * playing marker and a menu button. Taps on that button reach the host through the adapter's
 * child-click listener.
 */
package com.zego.chatroom.demo.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libdata.entity.FutureMusicVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.zego.chatroom.demo.R;

/**
 * 点歌列表适配器
 */
public class UserMusicAdapter extends BaseQuickAdapter<FutureMusicVO, BaseViewHolder> {

    private int palyIndex = -1;
    /**
     * Read once from shared preferences when the adapter is built, so every row shows this same
     * avatar, and later changes are not picked up by this instance.
     */
    private String faceUrl = BaseApplication.getSPUtils().getString("faceUrl");

    public UserMusicAdapter() {
        super(R.layout.item_user_music);
    }

    @Override
    protected void convert(BaseViewHolder helper, FutureMusicVO item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        GlideEngine.loadImage(ivHead, Uri.parse(faceUrl));
        helper.setText(R.id.tv_name,  item.getSongName());
        // The marker is visible only when the play status equals exactly 1.
        helper.setVisible(R.id.iv_playing, item.getPalyStatus() == 1);
        helper.addOnClickListener(R.id.iv_menu);

    }

    /**
     * Stores the index and redraws every row; a null Integer would throw when unboxed.
     */
    public void setPlayIndex(Integer index) {
        palyIndex = index;
        notifyDataSetChanged();
    }
}
