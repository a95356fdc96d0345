/*
 * Request for a packet in a group: groupId, totalAmount, quantity and greeting; only greeting can
 * be read back, and the rest are write-only.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class MiraclePacketParam extends BaseVo {
    private long groupId;
    /**
     * totalAmount and quantity are ints, with no check here that either is positive.
     */
    private int totalAmount;
    private int quantity;
    private String greeting;

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public String getGreeting() {
        return greeting;
    }
}
