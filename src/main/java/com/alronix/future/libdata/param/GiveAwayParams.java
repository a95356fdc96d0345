/*
 * Write-only paged request with str, curPage, pageSize and sign; the two ints stay 0 if their
 * setters are never called.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class GiveAwayParams extends BaseVo {
    private String str;
    private int curPage;
    private int pageSize;
    private String sign;

    public void setStr(String str) {
        this.str = str;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
