/*
 * Integer codes 0 to 5 for why reconnecting stopped: bad parameters, logout, kick out, timeout,
 * sync error or invalid token. The lookup method turns a code into a readable label.
 */
package com.zego.chatroom.constants;

/**
 * reconnect stop reason
 */
public class ZegoChatroomReconnectStopReason {
    /**
     * param invalid
     */
    public static final int Param = 0;

    /**
     * logout
     */
    public static final int LOGOUT = 1;

    /**
     * kick out
     */
    public static final int KICK_OUT = 2;
    
    /**
     * time out
     */
    public static final int TIME_OUT = 3;
    
    /**
     * sync error
     */
    public static final int SYNC_ERROR = 4;
    
    /**
     * invalid token error
     */
    public static final int TOKEN = 5;
    
    /**
     * getReconnectStopReasonString
     * @param Reason int
     * @return String
     */
    public static String getReconnectStopReasonString(int Reason) {
        // Each known code maps to its own label, for example 3 gives "time out"; any value outside
        // 0 to 5 falls to the default and yields "undefined".
        switch (Reason) {
            case Param:
                return "param invalid";
            case LOGOUT:
                return "logout";
            case KICK_OUT:
                return "kick out";
            case TIME_OUT:
                return "time out";
            case SYNC_ERROR:
                return "sync error";
            case TOKEN:
                return "invalid token error";
            default:
                return "undefined";
        }
    }
    
}
