/*
 * Write-only paged request with userId, curPage, pageSize and sign; here userId is a String,
 * unlike the long userId in the login results.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class ReChargeCodeParams extends BaseVo {
    private String userId;
    private int curPage;
    private int pageSize;
    private String sign;

    public void setUserId(String userId) {
        this.userId = userId;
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
