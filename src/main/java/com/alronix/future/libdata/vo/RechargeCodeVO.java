/*
 * Holds one recharge code record: an int type, an amount as a BigDecimal so decimal money stays
 * exact, and a ctime string.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

import java.math.BigDecimal;

public class RechargeCodeVO extends BaseVo {
    private int type;
    private BigDecimal money;
    private String ctime;

    public int getType() {
        return type;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public String getCtime() {
        return ctime;
    }
}
