package com.alronix.future.libdata.utils;

/**
 * Action URLs exchanged inside the room; their parameters are read with getParamByUrl.
 */
public class RoomCommand {
    //设置座位校验
    public static final String SET_VIP = "href://chatroom/set/vip";
    /**
     * Commands to set the SVIP, manager and free-seat states.
     */
    public static final String SET_SVIP = "href://chatroom/set/svip";
    public static final String SET_MANAGER = "href://chatroom/set/administrator";
    public static final String SET_SEAT_FREE = "href://chatroom/set/freedomseat";
    //设置座位校验
    public static final String APPLY_SEAT = "href://chatroom/set/applyseat";//申请上麦
    /**
     * Cancel commands that mirror the set commands above.
     */
    public static final String CANCEL_APPLY_SEAT = "href://chatroom/cancel/applyseat";
    public static final String CANCEL_VIP = "href://chatroom/cancel/vip";
    public static final String CANCEL_SVIP = "href://chatroom/cancel/svip";
    public static final String CANCEL_MANAGER = "href://chatroom/cancel/administrator";
    public static final String CANCEL_SET_FREE = "href://chatroom/cancel/freedomseat";

    /**
     * Action URLs for emoji and dice effects.
     */
    public static final String PLAY_EMOJI = "href://chatroom/showGiftFace";//发送表情
    public static final String PLAY_DICE = "href://chatroom/playGameSVGA";//通知扔骰子


    /**
     * Action URL for switching music.
     */
    public static final String CHANGE_MUSIC_PLAY = "href://chatroom/music";//切换音乐

    /**
     * Action URL for being kicked out.
     */
    public static final String KIK_OUT_ROOM = "href://chatroom/kickout";//自己被踢出房间

    /**
     * Action URL for refreshing the room.
     */
    public static final String REFRESH_ROOM = "href://chatroom/refresh";//刷新房间

    /**
     * Action URL for resetting charm.
     */
    public static final String CLEAN_CHARM = "href://chatroom/resetcharm";//重置魅力值和排名


    /**
     * Returns the value of the first query parameter named name, or "" when none is; when there is
     * no "?", the whole string is treated as the query.
     */
    public static String getParamByUrl(String action, String name) {
        // With no "?", indexOf gives -1, so the substring starts at 0.
        String actionParmas = action.substring(action.indexOf("?") + 1);
        String[] params = actionParmas.split("&");
        String resultValue = "";
        for (String param : params) {
            // Only the whole key matches, so for name "id", "roomid=5" is passed over for "id=7".
            if (param.startsWith(name + "=")) {
                // The value is what follows "name="; "a=1" gives "1".
                resultValue = param.substring(name.length() + 1);
                break;
            }
        }
        return resultValue;
    }

    /**
     * Same parsing as getParamByUrl.
     */
    public static String getValueByName(String originData, String sourceName) {
        String actionParmas = originData.substring(originData.indexOf("?") + 1);
        String[] params = actionParmas.split("&");
        String resultValue = "";
        for (String param : params) {
            if (param.startsWith(sourceName + "=")) {
                resultValue = param.substring(sourceName.length() + 1);
                break;
            }
        }
        return resultValue;
    }
}
