/*
 * Integer codes for a user's stream-playing status, from 0 (WAIT_CONNECT) to 2 (LIVE).
 */
package com.zego.chatroom.manager.room;

public final class ZegoUserLiveStatus {

    public static final int WAIT_CONNECT = 0;
    /**
     * 正在连接拉流
     */
    public static final int CONNECTING = 1;
    /**
     * 已经拉到流
     */
    public static final int LIVE = 2;

}
