/*
 * Carries four text values, rewardMoney, platformRate, redPacket and todayRedPacket, each through
 * a plain getter and setter.
 */
package com.alronix.future.libdata.vo;

public class RewardToYuanbaoVO {
    /**
     * All four are Strings, so no number is parsed or checked here and callers must convert them
     * before doing arithmetic; each is null until set.
     */
    private String rewardMoney;
    private String platformRate;
    private String redPacket;

    public String getTodayRedPacket() {
        return todayRedPacket;
    }

    public void setTodayRedPacket(String todayRedPacket) {
        this.todayRedPacket = todayRedPacket;
    }

    private String todayRedPacket;

    public String getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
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
}
