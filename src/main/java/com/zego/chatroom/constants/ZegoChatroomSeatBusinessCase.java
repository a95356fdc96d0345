package com.zego.chatroom.constants;

/**
 * the business case
 */
public class ZegoChatroomSeatBusinessCase {
    /**
     * Business Case Error
     */
    public static final int Error = 0;
    
    /**
     * Business Case Empty  seat
     */
    public static final int Empty = 1;
    /**
     * Business Case Closed  seat
     */
    public static final int Closed = 2;
    /**
     * Business Case OnMic  seat
     */
    public static final int OnMic = 3;
}
