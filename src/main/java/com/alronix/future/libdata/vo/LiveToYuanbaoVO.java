/*
 * Carries liveMoney, platformRate, redPacket and todayRedPacket, all as strings with no parsing or
 * checks, so null or non-numeric values pass through unchanged. It mirrors IncomeToYuanbaoVO, with
 * liveMoney in place of incomeMoney.
 */
package com.alronix.future.libdata.vo;

public class LiveToYuanbaoVO {

    private String liveMoney;
    private String platformRate;
    private String redPacket;
    private String todayRedPacket;

    public String getLiveMoney() {
        return liveMoney;
    }

    public void setLiveMoney(String liveMoney) {
        this.liveMoney = liveMoney;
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
