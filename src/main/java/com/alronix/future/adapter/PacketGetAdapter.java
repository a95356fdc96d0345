/*
 * Fills each red-packet claim row with the claimer's avatar, nickname, claimed amount with a fixed
 * unit suffix, and draw time.
 */
package com.alronix.future.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.PacketDrawDetail;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

//红包领取列表Adapter
public class PacketGetAdapter extends BaseQuickAdapter<PacketDrawDetail.RedpacketDetailsBean, BaseViewHolder> {

    public PacketGetAdapter() {
        super(R.layout.item_packet_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, PacketDrawDetail.RedpacketDetailsBean item) {
        GlideEngine.loadImage(helper.getView(R.id.ivHead), Uri.parse(item.getFaceUrl()));
        helper.setText(R.id.tvName, item.getNickname());
        helper.setText(R.id.tvValue, item.getAmount() + "元宝");
        helper.setText(R.id.tvDate, item.getDrawTime());
        // The best-luck flag shows or hides the hot icon and the status label together. Both are
        // set in either branch, so recycled rows stay correct.
        if (item.isIsBestLuck()) {
            helper.setVisible(R.id.ivHot, true);
            helper.setVisible(R.id.tvStatus, true);
        } else {
            helper.setVisible(R.id.ivHot, false);
            helper.setVisible(R.id.tvStatus, false);
        }

    }
}
