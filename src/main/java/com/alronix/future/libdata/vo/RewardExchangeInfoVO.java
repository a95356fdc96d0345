/*
 * Adds a text reward money value to whatever BaseExchangeVO holds, through one getter and setter
 * pair.
 */
package com.alronix.future.libdata.vo;

//兑换基础参数
public class RewardExchangeInfoVO extends BaseExchangeVO{
    private String rewardMoney;

    public String getRewardMoney() {
        return rewardMoney;
    }
    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

}
