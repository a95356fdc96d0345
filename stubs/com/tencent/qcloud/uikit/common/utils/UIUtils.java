// Stand-in for Tencent's older chat UI kit (com.tencent.qcloud.uikit, not served): dp to pixels, and
// messages to the user.
package com.tencent.qcloud.uikit.common.utils;

import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class UIUtils {
    public static int getPxByDp(int dp) {
        return ScreenUtil.getPxByDp(dp);
    }

    public static void toastLongMessage(String message) {
        toast(message, Toast.LENGTH_LONG);
    }

    public static void toastShortMessage(String message) {
        toast(message, Toast.LENGTH_SHORT);
    }

    private static void toast(String message, int duration) {
        BackgroundTasks.getInstance().runOnUiThread(() -> Toast.makeText(TUIKit.getAppContext(), message, duration).show());
    }
}
