package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class RoomAudienceVO extends BaseVo {
    private long userId;
    private String nickname;
    private String faceUrl;
    private String adornMedalPictureUrl;
    private boolean robot;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getAdornMedalPictureUrl() {
        return adornMedalPictureUrl;
    }

    public boolean isRobot() {
        return robot;
    }

    public void setRobot(boolean robot) {
        this.robot = robot;
    }
}
