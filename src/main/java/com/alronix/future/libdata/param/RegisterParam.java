/*
 * Write-only registration request with account, contact, password, code, profile and channel
 * fields; every field has a setter and none has a getter, so only reflective code reads them back.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class RegisterParam extends BaseVo {
    private String username;
    private String mobile;
    private String email;
    /**
     * The password is kept as given; no length or character check runs here.
     */
    private String password;
    private String internatCode;
    private String verificationCode;
    private String inviteCode;
    private String nickname;
    /**
     * gender and channel are ints that stay 0 when their setters are not called, so a 0 cannot
     * tell unset from a real 0 value.
     */
    private int gender;
    private String selfSignature;
    private int channel;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
