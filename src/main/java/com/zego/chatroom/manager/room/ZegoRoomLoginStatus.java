/*
 * Integer codes for a room login status, from 0 (LOGOUT) to 3 (TEMP_BROKE).
 */
package com.zego.chatroom.manager.room;

public final class ZegoRoomLoginStatus {

    public static final int LOGOUT = 0;
    public static final int START_LOGIN = 1;
    public static final int LOGIN = 2;
    public static final int TEMP_BROKE = 3;
}
