package com.zego.chatroom.constants;

/**
 * login event
 */
public final class ZegoChatroomLoginEvent {
    /**
     * login
     */
    public static final int LOGIN = 0;
    /**
     * login success
     * the login event callback
     */
    public static final int LOGIN_SUCCESS = 1;
    /**
     * login failed
     */
    public static final int LOGIN_FAILED = 2;
    /**
     * logout
     */
    public static final int LOGOUT = 3;
    /**
     * tempBroke
     */
    public static final int TEMP_BROKE = 4;
    /**
     * reconnect
     * the reconnect event callback
     */
    public static final int RECONNECT = 5;
    /**
     * disconnect
     */
    public static final int DISCONNECT = 6;
    /**
     * kickOut
     */
    public static final int KICK_OUT = 7;
    /**
     * getSeatsSuccess
     * the get seats success  event callback
     */
    public static final int GET_SEATS_SUCCESS = 8;
    /**
     * getSeatsFailed
     * the get seats failed  event callback
     */
    public static final int GET_SEATS_FAILED = 9;
    
    /**
     * getLoginEventString
     * @param Event int
     * @return String
     */
    public static String getLoginEventString(int Event) {
        // GET_SEATS_SUCCESS and GET_SEATS_FAILED have no case here, so they map to "undefined"
        // like any unknown value.
        switch (Event) {
            case LOGIN:
                return "login";
            // Case order does not matter; each constant maps to exactly one label and nothing
            // falls through.
            case LOGIN_FAILED:
                return "login failed";
            case LOGIN_SUCCESS:
                return "login success";
            case LOGOUT:
                return "logout";
            case TEMP_BROKE:
                return "temp broken";
            case RECONNECT:
                return "reconnect";
            case DISCONNECT:
                return "disconnect";
            case KICK_OUT:
                return "kick out";
            default:
                // Any value outside the listed cases, including negatives, yields "undefined"
                // rather than throwing.
                return "undefined";
        }
    }
    
}
