/*
 * Pairs an emoji string with a userid string, both package-private fields with plain getters and
 * setters.
 */
package com.alronix.future.libdata.vo;

public class DiceVO {

    String emoji;
    String userid;

    public String getEmoji() {
        return emoji;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
