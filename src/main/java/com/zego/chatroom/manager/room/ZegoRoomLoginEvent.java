/*
 * Integer codes for room login events, given as the loginEvent argument of
 * ZegoRoomManagerCallback.onLoginEventOccur; values run from 0 to 7.
 */
package com.zego.chatroom.manager.room;

public final class ZegoRoomLoginEvent {

    public static final int LOGIN = 0;
    public static final int LOGIN_SUCCESS = 1;
    public static final int LOGIN_FAILED = 2;
    public static final int LOGOUT = 3;
    public static final int TEMP_BROKE = 4;
    public static final int RECONNECT = 5;
    public static final int DISCONNECT = 6;
    /**
     * 被踢
     */
    public static final int KICK_OUT = 7;
}
