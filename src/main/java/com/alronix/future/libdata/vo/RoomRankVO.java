/*
 * Describes one room's place in a ranking: room id, name, cover, number, owner id, numeric ranking
 * with a display string, score with its unit, a tag, a hide-tag flag and a verify flag. Every
 * member is a plain accessor with no derived values.
 */
package com.alronix.future.libdata.vo;

public class RoomRankVO {

    /**
     * chatRoomId : 房间号id
     * isHideTag : 是否设置标签
     * ranking : 排名
     * rankingShow : 排名显示
     * roomNumber : 房间号
     * score : 分数
     * scoreUnit : 分数单位
     * tag : 标签名
     */

    private long chatRoomId;
    private String chatRoomName;
    private String cover;
    /**
     * Accessed through two pairs, isHideTag/setHideTag and isIsHideTag/setIsHideTag, that read and
     * write this same field, so either pair sees changes made by the other.
     */
    private boolean isHideTag;
    /**
     * ranking and rankingShow are stored apart; for example setting ranking to 3 does not fill in
     * rankingShow, which stays null until set.
     */
    private int ranking;
    private String rankingShow;
    /**
     * roomNumber is a String while chatRoomId is a long, so they are separate values and neither
     * is derived from the other.
     */
    private String roomNumber;
    private int score;
    private String scoreUnit;
    private String tag;
    private boolean isVerify;


    private long ownerId;

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public boolean isVerify() {
        return isVerify;
    }

    public void setVerify(boolean verify) {
        isVerify = verify;
    }

    public long getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public boolean isHideTag() {
        return isHideTag;
    }

    public void setHideTag(boolean hideTag) {
        isHideTag = hideTag;
    }

    public String getChatRoomName() {
        return chatRoomName;
    }

    public void setChatRoomName(String chatRoomName) {
        this.chatRoomName = chatRoomName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isIsHideTag() {
        return isHideTag;
    }

    public void setIsHideTag(boolean isHideTag) {
        this.isHideTag = isHideTag;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getRankingShow() {
        return rankingShow;
    }

    public void setRankingShow(String rankingShow) {
        this.rankingShow = rankingShow;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getScoreUnit() {
        return scoreUnit;
    }

    public void setScoreUnit(String scoreUnit) {
        this.scoreUnit = scoreUnit;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
