/*
 * Holds one system or horn message: its content, sender and receiver details (id, nickname, medal,
 * font colour), gift name and size, and the system face picture, name, message type and sysTap
 * string. It keeps two separate int codes: type for the constants declared here, and sysMsgType.
 * Every member is a plain accessor with nothing derived.
 */
package com.alronix.future.libdata.vo;

public class SystemMsgVO {
    /**
     * Values for the type field; a new instance has type 0 and so reads as TYPE_SYSTEM until
     * setType is called, and setType accepts any int.
     */
    public static final int TYPE_SYSTEM = 0;
    public static final int TYPE_HORN   = 1;

    /**
     * content     : 内容
     * giftName   :  礼物名字
     * giftSize   :  数量大小
     * sysMsgType : 系统消息类型字段
     * sysTap : 跳转模块标示
     * toAdornMedal  装饰
     * toFontColor 字体颜色
     * toId 接收消息用户id
     * toNickname 接收消息用户昵称
     */

    private String content;
    private String fromAdornMedal;
    /**
     * Font colours are stored as Strings with no format check, so whatever text is set is returned
     * unchanged.
     */
    private String fromFontColor;
    /**
     * fromId and toId are longs defaulting to 0, so an unset sender or receiver reads as id 0
     * rather than null.
     */
    private long fromId;
    private String fromNickname;
    private String giftName;
    /**
     * giftSize is an int kept apart from giftName; setting one leaves the other unchanged.
     */
    private int giftSize;
    private String sysFaceUrl;
    /**
     * sysMsgType is independent of type; changing one does not change the other.
     */
    private int sysMsgType;
    private String sysName;
    private String sysTap;
    private int type;
    private String toAdornMedal;
    private String toFontColor;
    private long toId;
    private String toNickname;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromAdornMedal() {
        return fromAdornMedal;
    }

    public void setFromAdornMedal(String fromAdornMedal) {
        this.fromAdornMedal = fromAdornMedal;
    }

    public String getFromFontColor() {
        return fromFontColor;
    }

    public void setFromFontColor(String fromFontColor) {
        this.fromFontColor = fromFontColor;
    }

    public long getFromId() {
        return fromId;
    }

    public void setFromId(long fromId) {
        this.fromId = fromId;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftSize() {
        return giftSize;
    }

    public void setGiftSize(int giftSize) {
        this.giftSize = giftSize;
    }

    public String getSysFaceUrl() {
        return sysFaceUrl;
    }

    public void setSysFaceUrl(String sysFaceUrl) {
        this.sysFaceUrl = sysFaceUrl;
    }

    public int getSysMsgType() {
        return sysMsgType;
    }

    public void setSysMsgType(int sysMsgType) {
        this.sysMsgType = sysMsgType;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getSysTap() {
        return sysTap;
    }

    public void setSysTap(String sysTap) {
        this.sysTap = sysTap;
    }

    public String getToAdornMedal() {
        return toAdornMedal;
    }

    public long getToId() {
        return toId;
    }

    public void setToId(long toId) {
        this.toId = toId;
    }

    public void setToAdornMedal(String toAdornMedal) {
        this.toAdornMedal = toAdornMedal;
    }

    public String getToFontColor() {
        return toFontColor;
    }

    public void setToFontColor(String toFontColor) {
        this.toFontColor = toFontColor;
    }

    private long giftId;

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
