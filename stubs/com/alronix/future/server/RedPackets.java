// Stand-in for the app's backend: group red packets. Sending debits the giver's 元宝 for the whole packet: a normal
// packet holds equal shares, a lucky (miracle) one splits the total at random, at least 0.01 each. Each user opens a
// packet once and takes the next share into their 元宝; after 24 hours what is left goes back to the giver.
package com.alronix.future.server;

import static com.alronix.future.server.Gifts.row;
import static com.alronix.future.server.Wallet.num;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libdata.vo.DrawPacketVO;
import com.alronix.future.libdata.vo.PacketDrawDetail;
import com.alronix.future.libdata.vo.RedPacketInfoVO;
import com.alronix.future.server.FutureServer.Call;
import com.alronix.future.server.FutureServer.Fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

class RedPackets {
    static final long EXPIRE_MS = 24 * 3600 * 1000L;
    private final List<Packet> packets = new ArrayList<>();
    private final Random random = new Random();

    static class Packet {
        long id;
        User giver;
        int type;
        int totalAmount;
        int quantity;
        String greeting;
        long time = System.currentTimeMillis();
        /* the shares not taken yet, in the order they are handed out */
        final List<BigDecimal> shares = new ArrayList<>();
        final List<Draw> draws = new ArrayList<>();
    }

    static class Draw {
        User user;
        BigDecimal amount;
        long time = System.currentTimeMillis();
        String drawTime = User.now();
    }

    RedPackets(FutureServer s) {
        s.on("redpacket/generalLargess", c -> {
            int each = num(c, "goldCoin");
            Packet p = packet(c, 0, each * num(c, "quantity"));
            for (int i = 0; i < p.quantity; i++) p.shares.add(BigDecimal.valueOf(each));
            return p.id;
        });
        s.on("redpacket/luckLargess", c -> {
            Packet p = packet(c, 1, num(c, "totalAmount"));
            long left = p.totalAmount * 100L;
            for (int k = p.quantity; k > 1; k--) {
                long max = Math.min(left - (k - 1), 2 * left / k);
                long cents = max <= 1 ? 1 : 1 + (long) (random.nextDouble() * max);
                p.shares.add(BigDecimal.valueOf(Math.min(cents, max), 2));
                left -= Math.min(cents, max);
            }
            p.shares.add(BigDecimal.valueOf(left, 2));
            return p.id;
        });
        s.on("redpacket/verifyRedpacket", c -> s.as(RedPacketInfoVO.class, state(packet(c), c.user())));
        s.on("redpacket/drawRedpacket", c -> {
            Packet p = packet(c);
            User u = c.user();
            if (!expired(p) && !p.shares.isEmpty() && p.draws.stream().noneMatch(d -> d.user == u)) {
                Draw d = new Draw();
                d.user = u;
                d.amount = p.shares.remove(0);
                p.draws.add(d);
                u.gain(d.amount, 5);
            }
            return s.as(DrawPacketVO.class, state(p, u));
        });
        s.on("redpacket/getDrawDetail", c -> {
            Packet p = packet(c);
            Map<String, Object> row = state(p, c.user());
            BigDecimal best = p.draws.stream().map(d -> d.amount).max(BigDecimal::compareTo).orElse(null);
            boolean all = p.draws.size() == p.quantity;
            row.put("quantity", p.quantity);
            row.put("totalAmount", p.totalAmount);
            row.put("drawQuantity", p.draws.size());
            row.put("drawAmount", p.draws.stream().map(d -> d.amount).reduce(BigDecimal.ZERO, BigDecimal::add));
            if (all) {
                long seconds = (p.draws.get(p.draws.size() - 1).time - p.time) / 1000;
                row.put("drawAllInterval", seconds < 60 ? seconds + "秒" : seconds / 60 + "分钟");
            }
            row.put("redpacketDetails", p.draws.stream().map(d -> row("redpacketId", p.id, "userId", d.user.id,
                    "nickname", d.user.nickname, "faceUrl", face(d.user), "amount", d.amount, "drawTime", d.drawTime,
                    "isBestLuck", p.type == 1 && all && d.amount.equals(best))).collect(Collectors.toList()));
            return s.as(PacketDrawDetail.class, row);
        });
    }

    /* a new packet of the caller's: 1 to 100 shares, at least 0.01 元宝 each, paid from the caller's 元宝 */
    private Packet packet(Call c, int type, int total) {
        Packet p = new Packet();
        p.quantity = num(c, "quantity");
        if (p.quantity < 1 || p.quantity > 100) throw new Fail(Server.WRONG_PARAM, "一次最多可发100个红包");
        if (total < 1 || total * 100L < p.quantity) throw new Fail(Server.WRONG_PARAM, "单个红包不可低于0.01元宝");
        p.giver = c.user();
        p.giver.spend(BigDecimal.valueOf(total), 2);
        p.id = packets.size() + 1;
        p.type = type;
        p.totalAmount = total;
        p.greeting = c.get("greeting");
        packets.add(p);
        return p;
    }

    private Packet packet(Call c) {
        long id = Long.parseLong(c.need("redpacketId"));
        return packets.stream().filter(p -> p.id == id).findFirst().orElseThrow(() -> new Fail(Server.WRONG_PARAM, "红包不存在"));
    }

    /* past 24 hours; the shares left go back to the giver then */
    private boolean expired(Packet p) {
        if (System.currentTimeMillis() - p.time <= EXPIRE_MS) return false;
        if (!p.shares.isEmpty()) {
            p.giver.gain(p.shares.stream().reduce(BigDecimal.ZERO, BigDecimal::add), 7);
            p.shares.clear();
        }
        return true;
    }

    /* the packet as this user sees it */
    private Map<String, Object> state(Packet p, User u) {
        Draw own = p.draws.stream().filter(d -> d.user == u).findFirst().orElse(null);
        boolean expired = expired(p);
        return row("redpacketId", p.id, "type", p.type, "greeting", p.greeting, "giverNickname", p.giver.nickname,
                "giverFaceUrl", face(p.giver), "isGiver", p.giver == u, "isDraw", own != null,
                "ownDrawAmount", own == null ? 0 : own.amount, "isExpire", expired, "isDrawAll", p.draws.size() == p.quantity);
    }

    /* the app parses the face URL, so none is "" */
    private static String face(User u) {
        return u.faceUrl == null ? "" : u.faceUrl;
    }
}
