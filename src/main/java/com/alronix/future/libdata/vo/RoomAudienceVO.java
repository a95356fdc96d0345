/*
 * Holds one member of a voice room's audience: user id, nickname, avatar, medal picture and a
 * robot flag. transZegoUser builds one from the engine's user and fills only the id and the
 * nickname, so faceUrl stays null and robot stays false.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;
import com.zego.chatroom.entity.ZegoChatroomUser;

public class RoomAudienceVO extends BaseVo {
    private long userId;
    private String nickname;
    private String faceUrl;
    private String adornMedalPictureUrl;
    private boolean robot;

    public long getUserId() {
        return userId;
    }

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

    /** The room member that the voice room engine reports: its user id and name. */
    public static RoomAudienceVO transZegoUser(ZegoChatroomUser user) {
        RoomAudienceVO vo = new RoomAudienceVO();
        // userID is a string in the engine's user. Long.parseLong throws NumberFormatException
        // unless it is a decimal number that fits in a long, and the whole call then fails.
        vo.userId = Long.parseLong(user.userID);
        vo.nickname = user.userName;
        return vo;
    }
}
