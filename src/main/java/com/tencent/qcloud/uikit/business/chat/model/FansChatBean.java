/*
 * Mutable holder for one fan chat message: sender and receiver ids, a type code, free extra text,
 * a flag for the user's own messages, a numeric timestamp, a formatted publish time and an
 * optional gift. It has no logic, and every field is read and written through plain getters and
 * setters.
 */
package com.tencent.qcloud.uikit.business.chat.model;

import com.tencent.qcloud.uikit.common.component.gift.GiftBean;

public class FansChatBean {
    /**
     * TYPE_TEXT and TYPE_GIFT are the named values for msgType, but setMsgType does not check
     * against them, so any int is stored as given.
     */
    public static final int TYPE_TEXT = 0x60;
    public static final int TYPE_GIFT = 0x70;
    /**
     * Fields without a modifier are package-private, so classes in this package can read and write
     * them directly without the setters.
     */
    String fromId;
    String toId;

    private int msgType;

    String extra;
    boolean isMyself;
    /**
     * timtStamp and publishTime are set separately, and nothing here keeps the number and the
     * formatted text in agreement.
     */
    long timtStamp;
    String publishTime;
    GiftBean mGiftBean;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isMyself() {
        return isMyself;
    }

    public void setMyself(boolean myself) {
        isMyself = myself;
    }

    public long getTimtStamp() {
        return timtStamp;
    }

    public void setTimtStamp(long timtStamp) {
        this.timtStamp = timtStamp;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public GiftBean getGiftBean() {
        return mGiftBean;
    }

    public void setGiftBean(GiftBean giftBean) {
        this.mGiftBean = giftBean;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }
}
