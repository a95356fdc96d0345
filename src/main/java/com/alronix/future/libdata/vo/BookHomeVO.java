/*
 * Holds the int counts blackSize, fansSize, friendSize, idolSize and groupSize, plus the newFriend
 * flag and a note string. Every count is a primitive int that reads 0 until set, never null.
 */
package com.alronix.future.libdata.vo;

public class BookHomeVO {

    private int blackSize;
    private int fansSize;
    private int friendSize;
    private int idolSize;
    //0是没有好友申请，1是有
    private int newFriend;
    private String note;
    private int groupSize;

    public int getBlackSize() {
        return blackSize;
    }

    public void setBlackSize(int blackSize) {
        this.blackSize = blackSize;
    }

    public int getFansSize() {
        return fansSize;
    }

    public void setFansSize(int fansSize) {
        this.fansSize = fansSize;
    }

    public int getFriendSize() {
        return friendSize;
    }

    public void setFriendSize(int friendSize) {
        this.friendSize = friendSize;
    }

    public int getIdolSize() {
        return idolSize;
    }

    public void setIdolSize(int idolSize) {
        this.idolSize = idolSize;
    }

    public int getNewFriend() {
        return newFriend;
    }

    /**
     * Takes the raw int rather than a boolean, so values other than 0 and 1 are stored as given.
     */
    public void setNewFriend(int newFriend) {
        this.newFriend = newFriend;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getGroupSize() {
        return groupSize;
    }

    public void setGroupSize(int groupSize) {
        this.groupSize = groupSize;
    }
}
