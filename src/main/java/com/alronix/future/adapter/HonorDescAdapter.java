/*
 * Binds one medal privilege per row: its name, its content text and its icon, with the icon loaded
 * through Glide.
 */
package com.alronix.future.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.HornorVO;

public class HonorDescAdapter extends BaseQuickAdapter<HornorVO.GloryVOsBean.MedalPrivilegeVOsBean, BaseViewHolder> {

    public HonorDescAdapter() {
        super(R.layout.item_honor_description);
    }

    @Override
    protected void convert(BaseViewHolder helper, HornorVO.GloryVOsBean.MedalPrivilegeVOsBean item) {
        // An empty name or content skips setText, so the view keeps the text it already had, from
        // the layout or from an earlier bound row.
        if(!TextUtils.isEmpty(item.getName())){
            helper.setText(R.id.tv_title, item.getName());
        }
        if(!TextUtils.isEmpty(item.getContent())){
            helper.setText(R.id.tv_content, item.getContent());
        }
        ImageView imageView =  helper.getView(R.id.iv_logo);
        // Glide gets the icon value as returned, with no placeholder.
        Glide.with(mContext).load(item.getIcon()).into(imageView);

    }
}
