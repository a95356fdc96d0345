package com.alronix.future.libcommon.utils;

import android.widget.Toast;

import com.alronix.future.libcommon.BaseApplication;

/**
 * 界面工具
 */
public class UIUtils {

    public static void toastLongMessage(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_LONG).show();
    }

    public static void toastShortMessage(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
