/*
 * Holds the settings of a room: name, cover, background, notice, password, verification flag and
 * the user's role. Only cover and background have setters, so they are the only fields the client
 * can change locally; the rest stays as read.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class RoomInfoVO extends BaseVo {
    private long id;
    private String chatRoomName;
    private String cover;
    private String background;
    private String notification;
    private String password;
    private boolean isVerify;
    /*当前用户在房间的角色: 0 普通, 1 管理员, 2 房主, 3 超管*/
    private int roleType;

    public long getId() {
        return id;
    }

    public String getChatRoomName() {
        return chatRoomName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getNotification() {
        return notification;
    }

    public String getPassword() {
        return password;
    }

    public boolean isIsVerify() {
        return isVerify;
    }

    public int getRoleType() {
        return roleType;
    }
}
