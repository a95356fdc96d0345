/*
 * Request for creating a room: name, cover, notification, background and type; background is the
 * only field that can also be read back.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class RoomCreateParam extends BaseVo {
    private String chatRoomName;
    private String cover;
    private String notification;
    private String background;
    /**
     * type is an int with no range check here, and it stays 0 if setType is not called.
     */
    private int type;

    public void setChatRoomName(String chatRoomName) {
        this.chatRoomName = chatRoomName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setType(int type) {
        this.type = type;
    }
}
