package com.zego.chatroom.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zego.chatroom.manager.entity.ZegoUser;
import com.zego.chatroom.manager.log.ZLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for a missing class of Zego's chatroom library (com.zego.chatroom outside .demo): a room
 * user, the same user wherever its userID is the same; kept in the seat state as {"i":id,"n":name}.
 */
public class ZegoChatroomUser implements Cloneable {

    private static final String TAG = "ZegoChatroomUser";
    private static final String USER_ID_KEY = "i";
    private static final String USER_NAME_KEY = "n";

    public String userID;
    public String userName;

    public static ZegoChatroomUser initWithZegoUser(ZegoUser zegoUser) {
        ZegoChatroomUser user = new ZegoChatroomUser();
        user.userID = zegoUser.userID;
        user.userName = zegoUser.userName;
        return user;
    }

    @Nullable
    public static ZegoChatroomUser userFromJsonObject(@Nullable JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ZegoChatroomUser user = new ZegoChatroomUser();
        user.userID = jsonObject.optString(USER_ID_KEY, null);
        user.userName = jsonObject.optString(USER_NAME_KEY, null);
        return user;
    }

    /** Both the ID and the name must be non-empty. */
    public boolean isValid() {
        return !TextUtils.isEmpty(userID) && !TextUtils.isEmpty(userName);
    }

    public ZegoUser toZegoUser() {
        return new ZegoUser(userID, userName);
    }

    @Nullable
    public JSONObject jsonObject() {
        try {
            return new JSONObject().put(USER_ID_KEY, userID).put(USER_NAME_KEY, userName);
        } catch (JSONException e) {
            ZLog.e(TAG, "jsonObject " + e.getMessage());
            return null;
        }
    }

    @Override
    public ZegoChatroomUser clone() {
        try {
            return (ZegoChatroomUser) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return obj instanceof ZegoChatroomUser && TextUtils.equals(userID, ((ZegoChatroomUser) obj).userID);
    }

    @Override
    public int hashCode() {
        return userID == null ? 0 : userID.hashCode();
    }

    @Override
    public String toString() {
        return "ZegoChatroomUser{userID='" + userID + "', userName='" + userName + "'}";
    }
}
