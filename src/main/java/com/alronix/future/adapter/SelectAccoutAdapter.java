/*
 * Adapter for a list of accounts tied to a phone login: each row shows the account's avatar,
 * nickname, a gender icon and its member ID.
 */
package com.alronix.future.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libdata.datasource.remote.PhoneLoginResult;

public class SelectAccoutAdapter  extends BaseQuickAdapter<PhoneLoginResult, BaseViewHolder> {


    public SelectAccoutAdapter() {
        super(R.layout.item_selectaccout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneLoginResult item) {
        ImageView iv_head = helper.getView(R.id.ivHead);
        Glide.with(BaseUtil.getContext()).load(item.getFaceUrl()).into(iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getNickname());
        ImageView iv_sex = helper.getView(R.id.iv_sex);
        // Gender 1 picks the men icon; any other value, including 0 or an unknown code, falls to
        // the women icon.
        iv_sex.setBackgroundResource(item.getGender()==1?R.mipmap.ic_user_sex_men:R.mipmap.ic_user_sex_women);
        TextView tvid = helper.getView(R.id.tv_id);
        // The prefix has no separator, so member 123 shows as "ID123".
        tvid.setText("ID"+item.getMemberId());
    }

}
