/*
 * A gift purchase option: id, coins received and the BigDecimal recharge amount.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

import java.math.BigDecimal;

public class GiftDetailVO extends BaseVo {
    private long id;
    private int goldCoin;
    private BigDecimal rechargeMoney;

    public long getId() {
        return id;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public BigDecimal getRechargeMoney() {
        return rechargeMoney;
    }
}
