/*
 * Describes one red packet: the giver's face URL, nickname and greeting, its id and type, and the
 * four flags isDraw, isDrawAll, isExpire and isGiver. The flag accessors repeat the is prefix, as
 * in isIsDraw and setIsDraw, so a lookup by the name isDraw or setDraw finds no method.
 */
package com.alronix.future.libdata.vo;

public class DrawPacketVO {

    private String giverFaceUrl;
    private String giverNickname;
    private String greeting;
    private boolean isDraw;
    private boolean isDrawAll;
    private boolean isExpire;
    private boolean isGiver;
    private int type;
    /**
     * redpacketId is a primitive long, so it reads 0 until set, never null.
     */
    private long redpacketId;

    public String getGiverFaceUrl() {
        return giverFaceUrl;
    }

    public void setGiverFaceUrl(String giverFaceUrl) {
        this.giverFaceUrl = giverFaceUrl;
    }

    public String getGiverNickname() {
        return giverNickname;
    }

    public void setGiverNickname(String giverNickname) {
        this.giverNickname = giverNickname;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public boolean isIsDraw() {
        return isDraw;
    }

    public void setIsDraw(boolean isDraw) {
        this.isDraw = isDraw;
    }

    public boolean isIsDrawAll() {
        return isDrawAll;
    }

    public void setIsDrawAll(boolean isDrawAll) {
        this.isDrawAll = isDrawAll;
    }

    public boolean isIsExpire() {
        return isExpire;
    }

    public void setIsExpire(boolean isExpire) {
        this.isExpire = isExpire;
    }

    public boolean isIsGiver() {
        return isGiver;
    }

    public void setIsGiver(boolean isGiver) {
        this.isGiver = isGiver;
    }

    /**
     * The accessors for type are split, with setType placed at the end of the class.
     */
    public int getType() {
        return type;
    }

    public long getRedpacketId() {
        return redpacketId;
    }

    public void setRedpacketId(long redpacketId) {
        this.redpacketId = redpacketId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
