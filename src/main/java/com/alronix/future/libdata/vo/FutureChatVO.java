/*
 * A chat message that can also carry a gift: sender and receiver ids, text, gift id, name,
 * picture, coin value, quantity and greeting, plus return-gift and thank-you flags. Setters let
 * the same class describe a message built locally for sending, and isSelf decides which side it is
 * shown on.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.base.BaseVo;

public class FutureChatVO extends BaseVo {
    private long id;
    /**
     * An int code whose values are read as given.
     */
    private int msgType;
    private long fromUserId;
    private String fromNickname;
    private String faceUrl;
    private long toUserId;
    private String content;
    private long giftId;
    private String giftName;
    private String pictureUrl;
    private int giftGoldCoin;
    /**
     * Count of gifts sent in this message, separate from the per-gift coin value.
     */
    private int quantity;
    private String greeting;
    private boolean reBackGift;
    private boolean thanksTo;

    public long getId() {
        return id;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public long getToUserId() {
        return toUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getGiftGoldCoin() {
        return giftGoldCoin;
    }

    public void setGiftGoldCoin(int giftGoldCoin) {
        this.giftGoldCoin = giftGoldCoin;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public boolean isReBackGift() {
        return reBackGift;
    }

    public void setReBackGift(boolean reBackGift) {
        this.reBackGift = reBackGift;
    }

    public boolean isThanksTo() {
        return thanksTo;
    }

    public void setThanksTo(boolean thanksTo) {
        this.thanksTo = thanksTo;
    }

    /** A message is the login user's own when the user sent it. */
    public boolean isSelf() {
        // Compares fromUserId as a decimal string with the stored user_id preference, read on
        // every call. 1024 matches "1024" but not "01024" or " 1024", and a missing preference
        // gives no match.
        return String.valueOf(fromUserId).equals(BaseApplication.getSPUtils().getString("user_id"));
    }
}
