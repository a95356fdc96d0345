package com.zego.chatroom.manager.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Stand-in for a missing class of Zego's chatroom library (com.zego.chatroom outside .demo): the
 * room managers' user, a map key by its userID.
 */
public class ZegoUser {

    public String userID;
    public String userName;

    public ZegoUser(String userID, String userName) {
        this.userID = userID;
        this.userName = userName;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return obj instanceof ZegoUser && TextUtils.equals(userID, ((ZegoUser) obj).userID);
    }

    @Override
    public int hashCode() {
        return userID == null ? 0 : userID.hashCode();
    }

    @Override
    public String toString() {
        return "ZegoUser{userID='" + userID + "', userName='" + userName + "'}";
    }
}
