/*
 * Shows one account record per row: the amount, a label chosen from the numeric record type, and a
 * trimmed timestamp.
 */
package com.alronix.future.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.RechargeCodeVO;

/**
 * 充值记录代理
 */

public class RechargeCordAdapter extends BaseQuickAdapter<RechargeCodeVO, BaseViewHolder> {

    /**
     * Context passed to the constructor and kept in this class's own field; convert does not read
     * it.
     */
    private Context mContext;

    public RechargeCordAdapter(Context context) {
        super(R.layout.item_rechar_code);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeCodeVO item) {
        helper.setText(R.id.tv_recharge_money, String.valueOf(item.getMoney()));
        int type = item.getType();
        String typeStr = "未知涞源";
        // Types 1 to 10 each map to a fixed label; any other value keeps the initial fallback
        // label.
        switch (type) {
            case 1:
                typeStr = "充值";
                break;
            case 2:
                typeStr = "消费";
                break;
            case 3:
                typeStr = "收益";
                break;
            case 4:
                typeStr = "收益提现";
                break;
            case 5:
                typeStr = "奖励";
                break;
            case 6:
                typeStr = "奖励提现";
                break;
            case 7:
                typeStr = "退款";
                break;
            case 8:
                typeStr = "直播";
                break;
            case 9:
                typeStr = "直播提现";
                break;
            case 10:
                typeStr = "元宝转送";
                break;
        }
        helper.setText(R.id.tv_recharge_type, typeStr);
        String date = item.getCtime();
        // too short for the month-to-minute slice: show the placeholder instead
        if (date == null || date.length() < 16) {
            date = "00";
        } else {
            // The slice drops the first five characters and ends at index 16. A timestamp in
            // yyyy-MM-dd HH:mm:ss form becomes MM-dd HH:mm, and the length check above keeps the
            // end index in range.
            date = date.substring(5, 16);
        }
        helper.setText(R.id.tv_recharge_time, date);
    }

}
