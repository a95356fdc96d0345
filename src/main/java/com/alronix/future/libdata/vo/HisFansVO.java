/*
 * A fan entry with profile fields and a follow flag that can be flipped locally after a follow or
 * unfollow.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class HisFansVO extends BaseVo {
    private long id;
    private String nickname;
    private String faceUrl;
    private int gender;
    private String selfSignature;
    private boolean follow;

    public long getId() {
        return id;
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

    public String getSelfSignature() {
        return selfSignature;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
