/*
 * Holds the summary of one red packet for a viewer: packet id, type, giver face and nickname,
 * greeting, the viewer's own draw amount and four flags for drawn, fully drawn, expired and giver.
 * It shares most of these fields with PacketDrawDetail, but adds redpacketId and leaves out the
 * totals and the draw list. It is Serializable, so it can be written through Java serialization.
 */
package com.alronix.future.libdata.vo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it and stops older serialized instances from reading back.
 */
public class RedPacketInfoVO implements Serializable {

    private String giverFaceUrl;
    private String giverNickname;
    private String greeting;
    private boolean isDraw;
    private boolean isDrawAll;
    private boolean isExpire;
    private boolean isGiver;
    private double ownDrawAmount;
    private int type;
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

    public double getOwnDrawAmount() {
        return ownDrawAmount;
    }

    public void setOwnDrawAmount(double ownDrawAmount) {
        this.ownDrawAmount = ownDrawAmount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getRedpacketId() {
        return redpacketId;
    }

    public void setRedpacketId(long redpacketId) {
        this.redpacketId = redpacketId;
    }
}
