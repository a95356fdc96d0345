// Stand-in for ShareInstall (not served): the attribution service can't be had, so no wake-up parameters ever arrive.
package com.sh.sdk.shareinstall;

import android.content.Intent;

import com.sh.sdk.shareinstall.listener.AppGetWakeUpListener;

public final class ShareInstall {
    private static final ShareInstall INSTANCE = new ShareInstall();

    private ShareInstall() {
    }

    public static ShareInstall getInstance() {
        return INSTANCE;
    }

    /** Without the service there are no parameters, so the listener is not called. */
    public void getWakeUpParams(Intent intent, AppGetWakeUpListener listener) {
    }

    public void clearAppGetWakeUpListener() {
    }

    public void clearAppGetInstallListener() {
    }
}
