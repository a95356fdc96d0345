// Stand-in for Huawei HMSAgent (not served): the push service can't be had, so every call answers that it is missing.
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public final class HMSAgent {
    /** Result code of HMS when its service is missing on the device. */
    private static final int SERVICE_MISSING = 1;

    private HMSAgent() {
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        // The handler runs at once inside connect; HMSAgent answers later, after trying to reach
        // HMS.
        handler.onConnect(SERVICE_MISSING);
    }

    public static final class Push {
        private Push() {
        }

        /** No token is made, so PushReceiver.onToken is never called. */
        public static void getToken(GetTokenHandler handler) {
            handler.onResult(SERVICE_MISSING);
        }
    }
}
