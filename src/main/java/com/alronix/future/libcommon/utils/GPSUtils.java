/*
 * Reads and writes one address string in the default preferences.
 */
package com.alronix.future.libcommon.utils;

import com.alronix.future.libcommon.BaseApplication;

/**
 * 定位得到的地址("省&&市&&区")，存在默认的 SharedPreferences
 */
public class GPSUtils {
    private static final String KEY_ADDRESS = "gps_address";

    /*没有保存过时为 ""*/
    public static String getAddress() {
        return BaseApplication.getSPUtils().getString(KEY_ADDRESS, "");
    }

    public static void savaAddress(String address) {
        // Overwrites the previous address without parsing or checking it.
        BaseApplication.getSPUtils().put(KEY_ADDRESS, address);
    }
}
