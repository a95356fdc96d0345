// Stand-in for the app's backend: the wallet. Recharge orders go to WeChat or Alipay and stay unpaid (no pay service
// confirms a payment here, so nothing is credited); bills; give-away of 元宝 between users; income, room (live) income
// and rewards (for what invited users did) withdrawn to a bound Alipay or WeChat account or exchanged into 元宝; binding
// those accounts by SMS code.
package com.alronix.future.server;

import static com.alronix.future.server.Gifts.row;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libdata.param.AliPayParam;
import com.alronix.future.libdata.param.WxPayParam;
import com.alronix.future.libdata.vo.AwardUserAccountVO;
import com.alronix.future.libdata.vo.ExchangeInfoVO;
import com.alronix.future.libdata.vo.ExchangeRecordVO;
import com.alronix.future.libdata.vo.GiveAwayListVO;
import com.alronix.future.libdata.vo.IncomeToYuanbaoVO;
import com.alronix.future.libdata.vo.LiveExchangeVO;
import com.alronix.future.libdata.vo.LiveToYuanbaoVO;
import com.alronix.future.libdata.vo.RechargeCodeListVO;
import com.alronix.future.libdata.vo.RechargeProdutVO;
import com.alronix.future.libdata.vo.RewardExchangeInfoVO;
import com.alronix.future.libdata.vo.RewardToYuanbaoVO;
import com.alronix.future.libdata.vo.SubOrderVO;
import com.alronix.future.server.FutureServer.Call;
import com.alronix.future.server.FutureServer.Fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

class Wallet {
    /* price in 元 = 元宝 received */
    private static final int[] PRODUCTS = {6, 30, 98, 298, 648};
    /* the three kinds of earnings: their VO names and the bill types of a withdrawal and of an exchange into 元宝 */
    private static final String[] KINDS = {"income", "live", "reward"};
    private static final int[] WITHDRAW_BILL = {4, 9, 6};
    private static final int[] YUANBAO_BILL = {3, 8, 5};
    private final List<Order> orders = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final FutureServer server;

    static class Order {
        long id;
        User user;
        int product;
        String rechargeType;
        String tradeNo = UUID.randomUUID().toString().replace("-", "");
    }

    static class Withdrawal {
        User user;
        int kind;
        BigDecimal money;
        String applyTime = User.now();
    }

    Wallet(FutureServer s) {
        server = s;
        s.on("recharge/getRechargeProductList", c -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < PRODUCTS.length; i++) {
                list.add(s.as(RechargeProdutVO.class, row("id", i + 1, "rechargeMoney", PRODUCTS[i], "discountPriceShow", String.valueOf(PRODUCTS[i]))));
            }
            return list;
        });
        s.on("recharge/submitRechargeOrder", c -> {
            int product = num(c, "rechargeProductId");
            String type = c.need("rechargeType");
            if (product < 1 || product > PRODUCTS.length || !(type.equals("1") || type.equals("2"))) throw new Fail(Server.WRONG_PARAM, "参数错误");
            Order o = new Order();
            o.id = orders.size() + 1;
            o.user = c.user();
            o.product = PRODUCTS[product - 1];
            o.rechargeType = type;
            orders.add(o);
            return s.as(SubOrderVO.class, row("isSuccess", true, "rechargeOrderId", o.id));
        });
        s.on("pay/getWxpayInfoForRecharge", c -> {
            Order o = order(c, "2");
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            return s.as(WxPayParam.class, row("appid", "YOUR_WX_APP_ID", "partnerid", "future", "prepayid", "wx" + o.tradeNo,
                    "packageValue", "Sign=WXPay", "noncestr", nonce, "timestamp", time, "sign", BaseUtil.getSign(o.tradeNo + nonce + time)));
        });
        s.on("pay/getAlipayInfoForRecharge", c -> {
            Order o = order(c, "1");
            return s.as(AliPayParam.class, row("orderInfo", "out_trade_no=" + o.tradeNo + "&total_amount=" + o.product + "&subject=" + o.product + "元宝"));
        });
        // the pay services never confirm a payment here: every order stays unpaid
        s.on("pay/getWxpayResult", c -> false);
        s.on("pay/getAlipayResult", c -> false);
        s.on("user/recharge/recode", c -> s.as(RechargeCodeListVO.class, row("list", page(c.user().bills, c))));
        s.on("user/give/getUserInfo", c -> {
            String str = c.need("str");
            List<Object> list = server.accounts.users.stream().filter(u -> u.memberId.startsWith(str))
                    .map(u -> row("id", u.id, "memberID", u.memberId, "nickname", u.nickname, "faceUrl", u.faceUrl)).collect(Collectors.toList());
            return s.as(GiveAwayListVO.class, row("list", page(list, c)));
        });
        s.on("user/give/save", c -> {
            User from = c.user();
            if (!from.memberId.equals(c.get("from"))) throw new Fail(Server.NOACCESS, "只能转送自己的元宝");
            User to = server.accounts.users.stream().filter(u -> u.memberId.equals(c.get("to"))).findFirst()
                    .orElseThrow(() -> new Fail(Server.WRONG_PARAM, "用户不存在"));
            if (to == from) throw new Fail(Server.WRONG_PARAM, "请勿向自己赠送");
            int num = num(c, "num");
            if (num < 1) throw new Fail(Server.WRONG_PARAM, "输入数量应大于0");
            from.spend(BigDecimal.valueOf(num), 10);
            to.gain(BigDecimal.valueOf(num), 10);
            return true;
        });
        s.on("user/getIncomeExchangeInfo", c -> s.as(ExchangeInfoVO.class, info(c.user(), 0)));
        s.on("user/getLiveExchangeInfo", c -> s.as(LiveExchangeVO.class, info(c.user(), 1)));
        s.on("user/getRewardExchangeInfo", c -> s.as(RewardExchangeInfoVO.class, info(c.user(), 2)));
        s.on("user/getIncomeToRechargeInfo", c -> s.as(IncomeToYuanbaoVO.class, info(c.user(), 0)));
        s.on("user/getLiveToRechargeInfo", c -> s.as(LiveToYuanbaoVO.class, info(c.user(), 1)));
        s.on("user/getRewardToRechargeInfo", c -> s.as(RewardToYuanbaoVO.class, info(c.user(), 2)));
        s.on("user/getRewardAccountDetailList", c -> page(c.user().awards, c).stream().map(a -> s.as(AwardUserAccountVO.class, a))
                .collect(Collectors.toList()));
        for (int i = 0; i < KINDS.length; i++) {
            int kind = i;
            String name = Character.toUpperCase(KINDS[i].charAt(0)) + KINDS[i].substring(1);
            s.on("withdraw/" + KINDS[i] + "Exchange", c -> withdraw(c, kind));
            s.on("exchange/" + KINDS[i] + "Exchange", c -> {
                User u = c.user();
                BigDecimal money = take(u, kind, amount(c));
                u.gain(money, YUANBAO_BILL[kind]);
                return true;
            });
            s.on("withdraw/get" + name + "WithdrawList", c -> page(withdrawals(c.user(), kind), c).stream()
                    .map(w -> s.as(ExchangeRecordVO.class, row("applyTime", w.applyTime, "withdrawAmountShow", w.money.toPlainString())))
                    .collect(Collectors.toList()));
            s.on("withdraw/get" + name + "WithdrawAmount", c -> withdrawals(c.user(), kind).stream()
                    .map(w -> w.money).reduce(BigDecimal.ZERO, BigDecimal::add).toPlainString());
        }
        s.on("user/sendBindingAlipayCode", c -> {
            User u = c.user();
            if (u.mobile == null) throw new Fail(Server.NO_BIND_MOBILE, "请先绑定手机号");
            return server.accounts.send("alipay", u.mobile);
        });
        s.on("user/bindingAlipay", c -> {
            User u = c.user();
            server.accounts.check("alipay", u.mobile, c.need("verificationCode"));
            u.alipayAccount = c.need("alipayAccount");
            u.realname = c.need("realName");
            return true;
        });
        s.on("user/sendBindingWeixinCode", c -> {
            String mobile = c.need("mobile");
            if (!mobile.equals(c.user().mobile)) throw new Fail(Server.PHONE_NOT_ALLOW, "不是您绑定的手机号");
            return server.accounts.send("weixin", mobile);
        });
        s.on("user/bindingWeixin", c -> {
            User u = c.user();
            server.accounts.check("weixin", u.mobile, c.need("verificationCode"));
            u.weixinAccount = c.need("weixinAccount");
            return true;
        });
    }

    /* the caller's order for this pay type */
    private Order order(Call c, String rechargeType) {
        long id = Long.parseLong(c.need("orderId"));
        return orders.stream().filter(o -> o.id == id && o.user == c.user() && o.rechargeType.equals(rechargeType)).findFirst()
                .orElseThrow(() -> new Fail(Server.WRONG_PARAM, "订单不存在"));
    }

    /* what the exchange pages show: the kind's money (all of it can be exchanged today), the bound accounts and the checks */
    private Object info(User u, int kind) {
        BigDecimal money = balance(u, kind);
        return row(KINDS[kind] + "Money", money, "redPacket", money, "todayRedPacket", money, "platformRate", 0,
                "alipayAccount", u.alipayAccount, "alipayStatus", u.alipayAccount == null ? 0 : 1,
                "weixinAccount", u.weixinAccount, "weixinStatus", u.weixinAccount == null ? 0 : 1,
                "bindingType", u.mobile == null ? 0 : 1, "isCertification", u.isCertification, "signType", u.signType,
                "realname", u.realname == null ? "" : u.realname);
    }

    /** A withdrawal of 50 to 10000 元 to the bound account; the user must have a phone, a real name and the signed protocol. */
    private boolean withdraw(Call c, int kind) {
        User u = c.user();
        BigDecimal money = amount(c);
        if (money.compareTo(BigDecimal.valueOf(50)) < 0 || money.compareTo(BigDecimal.valueOf(10000)) > 0) {
            throw new Fail(Server.WRONG_PARAM, "兑换金额须在50元到10000元之间");
        }
        String type = c.need("withdrawType");
        if (type.equals("1") && u.alipayAccount == null) throw new Fail(Server.NO_BIND_ALIPAY, "请先绑定支付宝");
        if (type.equals("2") && u.weixinAccount == null) throw new Fail(Server.NO_BIND_WEIXIN, "请先绑定微信");
        if (u.mobile == null) throw new Fail(Server.NO_BIND_MOBILE, "请先绑定手机号");
        if (!u.isCertification) throw new Fail(Server.NO_CERTIFICATION, "请先实名认证");
        if (u.signType != 1) throw new Fail(Server.NO_SIGN_PROTOCOL, "请先签约");
        Withdrawal w = new Withdrawal();
        w.user = u;
        w.kind = kind;
        w.money = take(u, kind, money);
        withdrawals.add(0, w);
        u.bills.add(0, new User.Bill(WITHDRAW_BILL[kind], money.negate()));
        return true;
    }

    /** A reward for what a user that u invited did (51 充值奖励, 52 收礼奖励, 53 平台奖励), onto u's reward balance; no pay service confirms a recharge here, so only a test credits one. */
    static void reward(User u, User from, int businessType, BigDecimal money) {
        u.rewardMoney = u.rewardMoney.add(money);
        u.awards.add(0, row("businessType", businessType, "memberId", from.memberId, "briefCtime", User.now(), "money", money));
    }

    private List<Withdrawal> withdrawals(User u, int kind) {
        return withdrawals.stream().filter(w -> w.user == u && w.kind == kind).collect(Collectors.toList());
    }

    private static BigDecimal balance(User u, int kind) {
        return kind == 0 ? u.incomeMoney : kind == 1 ? u.liveMoney : u.rewardMoney;
    }

    /* takes money off the kind's balance; ERROR when it is short */
    private static BigDecimal take(User u, int kind, BigDecimal money) {
        BigDecimal left = balance(u, kind).subtract(money);
        if (money.signum() <= 0 || left.signum() < 0) throw new Fail(Server.ERROR, "可兑换金额不足");
        if (kind == 0) u.incomeMoney = left;
        else if (kind == 1) u.liveMoney = left;
        else u.rewardMoney = left;
        return money;
    }

    private static BigDecimal amount(Call c) {
        try {
            return new BigDecimal(c.need("exchangeMoney"));
        } catch (NumberFormatException e) {
            throw new Fail(Server.WRONG_PARAM, "参数错误: exchangeMoney");
        }
    }

    /** The page curPage (from 1) of pageSize rows; all rows without paging parameters. */
    static <T> List<T> page(List<T> all, Call c) {
        int size = c.get("pageSize") == null ? Math.max(1, all.size()) : num(c, "pageSize");
        int from = c.get("curPage") == null ? 0 : Math.max(0, (num(c, "curPage") - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** The integer parameter; WRONG_PARAM when it is missing or not a number. */
    static int num(Call c, String name) {
        try {
            return Integer.parseInt(c.need(name));
        } catch (NumberFormatException e) {
            throw new Fail(Server.WRONG_PARAM, "参数错误: " + name);
        }
    }

    static User user(FutureServer s, long id) {
        return s.accounts.users.stream().filter(u -> u.id == id).findFirst().orElseThrow(() -> new Fail(Server.WRONG_PARAM, "用户不存在"));
    }
}
