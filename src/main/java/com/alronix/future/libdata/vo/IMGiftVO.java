/*
 * Describes one gift: name, picture, quantity, coin value, sort and wealth ints, sender and
 * receiver ids and nicknames, the sender face URL, a greeting, shopId, seat index, an effect flag
 * and an effect file name. It extends BaseVo and implements Android's Checkable, so a selection
 * state lives in the object itself. setChecked stores that state, isChecked reads it and toggle
 * flips it. The checked flag is kept apart from the gift fields and has no effect on them.
 */
package com.alronix.future.libdata.vo;

import android.widget.Checkable;

import com.alronix.future.libcommon.base.BaseVo;

public class IMGiftVO extends BaseVo implements Checkable {

    private String giftName;
    private String reciveNickName;
    private long reciveId;
    private String sendNickName;
    private long sendId;
    private boolean isFree;
    private String pictureUrl;
    private int quantity;
    private int sort;
    private int wealth;
    /**
     * isCheck has package access and defaults to false, so a new gift starts unchecked.
     */
    boolean isCheck;
    private String sendFaceUrl;
    private int goldCoin;
    private String greeting;
    //商店id
    private long shopId;
    private boolean isEffects;
    /**
     * seatIndex defaults to 0, so an unset index cannot be told apart from seat 0.
     */
    private int seatIndex;
    //特效动画的名字
    private String effectFileName;
    /**
     * Mixed snake and camel case is kept in the field and its accessors, so they are
     * getRecive_adornMedalPictureUrl and setRecive_adornMedalPictureUrl.
     */
    private String recive_adornMedalPictureUrl;

    public String getRecive_adornMedalPictureUrl() {
        return recive_adornMedalPictureUrl;
    }

    public void setRecive_adornMedalPictureUrl(String recive_adornMedalPictureUrl) {
        this.recive_adornMedalPictureUrl = recive_adornMedalPictureUrl;
    }

    public String getEffectFileName() {
        return effectFileName;
    }

    public void setEffectFileName(String effectFileName) {
        this.effectFileName = effectFileName;
    }
    public int getSeatIndex() {
        return seatIndex;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public long getSendId() {
        return sendId;
    }

    public void setSendId(long sendId) {
        this.sendId = sendId;
    }

    public long getReciveId() {
        return reciveId;
    }

    public void setReciveId(long reciveId) {
        this.reciveId = reciveId;
    }

    /**
     * The field isEffects is read and written through isEffect/setEffect, names that drop the
     * trailing s.
     */
    public boolean isEffect() {
        return isEffects;
    }

    public void setEffect(boolean effects) {
        isEffects = effects;
    }

    public String getSendFaceUrl() {
        return sendFaceUrl;
    }

    public void setSendFaceUrl(String sendFaceUrl) {
        this.sendFaceUrl = sendFaceUrl;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    /**
     * isFree is exposed as isIsFree/setIsFree, as in GiftReceiveVO.UserGiftsBean but unlike the
     * getFree/setFree pair in GiftNocieVO.
     */
    public boolean isIsFree() {
        return isFree;
    }

    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getWealth() {
        return wealth;
    }

    public void setWealth(int wealth) {
        this.wealth = wealth;
    }

    @Override
    public void setChecked(boolean checked) {
        isCheck = checked;
    }

    @Override
    public boolean isChecked() {
        return isCheck;
    }

    @Override
    public void toggle() {
        // Goes through setChecked rather than writing isCheck directly, so an override of
        // setChecked also sees toggles.
        setChecked(!isCheck);
    }

    public String getSendNickName() {
        return sendNickName;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }

    public String getReciveNickName() {
        return reciveNickName;
    }

    public void setReciveNickName(String reciveNickName) {
        this.reciveNickName = reciveNickName;
    }
}
