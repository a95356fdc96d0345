/*
 * Holds one friend request record: the requesting user's profile details (face picture, medal
 * picture, gender, level, nickname, remark), the user ids on both sides, a record id, a remark, a
 * business type and a status code. Every field is read and written only through its matching
 * getter and setter, with no checks, so any value is stored as given, including null strings and
 * out-of-range codes.
 */
package com.alronix.future.libdata.vo;

public class NewFriendsVO {
    /**
     * Status codes for the status field; a freshly constructed instance has status 0, which
     * matches APPLY until setStatus is called.
     */
    public static final int APPLY=0;
    public static final int AGREE=1;
    public static final int REFUSE=2;

    private String addSource;
    private String fromUserAdornMedalPictureUrl;
    private String fromUserFaceUrl;
    private int fromUserGender;
    /**
     * fromUserId goes with the fromUser* profile fields, while toUserId is the only field about
     * the other side; both are 0 when never set.
     */
    private long fromUserId;
    private int fromUserLevel;
    private String fromUserNickname;
    private int businessType;
    private String fromUserRemark;
    private long id;
    private String remark;
    private int status;
    private long toUserId;

    public String getAddSource() {
        return addSource;
    }

    public void setAddSource(String addSource) {
        this.addSource = addSource;
    }

    public String getFromUserAdornMedalPictureUrl() {
        return fromUserAdornMedalPictureUrl;
    }

    public void setFromUserAdornMedalPictureUrl(String fromUserAdornMedalPictureUrl) {
        this.fromUserAdornMedalPictureUrl = fromUserAdornMedalPictureUrl;
    }

    public String getFromUserFaceUrl() {
        return fromUserFaceUrl;
    }

    public void setFromUserFaceUrl(String fromUserFaceUrl) {
        this.fromUserFaceUrl = fromUserFaceUrl;
    }

    public int getFromUserGender() {
        return fromUserGender;
    }

    public void setFromUserGender(int fromUserGender) {
        this.fromUserGender = fromUserGender;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public int getFromUserLevel() {
        return fromUserLevel;
    }

    public void setFromUserLevel(int fromUserLevel) {
        this.fromUserLevel = fromUserLevel;
    }

    public String getFromUserNickname() {
        return fromUserNickname;
    }

    public void setFromUserNickname(String fromUserNickname) {
        this.fromUserNickname = fromUserNickname;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getFromUserRemark() {
        return fromUserRemark;
    }

    public void setFromUserRemark(String fromUserRemark) {
        this.fromUserRemark = fromUserRemark;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int; nothing here limits it to APPLY, AGREE or REFUSE, so callers comparing
     * against those constants must handle other values.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }
}
