/*
 * Binds each HisFansVO row by writing the item's nickname into the name, type and record views. It
 * also registers taps on layout_agree for the base adapter's child-click listener.
 */
package com.alronix.future.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.HisFansVO;

public class RechargeRecordAdapter extends BaseQuickAdapter<HisFansVO, BaseViewHolder> {
    public RechargeRecordAdapter() {
        super(R.layout.item_recharge_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, HisFansVO item) {
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_recharge_type, item.getNickname());
        helper.setText(R.id.tv_recharge_record, item.getNickname());
        helper.addOnClickListener(R.id.layout_agree);


    }
}
