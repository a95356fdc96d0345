/*
 * Holds one gift sent to a single receiver in a group: the group, receiver and gift ids, a count
 * and a greeting. Fields start at 0 or null, and the setters store whatever they are given.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class GiftParam extends BaseVo {
    /**
     * 群组id
     */
    private long groupId;
    /**
        *接收人Id
     */
    private long receiveUserId;
    /**
     *礼物id
     */
    private long giftId;
    /**
     *礼物数量
     */
    private int quantity;

    /**
     * 祝福语
     */
    private String  greeting;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }


    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public long getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(long receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    /**
     * The count is an int with no range check, so zero or negative values are returned as they
     * were set.
     */
    public int getQuantity() {
        return quantity;
    }

    /**
     * No check is made here, so a count of 0 or less is stored unchanged.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
