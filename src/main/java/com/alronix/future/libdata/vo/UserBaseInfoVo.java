/*
 * Holds a user's base account data as a mutable bean: each private field has one getter and one
 * setter that store and return the value exactly as given, with no validation or conversion. The
 * no-argument constructor leaves ints and longs at 0, booleans false and every object field null,
 * so readers must be ready for null strings and a null rechargeMoney until the matching setter has
 * run. Coded states such as glorySpecialEffects, effectStatus or registerType are raw ints, and no
 * setter limits them to a set of values.
 */
package com.alronix.future.libdata.vo;

import java.math.BigDecimal;

public class UserBaseInfoVo {
    /**
     * The class never compares against these constants; setGlorySpecialEffects stores any int, so
     * a value other than 0 or 1 passes through unchanged.
     */
    public static final int EFFECTS_ON = 1;//开启荣耀特效
    public static final int EFFECTS_OFF = 0;//关闭荣耀特效
    /**
     * A String identifier kept separately from the long id below; neither is derived from the
     * other here.
     */
    private String memberId;

    private int bindingType;


    private String remark;

    private String registerTime;
    private String faceUrl;

    private String username;

    private int invisible;

    private int allowType;

    private int gender;
    private String nickname;
    private String selfSignature;

    private int level;

    private int groupType;
    private String adornMedalPictureUrl;
    /**
     * A long that reads 0 when never set, so an unset room and a room with id 0 cannot be told
     * apart from this object alone.
     */
    private long chatRoomId;
    private int signType;
    private int charmLevel;//魅力等级
    private int powerLevel;//权利等级
    /**
     * Its default of 0 equals EFFECTS_OFF, so a freshly built instance reports the effect as off
     * until setGlorySpecialEffects(1) is called.
     */
    private int glorySpecialEffects;//荣耀特效状态0:关，1:开
    private String charmTitle;
    private String powerTitle;
    /**
     * Defaults to false, so an instance filled without this flag reports the password as not
     * empty.
     */
    private boolean passwordEmpty;
    /**
     * BigDecimal keeps decimal amounts exact, for example 0.10 stays 0.10 rather than a binary
     * approximation, but the field is null when unset and must be checked before any arithmetic.
     */
    private BigDecimal rechargeMoney;//充值金额元

    private int inviteType;
    private String inviteUserFaceUrl;

    private String birthday;
    private String imSign;

    private long id;
    private int agreeType;
    /**
     * Kept as text, unlike rechargeMoney; nothing here parses or formats it, so callers get
     * whatever string was set.
     */
    private String incomeMoney;


    private String mobile;
    private int isDelete;
    /**
     * An int that defaults to 0, which per its comment is the off state, so unset instances report
     * the community effect as off.
     */
    private int effectStatus;//1开启社区装备特效0关闭社区装备特效
    private int registerType;

    /**
     * Creates an empty instance; every value arrives later through the setters.
     */
    public UserBaseInfoVo() {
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

    public int getGlorySpecialEffects() {
        return glorySpecialEffects;
    }

    public void setGlorySpecialEffects(int glorySpecialEffects) {
        this.glorySpecialEffects = glorySpecialEffects;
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

    public boolean isPasswordEmpty() {
        return passwordEmpty;
    }

    public void setPasswordEmpty(boolean passwordEmpty) {
        this.passwordEmpty = passwordEmpty;
    }

    public String getAdornMedalPictureUrl() {
        return adornMedalPictureUrl;
    }

    public void setAdornMedalPictureUrl(String adornMedalPictureUrl) {
        this.adornMedalPictureUrl = adornMedalPictureUrl;
    }

    public long getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public int getEffectStatus() {
        return effectStatus;
    }

    public void setEffectStatus(int effectStatus) {
        this.effectStatus = effectStatus;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getIncomeMoney() {
        return incomeMoney;
    }

    public void setIncomeMoney(String incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public int getAgreeType() {
        return agreeType;
    }

    public void setAgreeType(int agreeType) {
        this.agreeType = agreeType;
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

    /**
     * Returns 0 when setId was never called.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImSign() {
        return imSign;
    }

    public void setImSign(String imSign) {
        this.imSign = imSign;
    }

    public int getInvisible() {
        return invisible;
    }

    public void setInvisible(int invisible) {
        this.invisible = invisible;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }

    public String getUsername() {
        return username;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    /**
     * Sits after the signType accessors but pairs with getUsername above; both use the username
     * field.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the stored instance itself, which is null until setRechargeMoney has run.
     */
    public BigDecimal getRechargeMoney() {
        return rechargeMoney;
    }

    /**
     * Stores the reference as passed; null is accepted and later returned by the getter.
     */
    public void setRechargeMoney(BigDecimal rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public int getInviteType() {
        return inviteType;
    }

    public void setInviteType(int inviteType) {
        this.inviteType = inviteType;
    }

    public String getInviteUserFaceUrl() {
        return inviteUserFaceUrl;
    }

    public void setInviteUserFaceUrl(String inviteUserFaceUrl) {
        this.inviteUserFaceUrl = inviteUserFaceUrl;
    }
}
