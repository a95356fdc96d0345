/*
 * Room entity for one fans chat message, mapped through getter and setter pairs, with each field a
 * column named after it. The sessionId index serves queries that filter by session. Most gift
 * fields are Strings, and both a text sendTime and a numeric timeStamp are kept.
 */
package com.alronix.future.libdata.persistent;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A fans chat message kept in Room's FansChatMsg table; sessionId is indexed for the per-session query.
 */
@Entity(indices = {@Index("sessionId")})
public class FansChatMsg {
    // The String id is the primary key and is not generated, so callers must set a non-null id
    // before insert, and one row exists per id.
    @PrimaryKey
    @NonNull
    private String id;
    // status is a plain int with no range kept here; it defaults to 0.
    private int status;
    private String sessionId;
    // curLoginId is a boxed Long, so its column can be null, unlike the primitive fields, which
    // are stored as 0 or false when unset.
    private Long curLoginId;
    private String content;
    private String faceUrl;
    private String fromNickname;
    private String fromUserId;
    // giftGoldCoin, giftId, isFree and quantity are Strings, so comparing or sorting them works on
    // text, where "10" sorts before "9".
    private String giftGoldCoin;
    private String giftId;
    private String giftName;
    private String greeting;
    private String isFree;
    private String msgType;
    private String pictureUrl;
    private String quantity;
    private String toNickname;
    private String toUserId;
    // sendTime is text while timeStamp is a long; ordering by timeStamp compares numbers, and
    // ordering by sendTime compares text.
    private String sendTime;
    // With the field named isSelf, the accessor pair is isSelf() and setSelf(), which Room matches
    // to the isSelf column.
    private boolean isSelf;
    private long timeStamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    // Returns null when no login id was stored, so unboxing the result into a long throws.
    public Long getCurLoginId() {
        return curLoginId;
    }

    public void setCurLoginId(Long curLoginId) {
        this.curLoginId = curLoginId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getGiftGoldCoin() {
        return giftGoldCoin;
    }

    public void setGiftGoldCoin(String giftGoldCoin) {
        this.giftGoldCoin = giftGoldCoin;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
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

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
