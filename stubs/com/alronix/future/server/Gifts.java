// Stand-in for the app's backend: the gift catalog and gift orders. The shop sends a gift to random users, the contacts
// page to chosen users or to random idols or fans, the chat to one user; the free gift goes to a random user once a day.
// Each sending debits the giver's 元宝 and adds the gifts' worth to each receiver's income. Received and sent lists,
// receivers, thanks, threshold.
package com.alronix.future.server;

import static com.alronix.future.server.Wallet.num;
import static com.alronix.future.server.Wallet.page;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libdata.vo.GiftDetailVO;
import com.alronix.future.libdata.vo.GiftReceiveVO;
import com.alronix.future.libdata.vo.GiftReceverVO;
import com.alronix.future.libdata.vo.GiftSendVO;
import com.alronix.future.libdata.vo.GiftThresholdVO;
import com.alronix.future.libdata.vo.GiftVO;
import com.alronix.future.server.FutureServer.Call;
import com.alronix.future.server.FutureServer.Fail;
import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class Gifts {
    private static final int[] THRESHOLDS = {0, 10, 52, 520};
    private final List<Gift> gifts = new ArrayList<>();
    private final Gift freeGift = new Gift(100, "小星星", 0);
    /* newest first */
    private final List<Order> orders = new ArrayList<>();
    final List<Received> received = new ArrayList<>();
    /* user -> the day (yyyy-MM-dd) of their last free gift */
    private final Map<User, String> freeDay = new HashMap<>();
    private final FutureServer server;

    static class Gift {
        final long id;
        final String name;
        final String pictureUrl = "";
        final int goldCoin;
        final int wealth;

        Gift(long id, String name, int goldCoin) {
            this.id = id;
            this.name = name;
            this.goldCoin = goldCoin;
            this.wealth = goldCoin;
        }
    }

    /* one sending: each receiver gets `quantity` of the gift */
    static class Order {
        long id;
        User giver;
        Gift gift;
        int quantity;
        String greeting;
        String sendTime = User.now();
        final List<User> receivers = new ArrayList<>();
    }

    static class Received {
        long id;
        Order order;
        User receiver;
        boolean isFree;
        boolean isAcknowledge;
    }

    Gifts(FutureServer s) {
        server = s;
        String[] names = {"玫瑰", "棒棒糖", "爱心", "蛋糕", "跑车", "城堡"};
        int[] coins = {1, 5, 10, 52, 520, 1314};
        for (int i = 0; i < names.length; i++) gifts.add(new Gift(i + 1, names[i], coins[i]));
        s.on("gift/getGiftList", c -> page(gifts, c).stream().map(g -> s.as(GiftVO.class, g)).collect(Collectors.toList()));
        s.on("gift/getFreeGift", c -> s.as(GiftVO.class, freeGift));
        s.on("gift/getGiftDetail", c -> {
            Gift gift = gift(c.need("giftId"));
            return s.as(GiftDetailVO.class, row("id", gift.id, "goldCoin", gift.goldCoin, "rechargeMoney", c.user().rechargeMoney));
        });
        s.on("gift/randomLargess", c -> send(c, c.user(), gift(c.need("giftId")), 1, random(c.user(), num(c, "quantity"), c.get("type")), false));
        s.on("gift/assignLargess", c -> {
            List<User> to = new ArrayList<>();
            JsonElement ids = c.raw("receiveUserIds");
            if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) to.add(Wallet.user(s, id.getAsLong()));
            return send(c, c.user(), gift(c.need("giftId")), 1, to, false);
        });
        s.on("gift/orientLargess", c -> send(c, c.user(), gift(c.need("giftId")), num(c, "quantity"),
                Collections.singletonList(Wallet.user(s, Long.parseLong(c.need("receiveUserId")))), false));
        s.on("gift/freeRandomLargess", c -> {
            User u = c.user();
            String today = User.now().substring(0, 10);
            if (today.equals(freeDay.get(u))) throw new Fail(Server.ERROR, "今天已经送过免费礼物了");
            send(c, u, freeGift, 1, random(u, 1, null), true);
            freeDay.put(u, today);
            return true;
        });
        s.on("gift/getSendGiftList", c -> {
            User u = c.user();
            List<Order> mine = orders.stream().filter(o -> o.giver == u).collect(Collectors.toList());
            return page(mine, c).stream().map(o -> s.as(GiftSendVO.class, row("id", o.id, "giftName", o.gift.name,
                    "pictureUrl", o.gift.pictureUrl, "quantity", o.quantity * o.receivers.size(),
                    "goldCoin", o.gift.goldCoin * o.quantity * o.receivers.size(), "sendTime", o.sendTime,
                    "receiveNicknames", o.receivers.stream().map(r -> r.nickname).collect(Collectors.toList()))))
                    .collect(Collectors.toList());
        });
        s.on("gift/getReceiveGiftList", c -> {
            User u = c.user();
            List<Received> mine = received.stream().filter(r -> r.receiver == u).collect(Collectors.toList());
            List<Object> rows = page(mine, c).stream().map(r -> row("id", r.id, "giftOrderId", r.order.id, "userId", u.id,
                    "giftName", r.order.gift.name, "pictureUrl", r.order.gift.pictureUrl, "quantity", r.order.quantity,
                    "goldCoin", r.order.gift.goldCoin * r.order.quantity, "giveTime", r.order.sendTime,
                    "giverId", r.order.giver.id, "giverNickname", r.order.giver.nickname,
                    "isFree", r.isFree, "isAcknowledge", r.isAcknowledge)).collect(Collectors.toList());
            return s.as(GiftReceiveVO.class, row("incomeAmount", u.incomeMoney.intValue(), "userGifts", rows));
        });
        s.on("gift/getReceiveGiftUserList", c -> {
            long id = Long.parseLong(c.need("giftOrderId"));
            Order order = orders.stream().filter(o -> o.id == id).findFirst().orElseThrow(() -> new Fail(Server.WRONG_PARAM, "订单不存在"));
            if (order.giver != c.user()) throw new Fail(Server.NOACCESS, "无权查看");
            return page(order.receivers, c).stream().map(r -> s.as(GiftReceverVO.class, r)).collect(Collectors.toList());
        });
        s.on("gift/acknowledge", c -> {
            long id = Long.parseLong(c.need("userGiftId"));
            Received r = received.stream().filter(g -> g.id == id && g.receiver == c.user()).findFirst()
                    .orElseThrow(() -> new Fail(Server.WRONG_PARAM, "礼物不存在"));
            r.isAcknowledge = true;
            return true;
        });
        s.on("user/getGiftGoldCoinList", c -> {
            List<Object> list = new ArrayList<>();
            for (int v : THRESHOLDS) list.add(s.as(GiftThresholdVO.class, row("dataName", v == 0 ? "不限" : v + "元宝", "dataValue", String.valueOf(v))));
            return list;
        });
        s.on("user/modifyGiftGoldCoin", c -> {
            int value = num(c, "giftGoldCoin");
            boolean known = false;
            for (int v : THRESHOLDS) known |= v == value;
            if (!known) throw new Fail(Server.WRONG_PARAM, "参数错误: giftGoldCoin");
            c.user().giftGoldCoin = value;
            return true;
        });
    }

    Gift gift(String id) {
        long giftId = Long.parseLong(id);
        return gifts.stream().filter(g -> g.id == giftId).findFirst().orElseThrow(() -> new Fail(Server.WRONG_PARAM, "礼物不存在"));
    }

    /* `count` other users picked at random: among the giver's idols (type 1) or fans (type 2, the contacts' gift page), else
       among all; NO_RANDOM_USER when there are fewer */
    private List<User> random(User giver, int count, String type) {
        List<User> others = new ArrayList<>("1".equals(type) ? server.contacts.idols(giver)
                : "2".equals(type) ? server.contacts.fans(giver) : server.accounts.users);
        others.remove(giver);
        if (count < 1 || others.size() < count) throw new Fail(Server.NO_RANDOM_USER, "没有足够的用户可以赠送");
        Collections.shuffle(others);
        return others.subList(0, count);
    }

    /** The giver pays quantity x the gift for each receiver; each receiver's income grows by what they got. */
    boolean send(Call c, User giver, Gift gift, int quantity, List<User> to, boolean free) {
        if (quantity < 1 || to.isEmpty() || to.contains(giver)) throw new Fail(Server.WRONG_PARAM, "参数错误");
        BigDecimal each = BigDecimal.valueOf((long) gift.goldCoin * quantity);
        if (gift.goldCoin > 0) giver.spend(each.multiply(BigDecimal.valueOf(to.size())), 2);
        Order order = new Order();
        order.id = orders.size() + 1;
        order.giver = giver;
        order.gift = gift;
        order.quantity = quantity;
        order.greeting = c.get("greeting");
        order.receivers.addAll(to);
        orders.add(0, order);
        for (User u : to) {
            Received r = new Received();
            r.id = received.size() + 1;
            r.order = order;
            r.receiver = u;
            r.isFree = free;
            received.add(0, r);
            if (gift.goldCoin > 0) {
                u.incomeMoney = u.incomeMoney.add(each);
                u.bills.add(0, new User.Bill(3, each));
                server.rooms.gift(0, giver, u, each.longValue());
            }
        }
        return true;
    }

    /** A JSON-ready row from name, value pairs. */
    static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) row.put((String) pairs[i], pairs[i + 1]);
        return row;
    }
}
