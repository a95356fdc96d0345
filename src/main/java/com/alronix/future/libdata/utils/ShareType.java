/*
 * Integer codes 0 to 4 for share targets; each value is distinct.
 */
package com.alronix.future.libdata.utils;

/**
 * 分享类型
 */
public class ShareType {
    //首页 分享
    public static final int SHARE_TO_APP_INDEX = 0;
    public static final int SHARE_TO_WEIXIN = 1;
    public static final int SHARE_TO_QQ = 2;
    public static final int SHARE_TO_FRIEND_CIRCLE = 3;
    public static final int SHARE_TO_APP_FRIEND = 4;
}
