/*
 * Reads emoji GIF assets by filter name, either decoded into a still Bitmap or as raw file bytes.
 * getRoomGiftByFilter decodes emoji/<filter>.gif, scaled from 480 dpi to the screen density. It
 * keeps results in a shared LRU cache keyed by filter, so repeat calls skip the asset read.
 * getRoomGifBytesByFilter rereads the file on every call with no caching and returns its bytes.
 */
package com.zego.chatroom.demo.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.LruCache;

import com.alronix.future.libcommon.utils.BaseUtil;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RoomFaceManger {
    private static final int drawableWidth = ScreenUtil.getPxByDp(60);
    /**
     * Default LruCache sizing counts entries, so up to 1024 bitmaps stay cached before the least
     * recently used is evicted; the cache is static and shared by all callers.
     */
    private static LruCache<String, Bitmap> drawableCache = new LruCache<String, Bitmap>(1024);


    public static Bitmap getRoomGiftByFilter(String filter) {

        // A cache hit returns the stored bitmap without touching assets.
        if (drawableCache.get(filter) != null) {
            return drawableCache.get(filter);
        }

        Bitmap result = null;
        InputStream inputStream = null;
        String assetPath = "emoji/" + filter + ".gif";
        try {
            new Emoji();
            Resources resources = BaseUtil.getContext().getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The asset is treated as 480 dpi: a 180-px image on a 320-dpi screen decodes to 120
            // px.
            options.inDensity = 480;
            options.inScreenDensity = resources.getDisplayMetrics().densityDpi;
            options.inTargetDensity = resources.getDisplayMetrics().densityDpi;
            //在assets 文件夹下读取文件
            BaseUtil.getContext().getAssets().list("");//获得assets目录下所有文件
            inputStream = BaseUtil.getContext().getAssets().open(assetPath);
            result = BitmapFactory.decodeStream(inputStream,
                    new Rect(0, 0, drawableWidth, drawableWidth),
                    options);
            // Only successful decodes are cached, so a missing or undecodable filter is read again
            // on every call and returns null each time.
            if (result != null) {
                drawableCache.put(filter, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Copies the file's bytes in 100-byte chunks. If the asset cannot be opened the result is an
     * empty array, and a read error partway returns the bytes read so far; the result is never
     * null.
     */
    public static byte[] getRoomGifBytesByFilter(String filter) {
        String assetPath = "emoji/" + filter + ".gif";
        byte[] buffer = new byte[100];
        InputStream inputStream = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Resources resources = BaseUtil.getContext().getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDensity = 480;
            options.inScreenDensity = resources.getDisplayMetrics().densityDpi;
            options.inTargetDensity = resources.getDisplayMetrics().densityDpi;
            //在assets 文件夹下读取文件
            BaseUtil.getContext().getAssets().list("");//获得assets目录下所有文件
            inputStream = BaseUtil.getContext().getAssets().open(assetPath);
            int count;
            // read returns -1 at end of stream, which ends the loop; e.g. a 250-byte file is
            // written as 100, 100 and 50.
            while((count = inputStream.read(buffer,0,100))>0){
               out.write(buffer, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return out.toByteArray();
    }
}
