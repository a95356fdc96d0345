/*
 * Holds the voice-room app credentials and one shared user object that other code fills in before
 * SDK setup.
 */
package com.alronix.future.libdata.utils;

import com.zego.chatroom.entity.ZegoChatroomUser;

/**
 * 即构语音房的账号数据: 应用的 appID/appSign 和当前登录用户
 */
public class ZegoDataCenter {
    /*即构控制台分配的应用 id 和签名*/
    public static final long APP_ID = 1L;
    public static final byte[] APP_SIGN = {1};

    /*当前登录用户: userID 为 user_id, userName 为昵称*/
    public static final ZegoChatroomUser ZEGO_USER = new ZegoChatroomUser();
}
