/*
 * Holds an emojiFilter string, a gameIndex int and a userid string; it adds gameIndex to the shape
 * of DiceVO, and gameIndex reads 0 until set.
 */
package com.alronix.future.libdata.vo;

public class Face {

    String emojiFilter;
    int gameIndex;
    String userid;

    public String getEmojiFilter() {
        return emojiFilter;
    }

    public void setEmojiFilter(String emojiFilter) {
        this.emojiFilter = emojiFilter;
    }

    public int getGameIndex() {
        return gameIndex;
    }

    public void setGameIndex(int gameIndex) {
        this.gameIndex = gameIndex;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
