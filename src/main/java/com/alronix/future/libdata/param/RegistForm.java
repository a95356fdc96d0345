/*
 * Write-only registration form: username, mobile, internatCode, verification and invite codes, and
 * shareType, all set through setters with no getters.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class RegistForm extends BaseVo {
    private String username;
    private String mobile;
    private String internatCode;
    private String verificationCode;
    private String inviteCode;
    /**
     * shareType stays 0 unless setShareType runs, and inviteCode stays null when it is not set.
     */
    private int shareType;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setInternatCode(String internatCode) {
        this.internatCode = internatCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
