/*
 * Verification-code login request whose four String fields are set once in the constructor; there
 * are no setters or getters, so it cannot change after creation.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class VerifyCodeLoginParam extends BaseVo {
    private String mobile;
    private String verificationCode;
    private String internatCode;
    private String memberId;

    public VerifyCodeLoginParam(String mobile, String verificationCode, String internatCode, String memberId) {
        this.mobile = mobile;
        this.verificationCode = verificationCode;
        this.internatCode = internatCode;
        this.memberId = memberId;
    }
}
