// Stand-in for the app's backend: one account as the server keeps it. Its fields carry the JSON names of the app's VOs
// (UserBaseInfoVo, UserHomeVO, PhoneLoginResult...); the transient ones never leave the server.
package com.alronix.future.server;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.server.FutureServer.Fail;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class User {
    long id;
    String memberId;
    String username;
    String mobile;
    String internatCode;
    String nickname;
    String selfSignature;
    /* the default face (Files), until the user sets their own */
    String faceUrl = FutureServer.running.url(Files.DEFAULT_FACE);
    String imSign;
    String registerTime;
    int gender;
    int agreeType;
    int registerType;
    int channel;
    /* the balances: 元宝 (charge_remain; recharge, gifts, packets, give-away), gift income, room (live) income, rewards */
    BigDecimal rechargeMoney = BigDecimal.ZERO;
    BigDecimal incomeMoney = BigDecimal.ZERO;
    transient BigDecimal liveMoney = BigDecimal.ZERO;
    transient BigDecimal rewardMoney = BigDecimal.ZERO;
    /* the charm level (1 to 30) that the profile shows as a badge */
    int charmLevel;
    /* the least a gift must be worth to reach this user (送礼阈值) */
    int giftGoldCoin;
    /* set by the certification endpoints; withdrawals need them */
    boolean isCertification;
    int signType;
    transient String realname;
    transient String alipayAccount;
    transient String weixinAccount;
    /* the bills (RechargeCodeVO rows), newest first */
    final transient List<Bill> bills = new ArrayList<>();
    /* the rewards for what invited users did (AwardUserAccountVO rows), newest first */
    final transient List<Object> awards = new ArrayList<>();
    /* the profile and settings (Profiles): birthday yyyy-MM-dd, who may apply directly (1), invisible (1), horn shield */
    String birthday;
    int allowType;
    int invisible;
    boolean isForbidTrumpet;
    transient int genderChanges;
    /* the users who reported this one, and the feedback this one sent */
    final transient List<User> informers = new ArrayList<>();
    final transient List<String> feedbacks = new ArrayList<>();
    /* the day of the last sign-in, the worn and the shown medal (Honours), the last uploaded location */
    transient String signDay;
    transient long adornMedal;
    transient long showMedal;
    transient double[] location;
    /* the md5 the app sends; null until the user sets one (an account made with an SMS code has none) */
    transient String password;
    transient User inviter;
    transient String token;

    /** One line of the user's bill; type as RechargeCordAdapter names them (1 充值, 2 消费, 3 收益, 5 奖励, 7 退款, 10 元宝转送...). */
    static class Bill {
        final int type;
        final BigDecimal money;
        final String ctime = now();

        Bill(int type, BigDecimal money) {
            this.type = type;
            this.money = money;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Takes amount off the 元宝 balance; NO_RECHARGE_MONEY when it is short. */
    void spend(BigDecimal amount, int billType) {
        if (rechargeMoney.compareTo(amount) < 0) throw new Fail(Server.NO_RECHARGE_MONEY, "余额不足，请先充值");
        rechargeMoney = rechargeMoney.subtract(amount);
        bills.add(0, new Bill(billType, amount.negate()));
    }

    /** Adds amount to the 元宝 balance. */
    void gain(BigDecimal amount, int billType) {
        rechargeMoney = rechargeMoney.add(amount);
        bills.add(0, new Bill(billType, amount));
    }
}
