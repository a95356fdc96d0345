/*
 * Maps a room's background parameter string to drawable resources: a large background for the room
 * screen and a smaller one for the minimized view.
 */
package com.zego.chatroom.demo;

import androidx.annotation.DrawableRes;

public class RoomConfig {
    public static final int DICE_TIME = 6000;
    /**
     * 房间内播放背景
     */
    @DrawableRes
    public static int getBackground(String serviceParam){
        // Only the exact strings "0" to "5" select a specific image; null, other numbers or other
        // text fall back to the same image as "3". Because the literal comes first in equals, a
        // null parameter reaches the fallback.
        if("0".equals(serviceParam)){
            return R.mipmap.bg_room_background1;
        }else if("1".equals(serviceParam)){
            return R.mipmap.bg_room_background2;
        }else if("2".equals(serviceParam)){
            return R.mipmap.bg_room_background3;
        }else if("3".equals(serviceParam)){
            return R.mipmap.bg_room_background4;
        }else if("4".equals(serviceParam)){
            return R.mipmap.bg_room_background5;
        }else if("5".equals(serviceParam)){
            return R.mipmap.bg_room_background6;
        }
        return R.mipmap.bg_room_background4;
    }

    /**
     * Uses the same "0" to "5" mapping as getBackground, with the same fallback to the "3" image.
     */
    public static int getMiniBackground(String serviceParam){
        if("0".equals(serviceParam)){
            return R.mipmap.bg_room_md_one;
        }else if("1".equals(serviceParam)){
            return R.mipmap.bg_room_md_two;
        }else if("2".equals(serviceParam)){
            return R.mipmap.bg_room_md_three;
        }else if("3".equals(serviceParam)){
            return R.mipmap.bg_room_md_four;
        }else if("4".equals(serviceParam)){
            return R.mipmap.bg_room_md_five;
        }else if("5".equals(serviceParam)){
            return R.mipmap.bg_room_md_sex;
        }
        return R.mipmap.bg_room_md_four;
    }
}
