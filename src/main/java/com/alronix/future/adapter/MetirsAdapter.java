/*
 * Binds medal tiles: each shows its large picture, a wear marker when the medal is adorned, and
 * the panel view only while the medal is not yet awarded.
 */
package com.alronix.future.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.HornorVO;

public class MetirsAdapter extends BaseQuickAdapter<HornorVO.MedalVO, BaseViewHolder> {

    public MetirsAdapter() {
        super(R.layout.item_my_merit);
    }
    @Override
    protected void convert(BaseViewHolder helper, HornorVO.MedalVO item) {
        View panel = helper.getView(R.id.panel);
        if(item.isAward()){
            panel.setVisibility(View.GONE);
        }else {
            panel.setVisibility(View.VISIBLE);
        }
        helper.setVisible(R.id.ivWear,item.isAdorn());
        ImageView ivLarge = helper.getView(R.id.ivLarge);
        // Glide loads the large picture URL for every tile, awarded or not.
        Glide.with(mContext).load(item.getLargePictureUrl()).into(ivLarge);
    }
}
