/*
 * Binds group member rows: each GroupUserVO becomes a name, an avatar, an optional medal badge, a
 * role tag and a control chosen by mEditable, which is fixed at construction. Taps on tvSet or
 * layout_check are registered as child clicks, so whoever owns the adapter handles them through
 * BaseQuickAdapter's child-click listener. hasChecked is filled in as rows bind and is read
 * through isHasChecked.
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

public class GroupUserAdapter extends BaseQuickAdapter<GroupUserVO, BaseViewHolder> {

    int mEditable;//0 显示设置管理员   1 显示勾选框   其他都不显示

    /**
     * Becomes true once any bound row is checked. Nothing in this class sets it back to false, and
     * rows not yet bound are not counted.
     */
    boolean hasChecked;

    public boolean isHasChecked() {
        return hasChecked;
    }

    /**
     * Leaves mEditable at its default 0, so rows show the set-manager control.
     */
    public GroupUserAdapter() {
        super(R.layout.item_group_user_list);
    }

    public GroupUserAdapter(int editable) {
        super(R.layout.item_group_user_list);
        this.mEditable = editable;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupUserVO item) {

        // The group nickname wins when it is non-empty; otherwise the account nickname is shown.
        helper.setText(R.id.tvName, !TextUtils.isEmpty(item.getGroupNickname()) ? item.getGroupNickname() : item.getNickname());
        ImageView ivWear = helper.getView(R.id.ivWear);
        ImageView ivHead = helper.getView(R.id.ivHead);

        if (!TextUtils.isEmpty(item.getAdornMedalPictureUrl())) {
            helper.setVisible(R.id.ivWear, true);
            GlideEngine.loadImage(ivWear, Uri.parse(item.getAdornMedalPictureUrl()));
        } else {
            helper.setVisible(R.id.ivWear, false);
        }
        // With an empty face URL no load is made, so the image view keeps whatever it already
        // shows.
        if (!TextUtils.isEmpty(item.getFaceUrl())) {
            GlideEngine.loadImage(ivHead, Uri.parse(item.getFaceUrl()));
        }
        //角色0成员 1管理员 2 群主
        if (item.getRoleType() == 0) {
            helper.setVisible(R.id.tvRole, false);
        } else if (item.getRoleType() == 1) {
            helper.setVisible(R.id.tvRole, true);
            helper.setText(R.id.tvRole,mContext.getString(R.string.group_manager));
            helper.setBackgroundRes(R.id.tvRole, R.drawable.bg_group_manager);
        } else if (item.getRoleType() == 2) {
            helper.setVisible(R.id.tvRole, true);
            helper.setText(R.id.tvRole,mContext.getString(R.string.group_owner));
            helper.setBackgroundRes(R.id.tvRole, R.drawable.bg_near_boy);
        }
        if (item.isChecked()) {
            hasChecked = true;
        }
        if(mEditable == 0){
            helper.setVisible(R.id.layout_check,false);
            helper.setVisible(R.id.tvSet,true);
            // Only role 0 gets the set-manager text; roles 1 and 2 both get the cancel text.
            helper.setText(R.id.tvSet,item.getRoleType() ==0 ?mContext.getString(R.string.set_manager):mContext.getString(R.string.cancel_to_manager)
                    );
            helper.addOnClickListener(R.id.tvSet);
        }else if (mEditable == 1){
            helper.setVisible(R.id.tvSet,false);
            helper.setVisible(R.id.layout_check,true);
            // In mode 1 the whole check layout is the click target. The icon only mirrors
            // item.isChecked(), so a toggle must update the item and then rebind the row.
            helper.addOnClickListener(R.id.layout_check);
            if(item.isChecked()){
                helper.setImageResource(R.id.iv_check,R.mipmap.guidelines_selected);
            }else {
                helper.setImageResource(R.id.iv_check,R.mipmap.guidelines_noselected);
            }
        }else {
            helper.setVisible(R.id.tvSet,false);
            helper.setVisible(R.id.layout_check,false);
        }
    }
}
