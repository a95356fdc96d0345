/*
 * Binds group members into item_group_user_del rows for picking members to remove: name, worn
 * medal picture, face, role badge and a check icon driven by each item's checked flag. Taps on
 * layout_check go through BaseQuickAdapter's child-click mechanism, so the screen flips the flag
 * and refreshes the list.
 */
package com.alronix.future.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.GroupUserVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

public class GroupMemberDelAdapter extends BaseQuickAdapter<GroupUserVO, BaseViewHolder> {

    public GroupMemberDelAdapter() {
        super(R.layout.item_group_user_del);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupUserVO item) {
        helper.setText(R.id.tvName, item.getNickname());
        ImageView ivWear = helper.getView(R.id.ivWear);
        ImageView ivHead = helper.getView(R.id.ivHead);
        // Medal and face loads are skipped for empty URLs, leaving the view's previous image.
        if (!TextUtils.isEmpty(item.getAdornMedalPictureUrl())) {
            GlideEngine.loadImage(ivWear, Uri.parse(item.getAdornMedalPictureUrl()));
        }

        if (!TextUtils.isEmpty(item.getFaceUrl())) {
            GlideEngine.loadImage(ivHead, Uri.parse(item.getFaceUrl()));
        }
        // Role 0 hides the badge; 1 and 2 show manager and owner text with their own backgrounds;
        // other values leave the badge unchanged.
        if (item.getRoleType() == 0) {
            helper.setVisible(R.id.tvRole, false);
        } else if (item.getRoleType() == 1) {
            helper.setVisible(R.id.tvRole, true);
            helper.setText(R.id.tvRole, mContext.getString(R.string.group_manager));
            helper.setBackgroundRes(R.id.tvRole, R.drawable.bg_group_manager);
        } else if (item.getRoleType() == 2) {
            helper.setVisible(R.id.tvRole, true);
            helper.setText(R.id.tvRole, mContext.getString(R.string.group_owner));
            helper.setBackgroundRes(R.id.tvRole, R.drawable.bg_near_boy);
        }

        if (item.isChecked()) {
            helper.setImageResource(R.id.iv_check, R.mipmap.guidelines_selected);
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.guidelines_noselected);
        }
        // Registers the child view so its clicks reach the adapter's OnItemChildClickListener with
        // this row's position.
        helper.addOnClickListener(R.id.layout_check);
    }
}
