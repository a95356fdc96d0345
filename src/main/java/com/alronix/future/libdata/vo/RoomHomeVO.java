/*
 * Holds the state for entering a room: ids, number, name, cover, owner, the user's role, a
 * verification flag, two notices, the free seats and the background. All fields are read-only.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

import java.util.List;

public class RoomHomeVO extends BaseVo {
    private long id;
    private String roomNumber;
    private String chatRoomName;
    private String cover;
    private long ownerId;
    private int roleType;
    private boolean isVerify;
    private String notification;
    private String platformNotice;
    /**
     * Free seats come as a list of boxed Integer values, and the list stays null unless filled.
     */
    private List<Integer> freeSeats;
    /*房间背景, 见 RoomConfig.getBackground*/
    private String background;

    public long getId() {
        return id;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getChatRoomName() {
        return chatRoomName;
    }

    public String getCover() {
        return cover;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public int getRoleType() {
        return roleType;
    }

    /**
     * The accessor is named isIsVerify because the field is isVerify.
     */
    public boolean isIsVerify() {
        return isVerify;
    }

    public String getNotification() {
        return notification;
    }

    public String getPlatformNotice() {
        return platformNotice;
    }

    public List<Integer> getFreeSeats() {
        return freeSeats;
    }

    public String getBackground() {
        return background;
    }
}
