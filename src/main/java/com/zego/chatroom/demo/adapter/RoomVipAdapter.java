/*
 * Lists room VIP entries from VipVO.ListBean with name, optional medal, avatar and a role icon for
 * role types 1 and 3. A settings button is hidden only when both the viewer and the entry have
 * role type 3, and its taps go to the adapter's child-click listener.
 */
package com.zego.chatroom.demo.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libdata.vo.VipVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.zego.chatroom.demo.R;

public class RoomVipAdapter extends BaseQuickAdapter<VipVO.ListBean, BaseViewHolder> {

    /**
     * The viewer's role type, given at construction and used only for the settings-button rule.
     */
    private int loginRole;

    public RoomVipAdapter(int loginRole) {
        super(R.layout.item_room_vip);
        this.loginRole = loginRole;

    }

    @Override
    protected void convert(BaseViewHolder helper, VipVO.ListBean item) {

        ImageView mHonorLogo = helper.getView(R.id.ivWear);
        helper.setText(R.id.tvName, item.getNickname());
        // An empty medal URL hides ivWear instead of loading anything into it.
        if (!TextUtils.isEmpty(item.getAdornMedalPictureUrl())) {
            helper.setVisible(R.id.ivWear, true);
            GlideEngine.loadImage(mHonorLogo, Uri.parse(item.getAdornMedalPictureUrl()));

        } else {
            helper.setVisible(R.id.ivWear, false);

        }
        ImageView mHeadLogo = helper.getView(R.id.ivHead);
        // Role types other than 1 and 3 leave iv_role as the layout or an earlier binding left it.
        if (item.getRoleType() == 1) {
            helper.setImageResource(R.id.iv_role, R.mipmap.ic_room_manager);
        } else if (item.getRoleType() == 3) {
            helper.setImageResource(R.id.iv_role, R.mipmap.ic_room_svip);
        }
        if (loginRole == 3 && item.getRoleType() == 3) {
            helper.setVisible(R.id.tvSet, false);

        } else {
            helper.setVisible(R.id.tvSet, true);

        }


        // The avatar loads only for a non-empty face URL; otherwise the view keeps its current
        // image.
        if (!TextUtils.isEmpty(item.getFaceUrl()))
            GlideEngine.loadImage(mHeadLogo, Uri.parse(item.getFaceUrl()));
        helper.addOnClickListener(R.id.tvSet);
    }
}
