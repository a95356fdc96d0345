package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ZegoUser;

/**
 * Stand-in for a missing class of Zego's chatroom library (com.zego.chatroom outside .demo): the
 * room that ZegoRoomManager logs into, and the user it logs in as.
 */
public class ZegoRoomInfo {

    public final String mRoomID;
    public final String mRoomName;
    public final ZegoUser mUser;

    public ZegoRoomInfo(String roomID, String roomName, ZegoUser user) {
        mRoomID = roomID;
        mRoomName = roomName;
        mUser = user;
    }

    @Override
    public String toString() {
        return "ZegoRoomInfo{roomID='" + mRoomID + "', roomName='" + mRoomName + "', user=" + mUser + '}';
    }
}
