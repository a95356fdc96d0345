package com.zego.chatroom.constants;

/**
 * Plain int constants, not an enum, so callers may pass any int; the label lookup below treats
 * unknown values as undefined.
 */
public final class ZegoChatroomLoginStatus {

    /**
     * this user state in not login
     */
    public static final int LOGOUT = 0;

    /**
     * this user state in start login
     */
    public static final int START_LOGIN = 1;

    /**
     * this user state in already login
     */
    public static final int LOGIN = 2;

    
    /**
     * this user state in temporarily broken
     */
    public static final int TEMP_BROKE = 3;
    
    /**
     * this user state in already get Seats
     */
    public static final int GET_SEAT = 4;

    /**
     * getLoginStatusString
     * @param status int
     * @return String
     */
    public static String getLoginStatusString(int status) {
        // GET_SEAT has no case here, so it is reported as "undefined".
        switch (status) {
            case LOGOUT:
                return "logout";
            case START_LOGIN:
                return "start login";
            case LOGIN:
                return "login";
            case TEMP_BROKE:
                return "temp broken";
            default:
                return "undefined";
        }
    }

}
