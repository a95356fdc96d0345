package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.zegoavkit2.error.ZegoError;

/**
 * Stand-in for a missing class of Zego's chatroom library (com.zego.chatroom outside .demo): turns
 * the engine's error codes into ResultCodes, keeping the code.
 */
public final class ZegoRoomManagerErrorHelper {

    /** The engine refused the login call (empty room ID or user, or already in a room). */
    public static final int ERROR_CODE_LOGIN_REFUSED = 1;

    public static ResultCode createResultCodeByLoginErrorCode(int errorCode) {
        return new ResultCode(errorCode, errorCode == ERROR_CODE_LOGIN_REFUSED ? "login refused" : message(errorCode));
    }

    public static ResultCode createResultCodeBySendCmdErrorCode(int errorCode) {
        return new ResultCode(errorCode, message(errorCode));
    }

    public static ResultCode createResultCodeByLiveErrorCode(int errorCode) {
        return new ResultCode(errorCode, message(errorCode));
    }

    public static ResultCode createResultCodeByRoomTempBrokenReason(int reason) {
        return new ResultCode(reason, "room temporarily broken");
    }

    private static String message(int errorCode) {
        if (errorCode == 0) {
            return "success";
        }
        return ZegoError.isNotLoginError(errorCode) ? "not logged in room error" : "undefined error";
    }
}
