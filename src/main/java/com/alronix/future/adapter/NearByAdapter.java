/*
 * Binds one nearby-user record per row of the item_near_by layout: avatar, a status line, age,
 * gender styling, an optional medal, nickname and signature. Most views are set in both branches
 * of each check, so a recycled row does not keep another user's online dot or medal.
 */
package com.alronix.future.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.NearbyUserVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

/**
 * 附近的人适配器
 */

public class NearByAdapter extends BaseQuickAdapter<NearbyUserVO, BaseViewHolder> {


    public NearByAdapter() {
        super(R.layout.item_near_by);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyUserVO item) {

        GlideEngine.loadImage(helper.getView(R.id.ivHead), Uri.parse(item.getFaceUrl()));
        // Both branches fill the same three-argument nearByFormat with distance value, then
        // distance unit, then either a fixed online literal or the item's last-online interval.
        if (item.isIsOnline()) {
            helper.setVisible(R.id.online, true);
            helper.setText(R.id.tvStatus, String.format(mContext.getString(R.string.nearByFormat), item.getDistanceValue(), item.getDistanceUnit(), "在线"));
        } else {
            helper.setVisible(R.id.online, false);
            helper.setText(R.id.tvStatus, String.format(mContext.getString(R.string.nearByFormat), item.getDistanceValue(), item.getDistanceUnit(), item.getLastOnlineInterval()));
        }

        TextView tvAge = helper.getView(R.id.tvAge);
        // A null or empty age shows the literal 18 instead of a blank.
        if (TextUtils.isEmpty(item.getAge())) {
            tvAge.setText("18");
        } else {
            tvAge.setText(item.getAge());
        }
        // Only genders 0 and 1 restyle the info panel and icon; any other value sets neither, so
        // the row keeps its previous styling.
        if (item.getGender() == 0) {
            helper.setBackgroundRes(R.id.layoutInfo, R.drawable.bg_near_gril);
            helper.setImageResource(R.id.ivGender, R.mipmap.ic_near_gril);
        } else if (item.getGender() == 1) {
            helper.setBackgroundRes(R.id.layoutInfo, R.drawable.bg_near_boy);
            helper.setImageResource(R.id.ivGender, R.mipmap.ic_near_boy);
        }
        // The medal view is hidden when there is no URL and is loaded only otherwise.
        if (TextUtils.isEmpty(item.getAdornMedalPictureUrl())) {
            helper.setVisible(R.id.ivGrade, false);
        } else {
            helper.setVisible(R.id.ivGrade, true);
            GlideEngine.loadImage(helper.getView(R.id.ivGrade), Uri.parse(item.getAdornMedalPictureUrl()));
        }
        helper.setText(R.id.tv_userName, item.getNickname());
        helper.setText(R.id.tvSign, item.getSelfSignature());
    }
}
