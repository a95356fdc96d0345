/*
 * Holds one user's entry in a chat room: profile pictures and nickname, gender, age and charm
 * values, ids for the record, room, user and member, a role code, a position, follow and room VIP
 * flags, and a check flag that toggle flips. The role constants give names to roleType values, and
 * every other member is a plain getter or setter.
 */
package com.alronix.future.libdata.vo;

public class RoomUserVO {
    /**
     * Role codes for roleType; a new instance has roleType 0 and so reads as ROLE_MEMBER until
     * setRoleType is called, and setRoleType stores any int without checking it against these five
     * values.
     */
    public static final int ROLE_MEMBER   = 0;
    public static final int ROLE_MANAGER  = 1;
    public static final int ROLE_OWNER    = 2;
    public static final int ROLE_NOT_MEMBER = -1;
   public static final int ROLE_SVIP = 3;

    private String adornMedalPictureUrl;
    /**
     * charm is a String and charmData an int, held and set separately with no conversion between
     * them.
     */
    private String charm;
    private long chatRoomId;
    private String ciAdornMedalPictureUrl;
    private String ciFaceUrl;
    private String faceUrl;
    private int gender;
    private long id;
    /**
     * memberId is a String, unlike the long id, userId and chatRoomId, so it holds text rather
     * than a number.
     */
    private String memberId;
    private String nickname;
    private int roleType;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or write it
     * directly without isCheck, setCheck or toggle.
     */
    boolean check;
    private int positon;
    private int charmData;
    private boolean isFollow;
    private String age;
    private boolean chatRoomVipFlag;
    private long userId;

    public boolean isChatRoomVipFlag() {
        return chatRoomVipFlag;
    }

    public void setChatRoomVipFlag(boolean chatRoomVipFlag) {
        this.chatRoomVipFlag = chatRoomVipFlag;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public int getCharmData() {
        return charmData;
    }

    public void setCharmData(int charmData) {
        this.charmData = charmData;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAdornMedalPictureUrl() {
        return adornMedalPictureUrl;
    }

    public void setAdornMedalPictureUrl(String adornMedalPictureUrl) {
        this.adornMedalPictureUrl = adornMedalPictureUrl;
    }

    public String getCharm() {
        return charm;
    }

    public void setCharm(String charm) {
        this.charm = charm;
    }

    public long getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getCiAdornMedalPictureUrl() {
        return ciAdornMedalPictureUrl;
    }

    public void setCiAdornMedalPictureUrl(String ciAdornMedalPictureUrl) {
        this.ciAdornMedalPictureUrl = ciAdornMedalPictureUrl;
    }

    public String getCiFaceUrl() {
        return ciFaceUrl;
    }

    public void setCiFaceUrl(String ciFaceUrl) {
        this.ciFaceUrl = ciFaceUrl;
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public boolean isCheck() {
        return check;
    }

    public int getPositon() {
        return positon;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Inverts check in place; starting from the default false, one call leaves it true and a
     * second call returns it to false.
     */
    public void toggle(){
        this.check = !check;
    }
}
