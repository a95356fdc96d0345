/*
 * String keys and group identifiers for instant messaging, plus a length limit and a separator for
 * horn messages.
 */
package com.alronix.future.libdata;

public class IMConstants {
    public static final String IM_GIFT_NOTICE = "yihou_administrator";
    public static final String IM_MSG_NONE = "im_msg_none";       //禁言
    public static final String IM_MSG_DOUBLE = "im_msg_double";   //双向私聊
    public static final String IM_MSG_SINGLE = "im_msg_single";   //单向私聊
    public static final String IM_TICK_OFF = "im_ticf_off";    //被踢下线

    public static final String IM_GROUP_HORN = "@TGS#bEUZ44AGU";    //小喇叭
    public static final String IM_GROUP_SYSTEM = "@TGS#bC5Z44AGR";    //直播间系统消息
    public static final String IM_GROUP_ACTION = "@TGS#bUSAGCKGW";  //互动消息

    public static final int MAX_HORN_LENGTH = 20;

    /**
     * If this string is passed to String.split it is treated as a regex, but it contains no regex
     * metacharacters, so it matches literally.
     */
    public static final String HORN_SPLIT_REG = "</>";
}
