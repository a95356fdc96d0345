package com.zego.chatroom.manager.log;

import android.content.Context;

/**
 * Stand-in for the missing log manager of Zego's chatroom library: keeps the trace level that
 * ZLog reads (3 verbose, 2 normal).
 */
public final class ZegoLogManager {

    private static final ZegoLogManager INSTANCE = new ZegoLogManager();

    private int mLevel = 2;

    public static ZegoLogManager getInstance() {
        return INSTANCE;
    }

    public void startTrace(Context context, int level) {
        mLevel = level;
    }

    boolean isVerbose() {
        return mLevel >= 3;
    }
}
