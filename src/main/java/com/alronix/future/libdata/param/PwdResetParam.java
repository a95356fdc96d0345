/*
 * Write-only password-reset request with mobile, internatCode, verification code and the new
 * password twice.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class PwdResetParam extends BaseVo {
    /**
     * newPassword and confirmPassword are stored separately, and nothing here compares them or
     * applies UIHelper.isCorrectPwd's 6 to 16 rule.
     */
    private String newPassword;
    private String confirmPassword;
    private String mobile;
    private String internatCode;
    private String verificationCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setInternatCode(String internatCode) {
        this.internatCode = internatCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
