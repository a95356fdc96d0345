/*
 * Lists exchange applications. Each row shows the item's display amount inside exchangeApplyFormat
 * and the apply time exactly as the item supplies it.
 */
package com.alronix.future.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.ExchangeRecordVO;

public class RewardHistoryAdapter extends BaseQuickAdapter<ExchangeRecordVO, BaseViewHolder> {
    public RewardHistoryAdapter() {
        super(R.layout.item_exchange_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecordVO item) {
        helper.setText(R.id.tvContent, String.format(mContext.getString(R.string.exchangeApplyFormat), item.getWithdrawAmountShow()));
        helper.setText(R.id.tvTime, item.getApplyTime());
    }
}
