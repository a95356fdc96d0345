/*
 * A withdrawal record: apply time and an amount already formatted as text for display.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class ExchangeRecordVO extends BaseVo {
    private String applyTime;
    private String withdrawAmountShow;

    public String getApplyTime() {
        return applyTime;
    }

    public String getWithdrawAmountShow() {
        return withdrawAmountShow;
    }
}
