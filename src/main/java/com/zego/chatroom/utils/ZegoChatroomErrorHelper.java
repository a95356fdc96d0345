/*
 * Maps chatroom and IM error codes to ResultCode objects that keep the original code and add a
 * short message. Codes that match no case get undefined error rather than an exception, so each
 * call returns a ResultCode.
 */
package com.zego.chatroom.utils;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.zegoavkit2.error.ZegoError;

public class ZegoChatroomErrorHelper {

    /**
     * 登录参数无效
     */
    public static final int kZegoChatroomErrorLoginParamInvalid = 1;

    /**
     * IM消息参数无效
     */
    public static final int kZegoChatroomIMErrorParamInvalid = -69906;

    /**
     * 从聊天室错误原因转换到ResultCode
     *
     * @param errorCode 错误代码
     * @return ResultCode
     */
    public static ResultCode createResultCodeByChatroomReason(int errorCode) {
        String content;
        switch (errorCode) {
            // Code 0 is treated as success and gets its own message, even though it is not one of
            // the named constants.
            case 0:
                content = "success";
                break;
            case kZegoChatroomErrorLoginParamInvalid:
                content = "login param invalid";
                break;
            default:
                content = "undefined error";
                break;
        }
        return new ResultCode(errorCode, content);
    }

    /**
     * 从IM错误码转换到ResultCode
     *
     * @param errorCode IM错误码
     * @return ResultCode
     */
    public static ResultCode createResultCodeByIMErrorCode(int errorCode) {
        String content;
        // The not-logged-in check runs before the switch, so any code that ZegoError reports as a
        // not-logged-in error takes that message, even if it also matches a case below.
        if (ZegoError.isNotLoginError(errorCode)) {
            content = "未登录就发送IM消息";
        } else {
            switch (errorCode) {
                case kZegoChatroomIMErrorParamInvalid:
                    content = "msg param invalid";
                    break;
                default:
                    content = "undefined error";
                    break;
            }
        }
        return new ResultCode(errorCode, content);
    }
}
