package com.alronix.future.libcommon.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备id: ANDROID_ID，取不到时生成一个并保存
 */
public class DeviceIdUtil {

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID wins whenever it is non-empty, so the stored fallback is used only when it is
        // missing.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SPUtils spUtils = SPUtils.getInstance("device");
        String deviceId = spUtils.getString("device_id");
        if (TextUtils.isEmpty(deviceId)) {
            // A random UUID without dashes (32 hex characters) is saved in the "device"
            // preferences, so later calls return the same value.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            spUtils.put("device_id", deviceId, true);
        }
        return deviceId;
    }
}
