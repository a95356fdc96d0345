/*
 * Lists room managers with name, optional medal, avatar and a role icon, plus a settings button
 * whose visibility depends on the viewer's role. Taps on that button are forwarded through
 * BaseQuickAdapter's child-click listener.
 */
package com.zego.chatroom.demo.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libdata.vo.RoomUserVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.zego.chatroom.demo.R;

/**
 * @Description 房间管理员适配器
 */
public class RoomManagersAdapter extends BaseQuickAdapter<RoomUserVO, BaseViewHolder> {

    /**
     * Role type of the viewing user, compared with each row's role type to decide whether the
     * settings button shows.
     */
    private int loginRole;

    public RoomManagersAdapter(int loginRole) {
        super(R.layout.item_room_manager);
        this.loginRole = loginRole;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomUserVO item) {
        ImageView mHonorLogo = helper.getView(R.id.ivWear);
        helper.setText(R.id.tvName, item.getNickname());
        if (!TextUtils.isEmpty(item.getAdornMedalPictureUrl())) {
            helper.setVisible(R.id.ivWear, true);
            GlideEngine.loadImage(mHonorLogo, Uri.parse(item.getAdornMedalPictureUrl()));

        } else {
            helper.setVisible(R.id.ivWear, false);

        }
        ImageView mHeadLogo = helper.getView(R.id.ivHead);
        // Only role types 1 and 3 set an icon; for any other type iv_role keeps whatever the
        // layout or an earlier binding left in it.
        if (item.getRoleType() == 1) {
            helper.setImageResource(R.id.iv_role, R.mipmap.ic_room_manager);
        } else if (item.getRoleType() == 3) {
            helper.setImageResource(R.id.iv_role, R.mipmap.ic_room_svip);
        }

        // The button is hidden only when both the viewer and the listed user have role type 3, and
        // every other combination shows it.
        if (loginRole == 3 && item.getRoleType() == 3) {
            helper.setVisible(R.id.tvSet, false);

        } else {
            helper.setVisible(R.id.tvSet, true);

        }


        // With an empty face URL the avatar load is skipped, and the view keeps its current image.
        if (!TextUtils.isEmpty(item.getFaceUrl()))
            GlideEngine.loadImage(mHeadLogo, Uri.parse(item.getFaceUrl()));
        // Registers tvSet so that its taps reach the adapter's OnItemChildClickListener.
        helper.addOnClickListener(R.id.tvSet);

    }
}
