/*
 * Carries account and rate settings: two account strings, alipayAccount and weixinAccount, each
 * with an int status, plus bindingType, signType, a certification flag, realname, platformRate and
 * two red packet amounts. ExchangeInfoVO and LiveExchangeVO extend it with one balance string
 * each, so changes here reach both.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class BaseExchangeVO extends BaseVo {
    private String alipayAccount;
    /**
     * Status and type codes are raw ints with no named constants here, and they read 0 until set.
     */
    private int alipayStatus;
    private int bindingType;
    private boolean isCertification;
    /**
     * platformRate is an int here but a String in IncomeToYuanbaoVO and LiveToYuanbaoVO, so values
     * move between them only through conversion.
     */
    private int platformRate;
    private String realname;
    private String redPacket;
    private int signType;
    private String todayRedPacket;
    private String weixinAccount;
    private int weixinStatus;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public int getAlipayStatus() {
        return alipayStatus;
    }

    public void setAlipayStatus(int alipayStatus) {
        this.alipayStatus = alipayStatus;
    }

    public int getBindingType() {
        return bindingType;
    }

    public void setBindingType(int bindingType) {
        this.bindingType = bindingType;
    }

    /**
     * The boolean field isCertification is exposed as isCertification/setCertification, so no
     * getIsCertification or setIsCertification exists.
     */
    public boolean isCertification() {
        return isCertification;
    }

    public void setCertification(boolean certification) {
        isCertification = certification;
    }

    public int getPlatformRate() {
        return platformRate;
    }

    public void setPlatformRate(int platformRate) {
        this.platformRate = platformRate;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getRedPacket() {
        return redPacket;
    }

    public void setRedPacket(String redPacket) {
        this.redPacket = redPacket;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public String getTodayRedPacket() {
        return todayRedPacket;
    }

    public void setTodayRedPacket(String todayRedPacket) {
        this.todayRedPacket = todayRedPacket;
    }

    public String getWeixinAccount() {
        return weixinAccount;
    }

    public void setWeixinAccount(String weixinAccount) {
        this.weixinAccount = weixinAccount;
    }

    public int getWeixinStatus() {
        return weixinStatus;
    }

    public void setWeixinStatus(int weixinStatus) {
        this.weixinStatus = weixinStatus;
    }
}
