/*
 * Integer codes 0 to 2 for a user's live state: waiting to connect, connecting, live.
 */
package com.zego.chatroom.constants;

public final class ZegoChatroomUserLiveStatus {
    
    /**
     * wait connect
     */
    public static final int WAIT_CONNECT = 0;
    
    /**
     * connecting
     */
    public static final int CONNECTING = 1;
    
    /**
     * live
     */
    public static final int LIVE = 2;

}
