/*
 * Wraps one named, private SharedPreferences file of the application. getInstance builds a fresh
 * wrapper on every call, and each put overload opens its own editor to write a single key. Getters
 * read with fixed defaults. Writes go through apply unless the String overload is asked to commit.
 */
package com.alronix.future.libcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alronix.future.libcommon.BaseApplication;

/**
 * SharedPreferences 工具，按文件名取得
 */
public class SPUtils {
    private final SharedPreferences sp;

    private SPUtils(String spName) {
        sp = BaseApplication.getInstance().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /*系统已缓存每个文件的 SharedPreferences，这里只做包装*/
    public static SPUtils getInstance(String spName) {
        return new SPUtils(spName);
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    /*isCommit 为 true 时同步写入*/
    public void put(String key, String value, boolean isCommit) {
        apply(sp.edit().putString(key, value), isCommit);
    }

    public void put(String key, int value) {
        apply(sp.edit().putInt(key, value), false);
    }

    public void put(String key, long value) {
        apply(sp.edit().putLong(key, value), false);
    }

    public void put(String key, boolean value) {
        apply(sp.edit().putBoolean(key, value), false);
    }

    /**
     * apply updates memory at once and writes to disk in the background; commit writes
     * synchronously on the calling thread, and its boolean result is dropped here.
     */
    private void apply(SharedPreferences.Editor editor, boolean isCommit) {
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key) {
        // A missing key reads as -1, so a stored -1 cannot be told apart from an absent key.
        return sp.getInt(key, -1);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }
}
