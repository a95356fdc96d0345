/*
 * Adds a liveMoney string to the shared exchange fields of BaseExchangeVO.
 */
package com.alronix.future.libdata.vo;

public class LiveExchangeVO extends BaseExchangeVO {

    private String liveMoney;

    public String getLiveMoney() {
        return liveMoney;
    }

    public void setLiveMoney(String liveMoney) {
        this.liveMoney = liveMoney;
    }

}
