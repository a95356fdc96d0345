/*
 * Holds the same coin amount, greeting and count as NormalPacketParam but has no group id. Each
 * value sits in a plain field behind a getter and setter that do no checks.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class PacketParamVO extends BaseVo {
    /**
     * goldCoin : 0
     * greeting : string
     * quantity : 0
     */

    private int goldCoin;
    private String greeting;
    private int quantity;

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

    public int getQuantity() {
        return quantity;
    }

    /**
     * Any int is accepted, and 0 is also what the getter returns when this setter is never called.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
