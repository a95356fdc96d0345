/*
 * Models one seat of the room: its status code, the user sitting on it and a mute flag. Factories
 * create empty or occupied seats, and jsonObject and seatFromJsonObject convert a seat to and from
 * a compact JSON object with single-letter keys. businessCase maps the status and user pair to a
 * business state and logs any pair it does not recognise. clone also copies the user, and equality
 * is decided by comparing hash codes.
 */
package com.zego.chatroom.entity;

import androidx.annotation.Nullable;

import com.zego.chatroom.manager.log.ZLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 座位实体
 * mStatus：座位的当前状态（0：空位  1：已上麦  2：已闭麦）
 * mZegoUser: 座位上的用户，mStatus为2 的时候，用户为空
 * isMute： 座位是否禁麦
 * mBusinessCase 业务状态
 *
 */

public class ZegoChatroomSeat implements Cloneable {

    // 序列化时 Key
    private static final String STATUS_KEY = "s";
    private static final String ZEGO_USER_KEY = "u";
    private static final String IS_MUTE_KEY = "m";


    private static final String TAG = "ZegoChatroomSeat";

    public int mStatus;

    public ZegoChatroomUser mZegoUser;

    public boolean isMute = false;

    /**
     * Status 0 with no user, which businessCase reports as 1 (empty).
     */
    public static ZegoChatroomSeat emptySeat() {
        ZegoChatroomSeat seat = new ZegoChatroomSeat();
        seat.mStatus = 0;
        return seat;
    }

    public static ZegoChatroomSeat seatForUser(ZegoChatroomUser user) {
        ZegoChatroomSeat seat = new ZegoChatroomSeat();
        seat.mStatus = 1;
        seat.mZegoUser = user;
        return seat;
    }

    @Nullable
    public static ZegoChatroomSeat seatFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ZegoChatroomSeat seat = new ZegoChatroomSeat();
        // Missing keys fall back to the org.json defaults, so the seat gets status 0 and is not
        // muted.
        seat.mStatus = jsonObject.optInt(STATUS_KEY);
        seat.isMute = jsonObject.optBoolean(IS_MUTE_KEY);
        seat.mZegoUser = ZegoChatroomUser.userFromJsonObject(jsonObject.optJSONObject(ZEGO_USER_KEY));
        return seat;
    }

    /**
     * Returns false if either list is null, even when both are. Otherwise it compares seat by seat
     * in order, so the same seats in a different order count as different.
     */
    public static boolean isTheSameSeats(@Nullable List<ZegoChatroomSeat> seats1, @Nullable List<ZegoChatroomSeat> seats2) {
        if (seats1 == null || seats2 == null) {
            return false;
        }
        if (seats1.size() != seats2.size()) {
            return false;
        }
        for (int i = 0; i < seats1.size(); i++) {
            if (!seats1.get(i).equals(seats2.get(i))) {
                return false;
            }
        }
        return true;
    }

    // 业务状态：0 错误，1 空位，2 闭麦，3 已上麦
    public int businessCase() {
        // The valid pairs are: status 0 with no user gives 1, status 1 with a user whose isValid
        // is true gives 3, and status 2 with no user gives 2. Anything else, such as status 0 with
        // a user or status 1 with a null user, reaches the log and returns 0.
        if (mStatus == 0) {
            if (mZegoUser == null) {
                return 1;
            }
        } else if (mStatus == 1) {
            if (mZegoUser != null && mZegoUser.isValid()) {
                return 3;
            }
        } else if (mStatus == 2 && mZegoUser == null) {
            return 2;
        }

        ZLog.e(TAG, "businessCase Error " + toString());

        return 0;
    }

    @Nullable
    public JSONObject jsonObject() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(STATUS_KEY, mStatus);
            jsonObject.put(IS_MUTE_KEY, isMute);
            // org.json removes a key whose value is null, so a seat without a user has no "u"
            // entry, and seatFromJsonObject then reads it through optJSONObject as null.
            jsonObject.put(ZEGO_USER_KEY, mZegoUser == null ? null : mZegoUser.jsonObject());
        } catch (JSONException e) {
            ZLog.e(TAG, "jsonObject " + e.getMessage());
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return "ZegoChatroomSeat{" +
                "mStatus=" + mStatus +
                ", mZegoUser=" + mZegoUser +
                ", isMute=" + isMute +
                ", mBusinessCase=" + businessCase() +
                '}';
    }

    @Override
    public ZegoChatroomSeat clone() {
        try {
            ZegoChatroomSeat seat = (ZegoChatroomSeat) super.clone();
            // The user is cloned rather than shared between the two seats.
            seat.mZegoUser = mZegoUser == null ? null : mZegoUser.clone();
            return seat;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException("CloneNotSupportedException ??");
        }
    }

    @Override
    public int hashCode() {
        // Shift binds tighter than XOR, so this is (status << 8) ^ (mute << 4) ^ userHash. For
        // example, status 1, muted, with no user gives 256 ^ 16 ^ 0 = 272.
        int hashCode = (mStatus << 8) ^ (isMute  ? 1 : 0) << 4 ^ (mZegoUser == null ? 0 : mZegoUser.hashCode()) ;
        return hashCode;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof ZegoChatroomSeat) {
            // Two seats count as equal when their hash codes match, and isTheSameSeats relies on
            // this for its per-seat comparison.
            return hashCode() == obj.hashCode();
        }
        return false;
    }
}
