/*
 * Carries a user's own profile fields together with balances, level titles, follow, fan and friend
 * counts and several flags, as a mutable bean extending BaseVo. The accessors store and return
 * values unchanged, with no validation and no copying, so a list handed to a setter stays shared
 * with the caller and any unset list or string reads as null. Most fields are package-private, so
 * other classes in this package can read or write them without going through the accessors; the
 * invite fields and the charm and power fields are private. Boolean fields named with an is prefix
 * use accessors that drop it, such as isCertification() and setCertification(boolean).
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

import java.math.BigDecimal;
import java.util.List;

public class UserHomeVO extends BaseVo {
    /**
     * Named values only: no setter here checks its input against them, so any int is stored as
     * given.
     */
    public static final int NOT_ALLOW_APPLY = 0;//不允许直接申请
    public static final int ALLOW_APPLY = 1;//允许直接申请
    /**
     * Note the numbering: ONLINE is 0 and OFFLINE is 1, the reverse of the apply constants above,
     * where 0 is the refusing state.
     */
    public static final int ONLINE = 0;//上线
    public static final int OFFLINE = 1;//离线(隐身)
    String memberId;
    String adornMedalPictureUrl;

    int allowType;
    int bindingType;
    String birthday;
    /**
     * A second String date alongside birthday; nothing here derives one from the other, so each
     * must be set on its own.
     */
    String briefBirthday;
    /**
     * Stored as raw text; no colour parsing happens in this class.
     */
    String color;
    String faceUrl;
    int gender;
    int invisible;
    /**
     * Its accessors are isHideOldPassword() and setHideOldPassword(boolean); the setter assigns
     * the field directly since the parameter name differs.
     */
    boolean isHideOldPassword;
    int level;

    String mobile;
    String nickname;
    int registerType;
    String selfSignature;
    String username;
    boolean isForbidTrumpet;//true禁止使用小喇叭 false可以使用
    /**
     * Neither list has an initial value, so both read as null until set, and the getters hand back
     * the same list object, so changes made by a caller show up here.
     */
    List<String> medalPictureUrls;
    List<String> topicPictureUrls;
    /*我的余额 使用*/
    BigDecimal rechargeMoney;
    /**
     * An int counter that reads 0 when unset.
     */
    int giftGoldCoin;//礼物金币
    private String issueUrl;
    private String inviteUserFaceUrl;//邀请人的头像
    /**
     * Defaults to 0, which by the documented scheme means the user is neither invited nor an
     * inviter, so a new instance reports no invite relation.
     */
    private int inviteType;//inviteType（0：都不是被邀请，1：是被邀请人，2：是邀请人）
    /*我的收入*/
    String incomeMoney;

    //魅力等级
    private int charmLevel;
    //权利等级
    private int powerLevel;
    //魅力称号
    private String charmTitle;
    //权利称号
    private String powerTitle;


    //我的关注
    int idolAmount;
    //我的粉丝
    int fansAmount;
    //我的友谊
    int friendAmount;

    //版本更新
    String htmlUpgrade;
    //身份验证
    boolean isCertification;

    /**
     * Builds an empty instance; the fields are filled later through setters or direct package
     * access.
     */
    public UserHomeVO() {
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public void setPowerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    public String getCharmTitle() {
        return charmTitle;
    }

    public void setCharmTitle(String charmTitle) {
        this.charmTitle = charmTitle;
    }

    public String getPowerTitle() {
        return powerTitle;
    }

    public void setPowerTitle(String powerTitle) {
        this.powerTitle = powerTitle;
    }

    public int getIdolAmount() {
        return idolAmount;
    }

    public void setIdolAmount(int idolAmount) {
        this.idolAmount = idolAmount;
    }

    public int getFansAmount() {
        return fansAmount;
    }

    public void setFansAmount(int fansAmount) {
        this.fansAmount = fansAmount;
    }

    public int getFriendAmount() {
        return friendAmount;
    }

    public void setFriendAmount(int friendAmount) {
        this.friendAmount = friendAmount;
    }

    public String getAdornMedalPictureUrl() {
        return adornMedalPictureUrl;
    }

    public void setAdornMedalPictureUrl(String adornMedalPictureUrl) {
        this.adornMedalPictureUrl = adornMedalPictureUrl;
    }

    public int getAllowType() {
        return allowType;
    }

    public void setAllowType(int allowType) {
        this.allowType = allowType;
    }

    public int getBindingType() {
        return bindingType;
    }

    public void setBindingType(int bindingType) {
        this.bindingType = bindingType;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBriefBirthday() {
        return briefBirthday;
    }

    public void setBriefBirthday(String briefBirthday) {
        this.briefBirthday = briefBirthday;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGiftGoldCoin() {
        return giftGoldCoin;
    }

    public void setGiftGoldCoin(int giftGoldCoin) {
        this.giftGoldCoin = giftGoldCoin;
    }

    public String getHtmlUpgrade() {
        return htmlUpgrade;
    }

    public void setHtmlUpgrade(String htmlUpgrade) {
        this.htmlUpgrade = htmlUpgrade;
    }

    public String getIncomeMoney() {
        return incomeMoney;
    }

    public void setIncomeMoney(String incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public int getInvisible() {
        return invisible;
    }

    public void setInvisible(int invisible) {
        this.invisible = invisible;
    }

    /**
     * Named without the is prefix of the field; setCertification writes the same field.
     */
    public boolean isCertification() {
        return isCertification;
    }

    public void setCertification(boolean certification) {
        isCertification = certification;
    }

    public boolean isForbidTrumpet() {
        return isForbidTrumpet;
    }

    /**
     * Assigns isForbidTrumpet directly; the parameter name differs so no this qualifier is needed.
     */
    public void setForbidTrumpet(boolean forbidTrumpet) {
        isForbidTrumpet = forbidTrumpet;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Returns the live list or null; adding to it changes this object's state.
     */
    public List<String> getMedalPictureUrls() {
        return medalPictureUrls;
    }

    /**
     * Keeps the caller's list rather than a copy.
     */
    public void setMedalPictureUrls(List<String> medalPictureUrls) {
        this.medalPictureUrls = medalPictureUrls;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public BigDecimal getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(BigDecimal rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }

    public List<String> getTopicPictureUrls() {
        return topicPictureUrls;
    }

    public void setTopicPictureUrls(List<String> topicPictureUrls) {
        this.topicPictureUrls = topicPictureUrls;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIssueUrl() {
        return issueUrl;
    }

    public void setIssueUrl(String issueUrl) {
        this.issueUrl = issueUrl;
    }

    public String getInviteUserFaceUrl() {
        return inviteUserFaceUrl;
    }

    public void setInviteUserFaceUrl(String inviteUserFaceUrl) {
        this.inviteUserFaceUrl = inviteUserFaceUrl;
    }

    public int getInviteType() {
        return inviteType;
    }

    public void setInviteType(int inviteType) {
        this.inviteType = inviteType;
    }

    public boolean isHideOldPassword() {
        return isHideOldPassword;
    }

    public void setHideOldPassword(boolean hideOldPassword) {
        isHideOldPassword = hideOldPassword;
    }
}
