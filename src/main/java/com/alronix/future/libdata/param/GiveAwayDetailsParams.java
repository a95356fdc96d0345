/*
 * Write-only request with from, to, num and sign, all Strings; num is text, so nothing here checks
 * that it is a number.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class GiveAwayDetailsParams extends BaseVo {
    private String from;
    private String to;
    private String num;
    private String sign;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
