/*
 * Holds an incomeAmount int and a list of UserGiftsBean records, each with giver, gift name,
 * picture, give time, quantity, coin value and acknowledge and free flags. Apart from the initial
 * list, the class only stores what it is given and computes nothing.
 */
package com.alronix.future.libdata.vo;

import java.util.ArrayList;
import java.util.List;

public class GiftReceiveVO {

    private int incomeAmount;
    /**
     * Starts as an empty ArrayList, so a fresh instance returns an empty list rather than null.
     * setUserGifts replaces the list by reference and can set it to null.
     */
    private List<UserGiftsBean> userGifts=new ArrayList<>();

    public int getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(int incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public List<UserGiftsBean> getUserGifts() {
        return userGifts;
    }

    public void setUserGifts(List<UserGiftsBean> userGifts) {
        this.userGifts = userGifts;
    }

    /**
     * Static nested class, so records can be created without an enclosing GiftReceiveVO.
     */
    public static class UserGiftsBean {

        private String giftName;
        private String giveTime;
        /**
         * The flag accessors repeat the is prefix (isIsAcknowledge, isIsFree), while the setters
         * are setIsAcknowledge and setIsFree.
         */
        private boolean isAcknowledge;
        private long giftOrderId;
        private String giverNickname;
        private long giverId;
        /**
         * id, giftOrderId, giverId and userId are primitive longs, so missing values read as 0,
         * never null.
         */
        private long id;
        private long userId;
        private String pictureUrl;
        private boolean isFree;
        private int quantity;
        /**
         * goldCoin is a long here, while the outer incomeAmount is an int.
         */
        private long goldCoin;

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiveTime() {
            return giveTime;
        }

        public void setGiveTime(String giveTime) {
            this.giveTime = giveTime;
        }

        public String getGiverNickname() {
            return giverNickname;
        }

        public void setGiverNickname(String giverNickname) {
            this.giverNickname = giverNickname;
        }

        public long getGiftOrderId() {
            return giftOrderId;
        }

        public void setGiftOrderId(long giftOrderId) {
            this.giftOrderId = giftOrderId;
        }

        public long getGoldCoin() {
            return goldCoin;
        }

        public void setGoldCoin(long goldCoin) {
            this.goldCoin = goldCoin;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public boolean isIsAcknowledge() {
            return isAcknowledge;
        }

        public void setIsAcknowledge(boolean isAcknowledge) {
            this.isAcknowledge = isAcknowledge;
        }

        public boolean isIsFree() {
            return isFree;
        }

        public void setIsFree(boolean isFree) {
            this.isFree = isFree;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public long getGiverId() {
            return giverId;
        }

        public void setGiverId(long giverId) {
            this.giverId = giverId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
