/*
 * Shared network constants: preference key strings, server status codes compared against
 * BaseResult statuses, and the default API host.
 */
package com.alronix.future.libcommon.net;

public class ApiConstants {
    /*定义接口接口api*/
    public final static String TOKEN = "token";
    public final static String SP_NAME = "future";
    /*code*/
    public static class Server {
        /**
         * Only SUCCESS counts as a usable result to BaseHttpSubscriber and BaseResultSubscriber;
         * any other status is turned into an ApiException through ExceptionEngine.
         */
        public static final int SUCCESS = 200;
        public static final int ERROR = 201;
        public static final int UNAUTHENTICATION = 202;
        /**
         * BaseResultSubscriber routes this status to the view model's onTokenExpire instead of the
         * usual failure path, when a view model is present.
         */
        public static final int TOKEN_EXPIRE = 205;
        /**
         * The codes are not in numeric order, but each value is distinct, so a status matches at
         * most one name.
         */
        public static final int EXCEPTION = 106;
        public static final int SIGNERRO = 107;
        public static final int NOACCESS = 108;
        public static final int APPUPDATE = 109;
        public static final int NO_CERTIFICATION = 110;
        public static final int NO_BIND_ALIPAY = 111;
        public static final int NO_BIND_WEIXIN = 112;
        public static final int NO_BIND_MOBILE = 113;
        public static final int NO_SIGN_PROTOCOL = 114;
        public static final int WRONG_VERIFY_CODE = 115;
        public static final int NO_LOGIN = 116;
        public static final int NO_RANDOM_USER = 119;
        public static final int NO_RECHARGE_MONEY = 118;
        public static final int FAIL_CERTIFICATION = 120;
        public static final int WRONG_PARAM = 121;
        public static final int EXIST_USERNAME = 122;
        public static final int ILLEGAL_USERNAME = 123;
        public static final int WRONG_ID_CARD = 124;
        public static final int LOGIN_FAIL = 126;
        public static final int TODAY_MOMENTS_ULTRALIMIT = 127;
        public static final int PHONE_REGIST_LIMIT = 130;
        public static final int MODIFY_GENDER_ULTRALIMIT = 135;//修改性别超过次数限制
        public static final int INVALID_INVITE_CODE = 137;//无效邀请码
        public static final int PHONE_NOT_ALLOW = 136;//手机号不能修改
        public static final int ALREADY_BIND_INVITE_CODE = 138;//已绑定邀请码
        public static final int NO_BIND_OWN_INVITE_CODE = 139;//未绑定自己邀请码
        public static final int MOMENTS_DELETED = 125;//动态已被删除
        public static final int ROOM_NOT_ALLOW = 154;//该房间未被允许加入
        public static final int WRONG_CHATROOM_PASSWORD = 156;//房间密码错误
        public static final int PHONE_REGISTERED = 163;//手机号已注册
        public static final int PHONE_NOREGISTER = 165;//手机号未注册

        public static final int ZEGO_LOGIN_ERROR = 99999;
    }

    /**
     * Read once when the class is initialized: the JVM system property future.host if set,
     * otherwise the built-in default. Either value must end in a slash for Retrofit.
     */
    public static final String FutureHost = System.getProperty("future.host", "https://api.futureapp.example/api/");
}
