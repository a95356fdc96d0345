/*
 * Singleton for the overlay permission: checkPermission tests it, and applyPermission sends the
 * user to the system screen. The result is not reported back, so callers check again afterwards.
 */
package com.alronix.future.libcommon.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限
 */
public class FloatWindowManager {
    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean checkPermission(Context context) {
        // Below API 23 the overlay permission is granted at install, so this returns true without
        // asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /*打开系统的悬浮窗权限设置页*/
    public void applyPermission(Context context) {
        // The package URI opens this app's entry directly; this action exists from API 23 onward.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        // Needed when context is not an Activity, for example the Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
