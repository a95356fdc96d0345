// Stand-in for Tencent's chat UI kit (TUIKit, not served): the kit's entry point, holding the app context
// that the kit's views and utilities use. The application calls init once at start.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

public class TUIKit {
    private static Context sAppContext;

    /**
     * Only stores the application context, unlike the kit's init, which also takes an app ID and
     * configs and starts the IM SDK.
     */
    public static void init(Context context) {
        sAppContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
