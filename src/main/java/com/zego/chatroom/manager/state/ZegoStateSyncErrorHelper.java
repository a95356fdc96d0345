/*
 * Turns state-sync error codes into ResultCode objects with a readable message. The int constants
 * name the codes. createSetStateResultCode maps each known code to fixed text, and any other code
 * to a network-error or undefined-error message.
 */
package com.zego.chatroom.manager.state;

import com.zego.chatroom.manager.entity.ResultCode;

public final class ZegoStateSyncErrorHelper {

    /**
     * Decimal prefix that marks an unlisted code as a network error in the default branch.
     */
    private static final String NETWORK_ERROR_PREFIX = "512";

    static final int kZegoStateSyncErrorDuplicate = 1;

    /**
     * 设置的状态无操作
     */
    public static final int ERROR_CODE_HAS_NO_EFFECT = 1000;
    public static final int ERROR_CODE_OTHER = 1001;
    public static final int ERROR_CODE_ILLEGAL_OPERATION = 1003;
    /**
     * 无状态类型
     */
    public static final int kZegoStateSyncErrorNoStateType = 2;
    /**
     * 初始化状态失败
     */
    public static final int kZegoStateSyncErrorInitStateFailed = 3;
    /**
     * 非法状态
     */
    public static final int kZegoStateSyncErrorIllegalState = 4;

    /**
     * Never returns null; the code passed in goes into the ResultCode unchanged, and only the
     * message depends on it, e.g. 0 gives "success".
     */
    public static ResultCode createSetStateResultCode(int errorCode) {
        String message;
        switch (errorCode) {
            case 0:
                message = "success";
                break;
            case kZegoStateSyncErrorDuplicate:
                message = "update state task duplication";
                break;
            case kZegoStateSyncErrorNoStateType:
                message = "get state no exist error";
                break;
            case kZegoStateSyncErrorInitStateFailed:
                message = "add state already exist error";
                break;
            case kZegoStateSyncErrorIllegalState:
                message = "operation error illegal state";
                break;
            case ERROR_CODE_HAS_NO_EFFECT:
                message = "operation has no effect";
                break;
            case ERROR_CODE_OTHER:
                message = "operation error other";
                break;
            case ERROR_CODE_ILLEGAL_OPERATION:
                message = "operation error illegal operation";
                break;
            case 10000105:
                message = "not logged in room error";
                break;
            case 52001009:
                message = "update state seq error";
                break;

                default:
                    // Matches on the decimal text: 5120 starts with "512" and gives the retry
                    // message, 42 gives "undefined error", and -512 does not match because its
                    // text starts with a minus sign.
                    message = String.valueOf(errorCode).startsWith(NETWORK_ERROR_PREFIX) ? "network error, please retry" : "undefined error";
        }
        return new ResultCode(errorCode, message);
    }
}
