/*
 * File-per-key string cache under the app's cache directory: get makes sure the directory exists,
 * and getAsString reads a whole file back as UTF-8 text.
 */
package com.alronix.future.libcommon.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 文件缓存: 每个 key 一个文件，放在应用缓存目录的 ACache 下
 */
public class ACache {
    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // The result of mkdirs is ignored; it returns false when the directory already exists.
        dir.mkdirs();
        return new ACache(dir);
    }

    /*没有缓存时为 null*/
    public String getAsString(String key) {
        // The file name is the key's hashCode, so keys with equal hash codes share one file, and a
        // null key throws.
        File file = new File(mDir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // read returns -1 at end of file, which ends the loop; data is copied 1024 bytes at a
            // time.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Read failures return null, the same as a missing entry.
            return null;
        }
    }
}
