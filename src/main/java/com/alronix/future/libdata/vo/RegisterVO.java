/*
 * Holds the result of registration: the user id, a token, imSign and a bindingType value, all
 * read-only.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class RegisterVO extends BaseVo {
    private long userId;
    private String token;
    private String imSign;
    private int bindingType;

    public long getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getImSign() {
        return imSign;
    }

    public int getBindingType() {
        return bindingType;
    }
}
