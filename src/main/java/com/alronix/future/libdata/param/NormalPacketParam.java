/*
 * Holds a packet sent into a group: the group id, a gold coin amount, a packet count and a
 * greeting. Nothing here ties goldCoin to quantity or checks either value. The ints default to 0
 * and greeting to null.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class NormalPacketParam extends BaseVo {
    /**
     * 群组id
     */
    private long groupId;
    /**
     *金币
     */
    private int goldCoin;
    /**
     *红包数量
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

    public int getGoldCoin() {
        return goldCoin;
    }

    /**
     * The amount is an int, so it cannot hold a value above Integer.MAX_VALUE.
     */
    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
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


}
