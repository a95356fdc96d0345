/*
 * Carries incomeMoney, platformRate, redPacket and todayRedPacket, all as strings. It has the same
 * fields as LiveToYuanbaoVO, with incomeMoney in place of liveMoney, and unlike BaseExchangeVO it
 * keeps platformRate as a String.
 */
package com.alronix.future.libdata.vo;

public class IncomeToYuanbaoVO {

    private String incomeMoney;
    private String platformRate;
    private String redPacket;
    private String todayRedPacket;

    public String getIncomeMoney() {
        return incomeMoney;
    }

    public void setIncomeMoney(String incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public String getPlatformRate() {
        return platformRate;
    }

    public void setPlatformRate(String platformRate) {
        this.platformRate = platformRate;
    }

    public String getRedPacket() {
        return redPacket;
    }

    public void setRedPacket(String redPacket) {
        this.redPacket = redPacket;
    }

    public String getTodayRedPacket() {
        return todayRedPacket;
    }

    public void setTodayRedPacket(String todayRedPacket) {
        this.todayRedPacket = todayRedPacket;
    }
}
