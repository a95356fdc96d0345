/*
 * Holds a recharge product offer: its id, the credited amount as an int, and the discount price as
 * ready-made display text.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class RechargeProdutVO extends BaseVo {
    private long id;
    /*到账元宝*/
    private int rechargeMoney;
    private String discountPriceShow;

    public long getId() {
        return id;
    }

    public int getRechargeMoney() {
        return rechargeMoney;
    }

    public String getDiscountPriceShow() {
        return discountPriceShow;
    }
}
