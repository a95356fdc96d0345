package com.zego.chatroom.constants;

/**
 * Int codes 0 to 2; no range check is done on them in this class.
 */
public final class ZegoChatroomSeatStatus {
    /**
     * this seat status is empty
     */
    public static final int Empty = 0;
    

    /**
     * this seat status is used
     */
    public static final int Used = 1;
    
    
    /**
     * this seat status is Closed
     */
    public static final int Closed = 2;
}
