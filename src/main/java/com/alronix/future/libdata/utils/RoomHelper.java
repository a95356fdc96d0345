/*
 * Supplies live-room helpers: it turns a room tag type into a label string or background drawable,
 * opens a room screen through ARouter, converts Zego chatroom users into RoomAudienceVO objects or
 * numeric ids, builds the local user from stored preferences, and builds paths for music files. It
 * also keeps process-wide static state: two LRU caches of speaking-animation GIFs, one per gender,
 * and a lazily made default live config. None of that state is guarded by locks.
 */
package com.alronix.future.libdata.utils;

import android.os.Environment;
import android.util.LruCache;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.utils.ACache;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libdata.R;
import com.alronix.future.libdata.vo.RoomAudienceVO;
import com.zego.chatroom.config.ZegoChatroomLiveConfig;
import com.zego.chatroom.entity.ZegoChatroomUser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 直播间辅助类
 */
public class RoomHelper {
    /**
     * Room tag types 0 to 5; getRoomShowTag and getTagBgRes switch on them, and any other value
     * yields "" and 0 respectively.
     */
    public static final int TYPE_GRIL = 0;//女神
    public static final int TYPE_BOY = 1;//男神
    public static final int TYPE_GAME = 2;//游戏
    public static final int TYPE_SING = 3;//唱歌
    public static final int TYPE_DISCUSS = 4;//吐槽
    public static final int TYPE_PIA = 5;//pia戏

    public static final int DEFAULT_LATENCY_MODE = 4;
    public static final int DEFAULT_AUDIO_CHANNEL_COUNT = 2;
    public static final int DEFAULT_AUDIO_BITRATE = 64000;
    /**
     * Built on the first getDefaultRoomConfig call and returned as the same instance on every
     * later call.
     */
    private static ZegoChatroomLiveConfig chatroomLiveConfig;
    /**
     * sizeOf is not overridden, so every entry counts as 1 and the limit is 2,097,152 entries
     * rather than bytes; entries are only evicted after that many distinct fromWhere keys.
     */
    private static LruCache<Integer, GifDrawable> speakDrawableCache = new LruCache<>(2 * 1024 * 1024);
    private static LruCache<Integer, GifDrawable> speakBoyDrawableCache = new LruCache<>(2 * 1024 * 1024);

    /**
     * 获取gif播放动画
     *
     * @param gender
     * @param fromWhere
     * @return
     */
    public static GifDrawable getSpeakDrawable(int gender, int fromWhere) {
        // Each gender has its own cache, keyed by fromWhere.
        LruCache<Integer, GifDrawable> cache = gender == 1 ? speakBoyDrawableCache : speakDrawableCache;
        // A miss decodes the GIF and caches it; if decoding throws IOException nothing is put, so
        // the return below gives null and the next call tries again.
        if (cache.get(fromWhere) == null) {
            try {
                // Every fromWhere key gets its own GifDrawable decoded from the same resource, so
                // each caller holds a separate instance.
                GifDrawable drawable = new GifDrawable(BaseUtil.getContext().getResources()
                        , gender == 1 ? R.drawable.bg_speak_boy : R.drawable.bg_speak_gril);
                cache.put(fromWhere, drawable);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cache.get(fromWhere);
    }

    //默认房间配置
    public static ZegoChatroomLiveConfig getDefaultRoomConfig() {
        if (chatroomLiveConfig == null) {
            chatroomLiveConfig = ZegoChatroomLiveConfig.liveConfigOfProfile(1);
        }
        return chatroomLiveConfig;
    }

    //进入房间
    public static void joinRoom(long roomId, String roomName, boolean needPwd, boolean isCreate) {
        // With a password the verify screen gets only roomId and roomName; isCreate is not
        // forwarded on this path.
        if (needPwd) { //如果需要密码
            ARouter.getInstance().build("/chatroom/verify")
                    .withLong("roomId", roomId)
                    .withString("roomName", roomName)
                    .navigation();
        } else {
            ARouter.getInstance().build("/chatroom/act/main")
                    .withLong("roomId", roomId).withBoolean("isCreate", isCreate)
                    .withString("roomName", roomName)
                    .navigation();
        }
    }

    /**
     * 获取标签名字
     *
     * @param tagType
     * @return
     */
    public static String getRoomShowTag(int tagType) {
        String roomTag = "";
        switch (tagType) {
            case RoomHelper.TYPE_GRIL:
                roomTag = BaseUtil.getContext().getString(R.string.goddess);
                break;
            case RoomHelper.TYPE_BOY:
                roomTag = BaseUtil.getContext().getString(R.string.god);
                break;
            case RoomHelper.TYPE_GAME:
                roomTag = BaseUtil.getContext().getString(R.string.game);
                break;
            case RoomHelper.TYPE_SING:
                roomTag = BaseUtil.getContext().getString(R.string.ktv);
                break;
            case RoomHelper.TYPE_DISCUSS:
                roomTag = BaseUtil.getContext().getString(R.string.spitslot);
                break;
            case RoomHelper.TYPE_PIA:
                roomTag = BaseUtil.getContext().getString(R.string.pia);
                break;
        }
        return roomTag;
    }

    //获取音乐下载地址
    public static String getMusicDownloadPath() {
        // Public Downloads directory plus "/music"; this path is computed here and not read from
        // ACache, unlike getLocalMusicUrl.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/music";
    }

    //获取本地音乐url
    public static String getLocalMusicUrl(String musicId) {
        ACache aCache = ACache.get(BaseUtil.getContext());
        // The base directory is whatever ACache holds under SPKEY.APK_DOWNLOAD_DIR; with
        // "/sdcard/m" and id "42" the result is "/sdcard/m/42.mp3", since the separator and id are
        // joined before ".mp3" is appended.
        return aCache.getAsString(Constants.SPKEY.APK_DOWNLOAD_DIR) + File.separator.concat(musicId) + ".mp3";
    }

    /**
     * 房间背景图
     *
     * @param tag
     * @return
     */
    public static int getTagBgRes(int tag) {
        int res = 0;
        switch (tag) {
            case RoomHelper.TYPE_GRIL:
                res = R.drawable.bg_room_gril;
                break;
            case RoomHelper.TYPE_BOY:
                res = R.drawable.bg_room_boy;
                break;
            case RoomHelper.TYPE_GAME:
                res = R.drawable.bg_room_game;
                break;
            case RoomHelper.TYPE_SING:
                res = R.drawable.bg_room_ktv;
                break;
            case RoomHelper.TYPE_DISCUSS:
                res = R.drawable.bg_room_discuss;
                break;
            case RoomHelper.TYPE_PIA:
                res = R.drawable.bg_room_pia;
                break;
        }
        return res;
    }

    /**
     * 房间用户对象转换
     *
     * @param zegoChatroomUsers
     * @return
     */
    public static List<RoomAudienceVO> zegoUsersToAudiences(ZegoChatroomUser[] zegoChatroomUsers) {
        // Arrays.asList throws NullPointerException on a null array; an empty array gives an empty
        // list, and input order is kept.
        List<ZegoChatroomUser> users = Arrays.asList(zegoChatroomUsers);
        List<RoomAudienceVO> audiences = new ArrayList<>();
        for (ZegoChatroomUser zegoChatroomUser : users) {
            audiences.add(RoomAudienceVO.transZegoUser(zegoChatroomUser));
        }
        return audiences;
    }

    /**
     * 房间用户对象转换
     *
     * @param zegoChatroomUsers
     * @return
     */
    public static List<Long> zegoUsersToIds(ZegoChatroomUser[] zegoChatroomUsers) {
        List<Long> userIds = new ArrayList<>();
        for (ZegoChatroomUser zegoChatroomUser : zegoChatroomUsers) {
            // userID must be a decimal number: "10086" becomes 10086L, while a non-numeric id
            // throws NumberFormatException.
            userIds.add(Long.parseLong(zegoChatroomUser.userID));
        }
        return userIds;
    }

    //获取本地用户
    public static RoomAudienceVO getLoginUser() {
        RoomAudienceVO roomAudienceVO = new RoomAudienceVO();
        // A stored id that is not a decimal number makes Long.parseLong throw, so this needs
        // USERID to have been stored first.
        roomAudienceVO.setUserId(Long.parseLong(BaseApplication.getSPUtils().getString(Constants.SPKEY.USERID)));
        roomAudienceVO.setRobot(false);
        roomAudienceVO.setNickname(BaseApplication.getSPUtils().getString(Constants.SPKEY.NICKNAME));
        roomAudienceVO.setFaceUrl(BaseApplication.getSPUtils().getString(Constants.SPKEY.FACEURL));
        return roomAudienceVO;
    }
}
