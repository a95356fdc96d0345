/*
 * Describes one gift message: sender and receiver ids and nicknames, the gift id, name, picture
 * and coin value, quantity, greeting, content, message type, send time and a face URL. Every
 * numeric and flag field is boxed (Long, Integer, Boolean), so a getter returns null when the
 * value was never set. Unboxing such a null into a primitive throws NullPointerException.
 * toUserIdArray is a plain string kept beside the single toUserId, and the class never parses it.
 */
package com.alronix.future.libdata.vo;

public class GiftNocieVO {

    private String content;
    private String fromNickname;
    private Long fromUserId;
    private Integer giftGoldCoin;
    private Long giftId;
    private String giftName;
    private String greeting;
    private Long id;
    private Boolean isFree;
    private Integer msgType;
    private String pictureUrl;
    /**
     * sendTime is a string, not a parsed time, so any ordering by it depends on its text format.
     */
    private String sendTime;
    private String toNickname;
    private Long toUserId;
    private String toUserIdArray;
    private Integer quantity;
    private String faceUrl;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(Long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getToUserIdArray() {
        return toUserIdArray;
    }

    public void setToUserIdArray(String toUserIdArray) {
        this.toUserIdArray = toUserIdArray;
    }

    public Long getToUserId() {
        return toUserId;
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }

    public Long getGiftId() {
        return giftId;
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public Integer getGiftGoldCoin() {
        return giftGoldCoin;
    }

    public void setGiftGoldCoin(Integer giftGoldCoin) {
        this.giftGoldCoin = giftGoldCoin;
    }

    /**
     * The Boolean field isFree is exposed as getFree/setFree, so a lookup by the name isFree or
     * getIsFree finds no method.
     */
    public Boolean getFree() {
        return isFree;
    }

    public void setFree(Boolean free) {
        isFree = free;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
