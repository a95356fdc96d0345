/*
 * Integer codes for why automatic reconnection stopped, numbered 0 to 5, for use with
 * onAutoReconnectStop.
 */
package com.zego.chatroom.manager.room;

public final class ZegoRoomReconnectStopReason {

    public static final int Param = 0;
    public static final int LOGOUT = 1;
    public static final int KICK_OUT = 2;
    public static final int TIME_OUT = 3;
    public static final int SYNC_ERROR = 4;
    public static final int TOKEN = 5;

}
