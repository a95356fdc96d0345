/*
 * Write-only request for binding an Alipay account: account, real name and verification code, with
 * setters and no getters, so only a reflective serializer reads them.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class BindAliPayParam extends BaseVo {
    private String alipayAccount;
    private String realName;
    private String verificationCode;

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
