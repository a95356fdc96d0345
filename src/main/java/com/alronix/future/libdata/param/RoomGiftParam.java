/*
 * Holds a room gift sent to one or more users: the business type and id, the gift id, a count, a
 * greeting, a receiver list, an owner flag and a backpacksId. It shares businessType, isOwnerIn,
 * receiveUserIds and businessId with ChatRoomSendAllGiftParam, but here businessId is a long
 * rather than a String. Every field is read and written through plain accessors with no checks.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

import java.util.List;

public class RoomGiftParam extends BaseVo {
    /**
     * businessType : 0
     * giftId : 0
     * greeting : string
     * quantity : 0
     * receiveUserIds : [0]
     * businessId : 0
     */

    private int businessType;
    private long giftId;
    private String greeting;
    private int quantity;
    private List<Long> receiveUserIds;
    private long businessId;
    /**
     * An int flag rather than a boolean, so any int value is accepted; it is 0 when unset.
     */
    private int isOwnerIn;
    /**
     * Defaults to 0 when setBackpacksId is never called, and that cannot be told apart from an
     * explicit 0.
     */
    private long backpacksId;

    public long getBackpacksId() {
        return backpacksId;
    }

    public void setBackpacksId(long backpacksId) {
        this.backpacksId = backpacksId;
    }

    public int getIsOwnerIn() {
        return isOwnerIn;
    }

    public void setIsOwnerIn(int isOwnerIn) {
        this.isOwnerIn = isOwnerIn;
    }

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public List<Long> getReceiveUserIds() {
        return receiveUserIds;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to it show through
     * getReceiveUserIds.
     */
    public void setReceiveUserIds(List<Long> receiveUserIds) {
        this.receiveUserIds = receiveUserIds;
    }

}
