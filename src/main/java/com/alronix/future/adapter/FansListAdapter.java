/*
 * Binds follower rows with a name, an optional signature, an avatar with a gender-based fallback,
 * and a gender icon. It also shows a follow button whose label and background follow the item's
 * follow flag. The button is hidden on the row whose id matches the stored current user id.
 */
package com.alronix.future.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.HisFansVO;

public class FansListAdapter extends BaseQuickAdapter<HisFansVO, BaseViewHolder> {
    public FansListAdapter() {
        super(R.layout.item_fans_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HisFansVO item) {
        helper.setText(R.id.tv_userName, item.getNickname());
        if (!TextUtils.isEmpty(item.getSelfSignature()))
            helper.setText(R.id.tv_sign, item.getSelfSignature());
        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageView ivGender = helper.getView(R.id.iv_gender);
        ImageView ivHonor = helper.getView(R.id.iv_honor);
        // The honor badge is hidden on every row of this list.
        ivHonor.setVisibility(View.GONE);
        // With no face URL, gender 1 gets the boy placeholder and any other gender gets the girl
        // placeholder.
        if (TextUtils.isEmpty(item.getFaceUrl()))
            ivHead.setImageResource(item.getGender()==1 ? R.mipmap.ic_default_boy : R.mipmap.ic_default_gril);
        else
            Glide.with(mContext).load(item.getFaceUrl()).into(ivHead);

        // The numeric id is compared as a string against the "user_id" preference. A match means
        // the row is the current user, who gets no follow button.
        if(String.valueOf(item.getId()).equals(FutureApplication.getSpUtils().getString("user_id"))) {
            helper.setVisible(R.id.layout_agree,false);
        }else{
            helper.setVisible(R.id.layout_agree,true);
        }

        if (item.getGender() == 1) {
            ivGender.setImageResource(R.mipmap.ic_blue_men);
        }
        if (item.getGender() == 0) {
            ivGender.setImageResource(R.mipmap.ic_red_women);
        }
        // Follow state picks both the label and the background, and button taps go to the
        // item-child click listener.
        helper.setText(R.id.layout_agree, item.isFollow() ? R.string.already_care : R.string.care);
        helper.setBackgroundRes(R.id.layout_agree, item.isFollow() ? R.drawable.bg_bt_cared : R.drawable.bg_agree_friend);
        helper.addOnClickListener(R.id.layout_agree);
    }

}
