/*
 * Keeps the running Application in a static field so code without a Context can reach it. It also
 * offers the default preferences file and a debuggable-build check, and both static accessors
 * depend on onCreate having run.
 */
package com.alronix.future.libcommon;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.alronix.future.libcommon.net.ApiConstants;
import com.alronix.future.libcommon.utils.SPUtils;

/**
 * 应用基类: 持有全局实例和默认的 SharedPreferences
 */
public class BaseApplication extends Application {
    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getInstance returns null until the process has created the
        // Application.
        sInstance = this;
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }

    /*默认的 SharedPreferences: ApiConstants.SP_NAME*/
    public static SPUtils getSPUtils() {
        return SPUtils.getInstance(ApiConstants.SP_NAME);
    }

    /*可调试的构建*/
    public static boolean isDeubg() {
        // Returns false before onCreate; otherwise it tests the FLAG_DEBUGGABLE bit in the
        // application flags.
        return sInstance != null && (sInstance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
