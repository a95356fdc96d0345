/*
 * Holds a user's profile plus relationship flags such as fans, idol, friend, follow and online
 * state, as a mutable bean extending BaseVo. Every field is private and reached through a getter
 * and setter that assign and return values unchanged, with no validation. Unlike every other
 * field, the two picture-URL lists start as empty ArrayLists, so a new instance returns empty
 * lists rather than null, though a setter can still replace them with null. The boolean accessors
 * follow two naming patterns: isIdol, isBlac, isBlacked and isFans use isX and setX, while
 * certification, follow, friend and online use isIsX and setIsX.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

import java.util.ArrayList;
import java.util.List;

public class UserProfileVo extends BaseVo {
    /**
     * Stored as a String on its own; it is not computed from birthday here, so the two can
     * disagree if set separately.
     */
    private String age;
    private String adornMedalPictureUrl;
    private String remark;
    private int allowType;
    private int bindingType;
    private String birthday;
    private String briefBirthday;
    private String color;
    private String faceUrl;
    /**
     * A long here, whereas the matching count in UserHomeVO is an int; both read 0 when unset.
     */
    private long fansAmount;
    private int gender;
    private int charmLevel;//魅力等级
    private int powerLevel;//权利等级
    /**
     * Has no named constants in this class; any int is stored as given.
     */
    private int glorySpecialEffects;
    private String charmTitle;
    private String powerTitle;

    /**
     * isBlac and isBlacked are independent booleans; no code here keeps them in step, and both
     * default to false.
     */
    private boolean isBlac;
    private boolean isBlacked;
    private boolean isCertification;
    private boolean isFans;
    private boolean isIdol;
    private boolean isFriend;
    /**
     * Independent of isIdol and isFans: setting one flag does not change the others.
     */
    private boolean isFollow;//关注&取关 专用字段 其它为兼容
    private boolean isOnline;
    /**
     * A long kept apart from the String memberId below; neither is derived from the other.
     */
    private long id;
    private String memberId;
    private String nickname;
    private String selfSignature;
    private String username;
    private long idolAmount;
    /**
     * Initialised to empty lists so that a freshly built instance returns empty lists, not null,
     * until a setter replaces them.
     */
    private List<String> medalPictureUrls = new ArrayList<>();
    private List<String> topicPictureUrls = new ArrayList<>();

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public String getCharmTitle() {
        return charmTitle;
    }

    public void setCharmTitle(String charmTitle) {
        this.charmTitle = charmTitle;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public void setPowerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    public String getPowerTitle() {
        return powerTitle;
    }

    public void setPowerTitle(String powerTitle) {
        this.powerTitle = powerTitle;
    }

    public int getGlorySpecialEffects() {
        return glorySpecialEffects;
    }

    public void setGlorySpecialEffects(int glorySpecialEffects) {
        this.glorySpecialEffects = glorySpecialEffects;
    }

    public String getAdornMedalPictureUrl() {
        return adornMedalPictureUrl;
    }

    public void setAdornMedalPictureUrl(String adornMedalPictureUrl) {
        this.adornMedalPictureUrl = adornMedalPictureUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isIdol() {
        return isIdol;
    }

    public void setIdol(boolean idol) {
        isIdol = idol;
    }

    public boolean isBlac() {
        return isBlac;
    }

    public void setBlac(boolean blac) {
        isBlac = blac;
    }

    public boolean isBlacked() {
        return isBlacked;
    }

    public void setBlacked(boolean blacked) {
        isBlacked = blacked;
    }

    public boolean isFans() {
        return isFans;
    }

    public void setFans(boolean fans) {
        isFans = fans;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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

    public long getFansAmount() {
        return fansAmount;
    }

    public void setFansAmount(long fansAmount) {
        this.fansAmount = fansAmount;
    }

    public long getIdolAmount() {
        return idolAmount;
    }

    public void setIdolAmount(long idolAmount) {
        this.idolAmount = idolAmount;
    }

    /**
     * Double is prefix because the field itself is named isCertification; the pair is
     * isIsCertification and setIsCertification.
     */
    public boolean isIsCertification() {
        return isCertification;
    }

    public void setIsCertification(boolean isCertification) {
        this.isCertification = isCertification;
    }

    /**
     * Returns false until setIsFollow(true) is called.
     */
    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isIsFriend() {
        return isFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public boolean isIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the live list, so adding to it changes this object; it is empty on a new instance.
     */
    public List<String> getMedalPictureUrls() {
        return medalPictureUrls;
    }

    /**
     * Stores the given reference without copying; passing null makes the getter return null
     * afterwards.
     */
    public void setMedalPictureUrls(List<String> medalPictureUrls) {
        this.medalPictureUrls = medalPictureUrls;
    }

    public List<String> getTopicPictureUrls() {
        return topicPictureUrls;
    }

    /**
     * Same sharing rule as setMedalPictureUrls: the caller's list is kept, not copied.
     */
    public void setTopicPictureUrls(List<String> topicPictureUrls) {
        this.topicPictureUrls = topicPictureUrls;
    }
}
