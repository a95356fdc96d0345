/*
 * Holds one room in a room list: id, number, name, cover, type, owner, member count and a
 * verification flag, all read-only.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class RoomListVO extends BaseVo {
    private long id;
    private String roomNumber;
    private String chatRoomName;
    private String cover;
    private int type;
    private long ownerId;
    private int memberNum;
    private boolean isVerify;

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

    public int getType() {
        return type;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public boolean isIsVerify() {
        return isVerify;
    }
}
