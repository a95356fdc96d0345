package com.zego.ve;

// Stand-in for Zego's LiveRoom SDK (not served; see com.zego.zegoliveroom.ZegoLiveRoom).
public final class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
