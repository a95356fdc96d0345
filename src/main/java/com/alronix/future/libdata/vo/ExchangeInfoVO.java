/*
 * Adds an incomeMoney string to the shared exchange fields of BaseExchangeVO.
 */
package com.alronix.future.libdata.vo;

public class ExchangeInfoVO extends BaseExchangeVO {

    private String incomeMoney;

    public String getIncomeMoney() {
        return incomeMoney;
    }

    public void setIncomeMoney(String incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

}
