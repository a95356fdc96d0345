/*
 * Holds the app's shared constants: intent-extra and stored-preference keys, text and page limits,
 * third-party SDK identifiers, list and payment type codes, and two mutable static flags about the
 * live room. Nested classes group values by use: Room for seat messages and the seat count, REG
 * for validation patterns, SPKEY for stored keys, IntentCode for screen extras, RequestCode for
 * result codes and TIMCLOUND for two cloud keys. The keys are plain strings, so two constants with
 * the same value address the same entry. isRoomDestory and isLiving are public non-final statics,
 * so every reader in the process shares one value, with no locking around it.
 */
package com.alronix.future.libdata.utils;

public class Constants {

    public static final String INTENT_DATA = "intent_data";


    public static final String SP_NAME = "future";

    //进入聊天室的标记
    public static final String SHARE_MSG = "share_msg";
    //聊天室公告字数限制
    public static final int CHATROOM_NOTICE_LIMIT = 600;
    //聊天室标题字数限制
    public static final int CHATROOM_TITLE_LIMIT = 15;

    public static final String CHAT_INFO = "chat_info";

    /**
     * These app identifiers and keys are compile-time String constants, so any class that reads
     * them gets the value inlined when it is compiled; after changing one, every module using it
     * must be rebuilt.
     */
    public static final String ALIPAYID = "YOUR_ALIPAY_APP_ID";
    public static final String GROUP_DIRECTORY = "group";
    //是否是群聊天
    public static final String IS_GROUP = "is_group";
    /**
     * Holds "share_msg" just like SHARE_MSG, so both constants name one and the same key, and an
     * entry put under one is read back under the other.
     */
    public static final String RED_PACKET_MSG = "share_msg";
    //最大图片数
    public static final int MAX_PICS = 9;
    public static final int NICKLIMIT = 10;
    /**
     * Gender codes; RoomHelper.getSpeakDrawable picks the boy animation only when gender is 1, so
     * 0 and any other value fall to the girl animation.
     */
    public static final int GRIL = 0;
    public static final int BOY = 1;
    public static final int CIRCLE_IMIT = 1000;
    public static final String OPPO_APP_ID = "YOUR_OPPO_APP_ID";
    public static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";
    public static final int SDKAPPID = 0;
    public static final String MY_GIFT_TYPE = "my_gift_type";
    public static final String WB_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String WB_ID = "YOUR_WEIBO_APP_ID";
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WX_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String QQ_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_KEY = "YOUR_QQ_APP_KEY";
    //小米推送
    public static final String XM_PUSH_APPID = "YOUR_XIAOMI_PUSH_APP_ID";
    public static final String XM_PUSH_APPKEY = "YOUR_XIAOMI_PUSH_APP_KEY";
    public static final long XM_PUSH_BUZID = 7314L;
    //华为推送
    public static final long HW_PUSH_BUZID = 7300L;
    //OPPO推送
    public static final long OPPO_PUSH_BUZID = 7200L;
    //Vivo推送
    public static final long VIVO_PUSH_BUZID = 7346L;
    //魅族推送
    public static final String MZ_PUSH_APPID = "YOUR_MEIZU_PUSH_APP_ID";
    public static final String MZ_PUSH_APPKEY = "YOUR_MEIZU_PUSH_APP_KEY";
    public static final long MZ_PUSH_BUZID = 7316L;

    public static final String IM_PREFIX = "yihou_";
    public static final String UM_ID = "YOUR_UMENG_APP_KEY";
    public static final int GROUP_INTRODUCE_LIMIT = 60;
    public static final int GROUP_NOTICE_LIMIT = 80;
    public static final int DEFAULT_PAGE_SIZE = 15;
    public static final int PACKETLEAVELIMIT = 10;
    public static final int SIGNLIMIT = 30;
    public static final int FEEDBACKLIMIT = 50;

    /**
     * 用于判断直播页面是否销毁
     */
    public static boolean isRoomDestory = true;
    /**
     * 是否开播
     */
    public static boolean isLiving = false;

    /**
     * Room-level values: the two strings report a missing manager right or VIP status for a seat,
     * and seatCount is the number of seats.
     */
    public static class Room {
        /**
         * 聊天室用户角色
         */
        //没有权限
        public static final String UNABLE_UP_COMPERESEAT = "没有管理员权限";
        public static final String UNABLE_UP_VIPSEAT = "你不是vip";
        /**
         * 聊天室座位总数
         */
        public static final int seatCount = 11;
    }

    public static class REG {
        /**
         * With String.matches the leading and trailing .* turn this into a contains-test for an
         * ASCII letter: "a1" and "1a" match, "123" does not.
         */
        public static final String CHARSEQUENCE = ".*[a-zA-Z]+.*";
        /**
         * Contains at least one digit under String.matches: "ab3" matches, "abc" does not; as with
         * CHARSEQUENCE, a value holding a line break fails, because . excludes line terminators by
         * default.
         */
        public static final String NUMBER = ".*\\d+.*";
    }

    /**
     * Keys into stored preferences and cache; RoomHelper reads USERID, NICKNAME and FACEURL from
     * BaseApplication.getSPUtils() and APK_DOWNLOAD_DIR from ACache, so changing a value leaves
     * what was stored under the old key unread.
     */
    public static class SPKEY {

        public static final String TOKEN = "token";
        public static final String LOGIN_TYPE = "login_type";
        public static final String LOCATION = "location";
        public static final String IS_FIRST = "is_first";

        public static final String ISSURE_URL = "issue_url";

        /**
         * Same string as IntentCode.ALLOW_TYPE; the permission codes are listed there.
         */
        public static final String ALLOW_TYPE = "allow_type";
        public static final String NICKNAME = "nick_name";
        /**
         * RoomHelper.getLoginUser passes this value to Long.parseLong, so it must hold a decimal
         * id such as "10086" or that call throws NumberFormatException.
         */
        public static final String USERID = "user_id";
        public static final String NAME_CERTIFY = "is_certify";
        public static final String THIRD_LOGIN = "third_login";
        public static final String MOBILE = "mobile";
        public static final String MEMBER_ID = "member_id";
        /**
         * Differs from IntentCode.FACE_URL ("face_url") in case and separator, so the two keys are
         * not interchangeable.
         */
        public static final String FACEURL = "faceUrl";
        public static final String INVITOR_CODE = "invitor_code";
        public static final String INVITORFACE = "invitor_face";
        public static final String GENDER = "gender";
        public static final String LOGINPASSWORD = "login_word";
        public static final String SIGN = "sign";
        public static final String IS_SHIELD = "is_shield";
        public static final String IS_HIDE = "is_hide";
        public static final String IMSIGN = "imsign";
        /**
         * 等级
         */
        public static final String LEVEL = "level";
        /**
         * 是否登录
         */
        public static final String ISLOGIN = "is_login";
        /**
         * 特殊用户的底色和派头
         */
        public static final String GLORYSPECIALEFFECTS = "glorySpecialEffects";
        /**
         * 特殊效果开关
         */
        public static final String EFFECTS_ON = "effects_on";
        /**
         * 魅力值等级
         */
        public static final String CHARMLEVEL = "charmLevel";
        /**
         * 财富值等级
         */
        public static final String POWERLEVEL = "powerLevel";
        /**
         * 魅力值头衔
         */
        public static final String CHARMTITLE = "charmTitle";
        /**
         * 财富值头衔
         */
        public static final String POWERTITLE = "powerTitle";
        /**
         * 动态未读
         */
        public static final String DYNAMIC_UNREAD = "dynamic_unread";
        /**
         * 个人中心头像挂件
         */
        public static final String ADORN = "adornMedalPictureUrl";
        /**
         * 房间缓存信息
         */
        public static final String ROOM_CATCH = "room_catch";
        /**
         * 动态数据缓存信息
         */
        public static final String DYNAMIC_UNREAD_DATA = "dynamic_unread";
        /**
         * 直播间音乐播放controller
         */
        public static final String MUSIC_PLAYING = "music_playing";
        /**
         * 音乐下载地址
         */
        public static final String MUSIC_DOWNLOAD_DIR = "music_dir";
        /**
         * 音乐下载地址
         */
        public static final String APK_DOWNLOAD_DIR = "music_dl_dir";
        /**
         * 绑定类型
         */
        public static final String BIND_TYPE = "bind_type";
        /**
         * 同意平台协议
         */
        public static final String AGREE_PLATFORM = "agree_platform";
        /**
         * 同意隐私协议
         */
        public static final String AGREE_PRIVAGTE = "agree_private";
        /**
         * 群组等级
         */
        public static final String GROUPGRADE = "group_grade";
        /**
         * 满屏礼物描述
         */
        public static final String GIFT_THREDHOLD = "gift_thredhold";
        /**
         * 直播间是否有打开
         */
        public static final String SWITCH_ROOM = "switch_room";
        /**
         * 直播间背景音乐属性
         */
        public static final String ROOM_CACHE = "room_cache";
        /**
         * 粉丝数
         */
        public static final String FANS_COUNT = "fans_count";
        /**
         * 圈子隐藏原密码
         */
        public static final String HIDE_ORIGINAL_PWD = "hide_original_pwd";
        /**
         * 偶像数
         */
        public static final String IDOL_COUNT = "idol_count";
        /**
         * 直播间id
         */
        public static final String ROOM_ID = "room_id";
        /**
         * 静音
         */
        public static final String SMASHEGG_MUTE = "smashegg_mute";
        /**
         * 屏蔽系统
         */
        public static final String TOP_SYSTEM = "top_system";
        /**
         * 屏蔽喇叭
         */
        public static final String TOP_HORN = "top_horn";
        public static final String CHARGE_REMAIN = "charge_remain";

    }

    /**
     * Keys for extras passed between screens. Several of them (USERID, IS_SHIELD, IS_HIDE,
     * ALLOW_TYPE, GENDER) carry the same strings as their SPKEY namesakes, yet they are separate
     * constants, so changing one side does not change the other.
     */
    public static class IntentCode {
        public static final String USERID = "user_id";
        public static final String IMID = "im_id";
        public static final String USER_NICK = "user_nick";
        public static final String LAUNCH_FROM = "launch_from";
        public static final String PEER = "peer";

        public static final String CHAT_TITLE = "chat_title";

        public static final String SUBCONTACT_TYPE = "subcontact";

        /**
         * 依次为(0~充值,1~打赏,2~房间人数,3~房间积分)
         */
        public static final String RANK_TYPE = "rank_type";

        public static final String GROUP = "group";
        public static final String IS_SHIELD = "is_shield";
        /**
         * 依次为(0~不隐藏,1~隐藏)
         */
        public static final String IS_HIDE = "is_hide";
        /**
         * 粉丝类型(1888:聊天室成员,1999:单向关注,2001:我关注的,2002:我的粉丝,2003:我的好友,2004:黑名单
         */
        public static final String FANS_TYPE = "fans_type";
        public static final String MOMENT_ID = "moment_id";
        /**
         * 联系人
         */
        public static final String CONTACT_DETAIL = "contact_detail";
        /**
         * 个人资料
         */
        public static final String MY_INFO = "my_info";
        /**
         * 群id
         */
        public static final String GROUP_ID = "group_id";

        public static final String FRIEND_ID = "friendId";
        /**
         * 认证信息
         */
        public static final String CERTIFY_INFOS = "certify_infos";
        /**
         * 点赞数
         */
        public static final String LIKE_COUNT = "like_count";
        /**
         * 评论数
         */
        public static final String COMENT_COUNT = "comment_count";
        /**
         * 分享数
         */
        public static final String SHARE_COUNT = "share_count";
        /**
         * 0~自己的评论,1~别人的评论
         */
        public static final String DYNAMIC_PERSON_TYPE = "dynamic_detail_type";

        /**
         * 0~打赏收入,1~提现收入,2~充值收入
         */
        public static final String EXCHANGE_TYPE = "exchange_type";
        /**
         * 是否点赞
         */
        public static final String IS_LIKE = "is_like";
        /**
         * 用户头像
         */
        public static final String FACE_URL = "face_url";
        /**
         * 点击位置
         */
        public static final String CLICK_POSI = "click_position";
        /**
         * 评论id
         */
        public static final String COMMENT_ID = "comment_id";

        /**
         * 权限 0,1黑名单 ,2互关，3单向关注
         */
        public static final String ALLOW_TYPE = "allow_type";

        /**
         * 性别
         */
        public static final String GENDER = "gender";//1男0女

        /**
         * 账号
         */
        public static final String IM_TOP_TYPE = "im_system";
        /**
         * 备注
         */
        public static final String REMARK = "remark";
        public static final String REALNAME = "real_name";

        /**
         * 单聊群聊
         */
        public static final String SESSION_TYPE = "session_type";

        /**
         * 从直播间打赏大全跳转打赏页面
         */
        public static final String GIFT_ORDER = "gift_order";

        /**
         * Named like SPKEY.GIFT_THREDHOLD but holds "gift_icon", not "gift_thredhold", so the two
         * constants address different entries.
         */
        public static final String GIFT_THREDHOLD = "gift_icon";

    }

    /**
     * Codes for matching a returned result to its request; all four values differ, and a new code
     * must not reuse any of them or two results could not be told apart.
     */
    public static class RequestCode {
        public static final int MODIFY_USER_HEAD = 6001;
        public static final int MODIFY_GROUP_HEAD = 6002;
        public static final int MODIFY_REMARK = 5001;
        public static final int SEND_PACKET = 7001;
    }


    /**
     * 直播间提现收入,转帐收入,成长值
     */
    public final static int TYPE_INCOME = 0;
    /**
     * 直播间红包奖励
     */
    public final static int TYPE_REWARD = 1;
    /**
     * 直播间房间积分
     */
    public final static int TYPE_ROOM = 2;

    /**
     * Relation-list codes in the numbering that IntentCode.FANS_TYPE documents; 2005 and 2006
     * continue past that list, so a new type needs a value not yet taken.
     */
    public final static int TYPE_IDOL = 2001;

    public final static int TYPE_FANS = 2002;

    public final static int TYPE_FRIENDS = 2003;

    public final static int TYPE_BLACKS = 2004;

    public final static int TYPE_NEWFRIENDS = 2005;


    public final static int TYPE_GROUPS = 2006;

    /**
     * In the FANS_TYPE numbering 1888 stands for chatroom members.
     */
    public final static int TYPE_ALL = 1888;

    /**
     * In that numbering 1999 stands for one-way follows.
     */
    public final static int TYPE_SINGLE = 1999;

    /**
     * Payment channel codes are strings ("12" here, "11" for CHARGE_ALIPAY), so compare them with
     * equals rather than ==.
     */
    public static final String CHARGE_WXPAY = "12";
    /**
     * 充值支付宝支付
     */
    public static final String CHARGE_ALIPAY = "11";

    /**
     * 分享qq标识
     */
    public final static int TYPE_QQ = 4;
    /**
     * 分享weixin
     */
    public final static int TYPE_WEIXIN = 3;


    public static class TIMCLOUND {
        public static final String SECRET_ID = "YOUR_TENCENT_CLOUD_SECRET_ID";//公钥
        public static final String SECRET_KEY = "YOUR_TENCENT_CLOUD_SECRET_KEY";//私钥
    }

}
