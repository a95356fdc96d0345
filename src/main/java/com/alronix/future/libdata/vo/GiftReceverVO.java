/*
 * The profile shown for a gift receiver: nickname, face, medal picture, gender code and signature.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class GiftReceverVO extends BaseVo {
    private String nickname;
    private String faceUrl;
    private String adornMedalPictureUrl;
    private int gender;
    private String selfSignature;

    public String getNickname() {
        return nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getAdornMedalPictureUrl() {
        return adornMedalPictureUrl;
    }

    public int getGender() {
        return gender;
    }

    public String getSelfSignature() {
        return selfSignature;
    }
}
