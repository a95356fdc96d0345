/*
 * Carries the state of one red packet as seen by a viewer: the giver's face and nickname, the
 * greeting, quantity and total amount, how much and how many have been drawn, the viewer's own
 * draw amount, flags for drawn, fully drawn, expired and giver, and a list of draw entries of the
 * nested RedpacketDetailsBean type. The outer object holds the list reference, and each bean
 * carries one entry's time, amount, face, nickname, ids and best-luck flag. All members are plain
 * accessors with no computed values, so figures such as drawAmount are not derived from the list
 * and can disagree with it if set independently.
 */
package com.alronix.future.libdata.vo;

import java.util.ArrayList;
import java.util.List;

public class PacketDrawDetail {

    private String drawAllInterval;

    /**
     * drawAmount and ownDrawAmount are doubles while totalAmount is an int, so comparing them
     * mixes integer and floating point arithmetic; for example totalAmount 10 against drawAmount
     * 9.99 compares 10.0 with 9.99.
     */
    private double drawAmount;

    private int drawQuantity;
    private String giverFaceUrl;
    private String giverNickname;

    private String greeting;
    /**
     * The four boolean flags default to false and use isIsX/setIsX accessor names, which keep the
     * field name with its is prefix.
     */
    private boolean isDraw;
    private boolean isDrawAll;
    private boolean isExpire;
    private boolean isGiver;
    private double ownDrawAmount;
    private int quantity;
    private int totalAmount;
    private int type;
    /**
     * Starts as an empty ArrayList, so getRedpacketDetails returns a non-null list unless
     * setRedpacketDetails is passed null.
     */
    private List<RedpacketDetailsBean> redpacketDetails = new ArrayList<>();

    public String getDrawAllInterval() {
        return drawAllInterval;
    }

    public void setDrawAllInterval(String drawAllInterval) {
        this.drawAllInterval = drawAllInterval;
    }

    public double getDrawAmount() {
        return drawAmount;
    }

    public void setDrawAmount(double drawAmount) {
        this.drawAmount = drawAmount;
    }

    public int getDrawQuantity() {
        return drawQuantity;
    }

    public void setDrawQuantity(int drawQuantity) {
        this.drawQuantity = drawQuantity;
    }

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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<RedpacketDetailsBean> getRedpacketDetails() {
        return redpacketDetails;
    }

    /**
     * Stores the given reference itself, so later changes to the caller's list show through this
     * object and the other way round.
     */
    public void setRedpacketDetails(List<RedpacketDetailsBean> redpacketDetails) {
        this.redpacketDetails = redpacketDetails;
    }

    public static class RedpacketDetailsBean {

        private String drawTime;
        private double amount;
        private String faceUrl;
        /**
         * Read and written by two accessor pairs, isIsBestLuck/setIsBestLuck and
         * isBestLuck/setBestLuck, which share this one field, so a change through either pair is
         * seen by both.
         */
        private boolean isBestLuck;

        private String nickname;
        private long redpacketId;
        private long userId;



        public String getDrawTime() {
            return drawTime;
        }

        public void setDrawTime(String drawTime) {
            this.drawTime = drawTime;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public boolean isIsBestLuck() {
            return isBestLuck;
        }

        public void setIsBestLuck(boolean isBestLuck) {
            this.isBestLuck = isBestLuck;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public boolean isBestLuck() {
            return isBestLuck;
        }

        public void setBestLuck(boolean bestLuck) {
            isBestLuck = bestLuck;
        }

        public long getRedpacketId() {
            return redpacketId;
        }

        public void setRedpacketId(long redpacketId) {
            this.redpacketId = redpacketId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }

}
