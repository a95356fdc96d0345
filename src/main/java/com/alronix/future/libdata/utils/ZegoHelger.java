/*
 * Loads the stored login id and nickname into ZegoDataCenter's shared user and passes it, with the
 * app credentials, to the voice-room SDK.
 */
package com.alronix.future.libdata.utils;

import com.alronix.future.libcommon.BaseApplication;
import com.zego.chatroom.ZegoChatroom;

/**
 * 即构语音房初始化
 */
public class ZegoHelger {

    /*以本地保存的登录用户初始化语音房 SDK; 已初始化过时 setupContext 不再生效*/
    public static void initZego() {
        // The user fields are written into the shared object before setupContext receives it.
        ZegoDataCenter.ZEGO_USER.userID = BaseApplication.getSPUtils().getString(Constants.SPKEY.USERID);
        ZegoDataCenter.ZEGO_USER.userName = BaseApplication.getSPUtils().getString(Constants.SPKEY.NICKNAME);
        ZegoChatroom.setupContext(BaseApplication.getInstance(), ZegoDataCenter.ZEGO_USER,
                ZegoDataCenter.APP_ID, ZegoDataCenter.APP_SIGN);
    }
}
