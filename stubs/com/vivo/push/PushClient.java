// Stand-in for vivo push (not served): the push service can't be had, so turning it on fails and there is no reg id.
package com.vivo.push;

import android.content.Context;

public final class PushClient {
    /** vivo push's state code for a system that does not support push. */
    private static final int STATE_NOT_SUPPORTED = 101;
    private static final PushClient INSTANCE = new PushClient();

    private PushClient() {
    }

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(STATE_NOT_SUPPORTED);
    }

    public String getRegId() {
        return null;
    }
}
