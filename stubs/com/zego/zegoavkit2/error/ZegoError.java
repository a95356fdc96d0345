package com.zego.zegoavkit2.error;

// Stand-in for Zego's LiveRoom SDK (not served; see com.zego.zegoliveroom.ZegoLiveRoom).
public final class ZegoError {
    /** Calling a room member while logged out. */
    public static final int kNotLoginError = 10000105;
    /** A reliable message sent on an older seq than the room's. */
    public static final int kLiveRoomAddTransError = 52001009;

    public static boolean isNotLoginError(int errorCode) {
        return errorCode == kNotLoginError;
    }
}
