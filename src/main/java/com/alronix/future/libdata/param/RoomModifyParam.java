/*
 * Write-only request for editing a room: its id, name, cover, background, notification,
 * verification flag and password.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class RoomModifyParam extends BaseVo {
    private long chatRoomId;
    private String chatRoomName;
    private String cover;
    /**
     * isUpdateCover is separate from cover, so setting a cover alone leaves the flag false.
     */
    private boolean isUpdateCover;
    private String background;
    private String notification;
    /**
     * isVerify and password are set independently; nothing here requires a password when isVerify
     * is true.
     */
    private boolean isVerify;
    private String password;

    /**
     * chatRoomId stays 0 unless it is set.
     */
    public void setChatRoomId(long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setChatRoomName(String chatRoomName) {
        this.chatRoomName = chatRoomName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIsUpdateCover(boolean isUpdateCover) {
        this.isUpdateCover = isUpdateCover;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setIsVerify(boolean isVerify) {
        this.isVerify = isVerify;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
