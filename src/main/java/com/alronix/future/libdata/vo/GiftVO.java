/*
 * A gift from the catalogue plus the state of a pending send. Catalogue fields are read-only,
 * while quantity, checked, receiverId, groupId and the two nicknames are set by the picker before
 * sending. toImGift then copies the message-relevant part into an IMGiftVO.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class GiftVO extends BaseVo {
    private long id;
    private String name;
    private String pictureUrl;
    private int goldCoin;
    private int wealth;
    private String greeting;
    private String remark;
    private int quantity;
    /**
     * A boolean here, unlike the int effect codes in EggPool and AwardVO.
     */
    private boolean isEffects;
    private boolean checked;
    /**
     * Target of the send, set locally. toImGift does not copy it, nor groupId, remark or checked.
     */
    private String receiverId;
    private long groupId;
    private String reciveNickName;
    private String sendNickName;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public int getWealth() {
        return wealth;
    }

    public String getGreeting() {
        return greeting;
    }

    public String getRemark() {
        return remark;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isEffects() {
        return isEffects;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /**
     * There are no getters for the two nicknames; they leave only through toImGift.
     */
    public void setReciveNickName(String reciveNickName) {
        this.reciveNickName = reciveNickName;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }

    /**
     * Flips the selection. setChecked sets it outright.
     */
    public void toggle() {
        checked = !checked;
    }
    
    /** The IM message form of this gift, with the sender and receiver names set so far. */
    public IMGiftVO toImGift() {
        // Copies values at call time, so nicknames or quantity set later don't reach the returned
        // object. id is carried as shopId and isEffects as setEffect.
        IMGiftVO vo = new IMGiftVO();
        vo.setShopId(id);
        vo.setGiftName(name);
        vo.setPictureUrl(pictureUrl);
        vo.setGoldCoin(goldCoin);
        vo.setWealth(wealth);
        vo.setGreeting(greeting);
        vo.setQuantity(quantity);
        vo.setEffect(isEffects);
        vo.setReciveNickName(reciveNickName);
        vo.setSendNickName(sendNickName);
        return vo;
    }
}
