/*
 * Carries the values for sending a gift to several chat room users at once: a business type, a
 * business id, an owner flag and a list of receiver ids, all behind getters and setters that do no
 * checks.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

import java.util.List;

public class ChatRoomSendAllGiftParam extends BaseVo {
    /**
     * businessType : 0
     * isOwnerIn : 0
     * receiveUserIds : [0]
     * businessId : 0
     */

    private int businessType;
    private int isOwnerIn;
    private List<Long> receiveUserIds;
    /**
     * Held as a String here, while RoomGiftParam keeps businessId as a long.
     */
    private String businessId;

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getIsOwnerIn() {
        return isOwnerIn;
    }

    public void setIsOwnerIn(int isOwnerIn) {
        this.isOwnerIn = isOwnerIn;
    }

    public List<Long> getReceiveUserIds() {
        return receiveUserIds;
    }

    /**
     * Stores the caller's own list rather than a copy, and null is stored as is.
     */
    public void setReceiveUserIds(List<Long> receiveUserIds) {
        this.receiveUserIds = receiveUserIds;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
}
