/*
 * Write-only request for binding a WeChat account with mobile, verification code and account name;
 * setters only, so the values leave only through reflective serialization.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class BindWechatParam extends BaseVo {
    private String mobile;
    private String verificationCode;
    private String weixinAccount;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setWeixinAccount(String weixinAccount) {
        this.weixinAccount = weixinAccount;
    }
}
