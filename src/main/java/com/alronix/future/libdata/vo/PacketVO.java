/*
 * Describes one gift entry with its gift id, record id, name, picture url, gold coin value,
 * quantity, size, status, wealth figure and two int flags, each exposed through a plain getter and
 * setter.
 */
package com.alronix.future.libdata.vo;

public class PacketVO{
    /**
     * canUse and isEffects are ints rather than booleans, so any int is stored; nothing here
     * restricts them to 0 or 1.
     */
    private int canUse;
    private long giftId;
    private int goldCoin;
    private long id;
    private int isEffects;
    private String name;
    private String pictureUrl;
    private int quantity;
    public int getCanUse() {
        return canUse;
    }
    public void setCanUse(int canUse) {
        this.canUse = canUse;
    }
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsEffects() {
        return isEffects;
    }

    public void setIsEffects(int isEffects) {
        this.isEffects = isEffects;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWealth() {
        return wealth;
    }

    public void setWealth(int wealth) {
        this.wealth = wealth;
    }

    /**
     * Declared after the accessors that use them; Java resolves instance fields across the whole
     * class body, so the order has no effect, and all three default to 0.
     */
    private int size;
    private int status;
    private int wealth;

}
