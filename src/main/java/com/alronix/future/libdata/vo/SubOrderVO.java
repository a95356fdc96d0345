/*
 * Holds a success flag, false by default, and a recharge order id, 0 by default, each through a
 * plain getter and setter.
 */
package com.alronix.future.libdata.vo;

public class SubOrderVO {

    private boolean isSuccess;
    private long rechargeOrderId;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public long getRechargeOrderId() {
        return rechargeOrderId;
    }

    public void setRechargeOrderId(long rechargeOrderId) {
        this.rechargeOrderId = rechargeOrderId;
    }
}
