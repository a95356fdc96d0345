/*
 * Carries a phone-login reply: user ids, profile fields, token, imSign and bindingType, exposed
 * only through getters. With private fields and no setters or constructor, only reflective code
 * such as a JSON mapper can fill it.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseVo;

public class PhoneLoginResult extends BaseVo {
    /**
     * userId is numeric and memberId is text; they are separate fields.
     */
    private long userId;
    private String memberId;
    private String nickname;
    private String faceUrl;
    private int gender;
    private String token;
    private String imSign;
    private int bindingType;

    public long getUserId() {
        return userId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getGender() {
        return gender;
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
