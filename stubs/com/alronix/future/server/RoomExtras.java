// Stand-in for the app's backend: a voice room's extras: gifts given to seat users (from the balance or the backpack;
// the receivers' charm and income grow, the owner's room income takes a tenth), the smash-egg game whose prizes go into
// the backpack, and the room's music (the song list, its files, the song playing).
package com.alronix.future.server;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libdata.entity.FutureMusicVO;
import com.alronix.future.libdata.vo.AwardPoolVO;
import com.alronix.future.libdata.vo.AwardVO;
import com.alronix.future.libdata.vo.BackpackEmptyVO;
import com.alronix.future.libdata.vo.EggCouponVO;
import com.alronix.future.libdata.vo.PacketVO;
import com.alronix.future.server.FutureServer.Call;
import com.alronix.future.server.FutureServer.Fail;
import com.alronix.future.server.Gifts.Gift;
import com.alronix.future.server.RoomStore.Room;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class RoomExtras {
    /* price of one smash: gold egg (status 1), silver egg (status 2) */
    static final int[] EGG_PRICE = {0, 50, 20};
    /* prize weights of the gift catalogue, by gift id: gold egg, silver egg */
    private static final Map<Long, int[]> WEIGHTS = new LinkedHashMap<>();
    static {
        WEIGHTS.put(1L, new int[]{50, 60});
        WEIGHTS.put(2L, new int[]{30, 30});
        WEIGHTS.put(3L, new int[]{15, 10});
        WEIGHTS.put(4L, new int[]{4, 0});
        WEIGHTS.put(5L, new int[]{1, 0});
    }
    /* user -> gift id -> the backpack line */
    final Map<User, Map<Long, Item>> backpacks = new HashMap<>();
    /* user -> coupons for a free smash: [gold, silver] */
    final Map<User, int[]> coupons = new HashMap<>();
    final List<FutureMusicVO> songs = new ArrayList<>();
    private final Random random = new Random();
    private final FutureServer server;
    private final Rooms rooms;
    private final Gifts gifts;

    static class Item {
        long id;
        Gift gift;
        int size;
    }

    RoomExtras(FutureServer s, Rooms rooms, Gifts gifts) {
        server = s;
        this.rooms = rooms;
        this.gifts = gifts;
        String[][] catalogue = {{"夜空中最亮的星", "逃跑计划"}, {"平凡之路", "朴树"}, {"小幸运", "田馥甄"}};
        for (int i = 0; i < catalogue.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            o.addProperty("songName", catalogue[i][0]);
            o.addProperty("uploader", catalogue[i][1]);
            o.addProperty("fileSize", "1KB");
            o.addProperty("fileUrl", "music/" + (i + 1) + ".mp3");
            songs.add(s.gson.fromJson(o, FutureMusicVO.class));
            s.files.put("music/" + (i + 1) + ".mp3", new byte[1024]);
        }
        s.on("gift/liveLargess", c -> {
            Room r = business(c);
            Gift gift = gifts.gift(c.need("giftId"));
            int quantity = Integer.parseInt(c.need("quantity"));
            List<User> to = receivers(c, r, quantity);
            c.user().spend(BigDecimal.valueOf((long) gift.goldCoin * quantity * to.size()), 2);
            give(c, r, gift, quantity, to);
            return true;
        });
        s.on("gift/liveLargessFromBackpack", c -> {
            Room r = business(c);
            int quantity = Integer.parseInt(c.need("quantity"));
            List<User> to = receivers(c, r, quantity);
            Item item = backpack(c.user()).get(Long.parseLong(c.need("giftId")));
            if (item == null || item.size < quantity * to.size()) throw new Fail(Server.ERROR, "背包礼物数量不足");
            take(c.user(), item, quantity * to.size());
            give(c, r, item.gift, quantity, to);
            return true;
        });
        s.on("gift/backpack/empty", c -> {
            Room r = business(c);
            List<User> to = new ArrayList<>();
            for (long id : Rooms.ids(c, "receiveUserIds")) to.add(rooms.user(id));
            if (to.size() != 1 || to.contains(c.user())) throw new Fail(Server.WRONG_PARAM, "参数错误: receiveUserIds");
            long sum = 0;
            for (Item item : new ArrayList<>(backpack(c.user()).values())) {
                sum += (long) item.gift.goldCoin * item.size;
                int size = item.size;
                take(c.user(), item, size);
                give(c, r, item.gift, size, to);
            }
            if (sum == 0) throw new Fail(Server.ERROR, "背包为空，无法赠送！");
            JsonObject o = new JsonObject();
            o.addProperty("userId", to.get(0).id);
            o.addProperty("sum", String.valueOf(sum));
            return s.as(BackpackEmptyVO.class, o);
        });
        s.on("chatRoomActivity/getPrizeBackpacks", c -> {
            List<Object> list = new ArrayList<>();
            for (Item item : backpack(c.user()).values()) {
                JsonObject o = s.gson.toJsonTree(item.gift).getAsJsonObject();
                o.addProperty("id", item.id);
                o.addProperty("giftId", item.gift.id);
                o.addProperty("size", item.size);
                o.addProperty("canUse", 1);
                o.addProperty("isEffects", effects(item.gift));
                list.add(s.as(PacketVO.class, o));
            }
            return list;
        });

        // the smash-egg game
        s.on("chatRoomActivity/giftPrizeList", c -> {
            JsonObject o = new JsonObject();
            o.add("gold", pool(1));
            o.add("silver", pool(2));
            return s.as(AwardPoolVO.class, o);
        });
        s.on("chatRoomActivity/chatRoomActivityIndex", c -> {
            int[] mine = coupons(c.user());
            JsonObject o = new JsonObject();
            o.add("gold", s.gson.toJsonTree(Gifts.row("couponSize", mine[0])));
            o.add("silver", s.gson.toJsonTree(Gifts.row("couponSize", mine[1])));
            return s.as(EggCouponVO.class, o);
        });
        s.on("chatRoomActivity/preClickEggs", c -> {
            int status = status(c);
            return c.user().rechargeMoney.compareTo(eggCost(c, status)) >= 0;
        });
        s.on("chatRoomActivity/operateEggs", c -> {
            rooms.room(c);
            User u = c.user();
            int status = status(c), times = Integer.parseInt(c.need("times"));
            BigDecimal cost = eggCost(c, status);
            u.spend(cost, 2);
            int[] mine = coupons(u);
            if ("1".equals(c.get("useCoupon"))) mine[status - 1] -= Math.min(mine[status - 1], times);
            Map<Long, Integer> won = new LinkedHashMap<>();
            for (int i = 0; i < times; i++) won.merge(draw(status).id, 1, Integer::sum);
            List<Object> result = new ArrayList<>();
            for (Map.Entry<Long, Integer> e : won.entrySet()) {
                Gift gift = gifts.gift(String.valueOf(e.getKey()));
                Item item = backpack(u).computeIfAbsent(gift.id, k -> newItem(gift));
                item.size += e.getValue();
                result.add(Gifts.row("name", gift.name, "pictureUrl", gift.pictureUrl, "goldCoin", gift.goldCoin,
                        "size", e.getValue(), "isEffects", effects(gift)));
            }
            return s.as(AwardVO.class, Gifts.row("money", u.rechargeMoney.doubleValue(), "couponSize", mine[status - 1], "result", result));
        });

        // music
        s.on("chatRoom/getMusicList", c -> {
            String key = c.get("searchContent");
            List<Object> found = new ArrayList<>();
            for (FutureMusicVO song : songs) {
                if (key == null || song.getSongName().contains(key) || song.getUploader().contains(key)) {
                    JsonObject o = s.gson.toJsonTree(song).getAsJsonObject();
                    o.addProperty("fileUrl", s.url(song.getFileUrl()));
                    found.add(o);
                }
            }
            int size = Integer.parseInt(c.need("pageSize"));
            int from = (Integer.parseInt(c.need("curPage")) - 1) * size;
            return from >= found.size() ? new ArrayList<>() : found.subList(from, Math.min(found.size(), from + size));
        });
        s.on("chatRoom/playMusic", c -> {
            long musicId = Long.parseLong(c.need("musicId"));
            if (songs.stream().noneMatch(song -> song.getId() == musicId)) throw new Fail(Server.WRONG_PARAM, "歌曲不存在");
            rooms.in(rooms.room(c)).musicId = musicId;
            return true;
        });
        s.on("chatRoom/closeMusic", c -> {
            rooms.in(rooms.room(c)).musicId = 0;
            return true;
        });
        s.on("chatRoom/informMusic", c -> true);
    }

    /* the room a gift request names: RoomGiftParam and ChatRoomSendAllGiftParam carry it as businessId */
    private Room business(Call c) {
        Room r = server.rooms.rooms.get(Long.parseLong(c.need("businessId")));
        if (r == null) throw new Fail(Server.WRONG_PARAM, "房间不存在");
        return r;
    }

    /* the users named by receiveUserIds: present, not the giver */
    private List<User> receivers(Call c, Room r, int quantity) {
        List<User> to = new ArrayList<>();
        for (long id : Rooms.ids(c, "receiveUserIds")) to.add(rooms.user(id));
        if (quantity < 1 || to.isEmpty() || to.contains(c.user())) throw new Fail(Server.WRONG_PARAM, "参数错误");
        return to;
    }

    /* each receiver gets quantity x gift: charm in the room (the owner's seat when isOwnerIn), income, the room ranks */
    private void give(Call c, Room r, Gift gift, int quantity, List<User> to) {
        Rooms.InRoom in = rooms.in(r);
        int value = gift.goldCoin * quantity;
        for (User u : to) {
            if (u.id == r.ownerId && "1".equals(c.get("isOwnerIn"))) in.ownerCharm += value;
            else in.charm.merge(u, value, Integer::sum);
            u.incomeMoney = u.incomeMoney.add(BigDecimal.valueOf(value));
            u.bills.add(0, new User.Bill(3, BigDecimal.valueOf(value)));
            server.rooms.gift(r.id, c.user(), u, value);
        }
        User owner = rooms.user(r.ownerId);
        owner.liveMoney = owner.liveMoney.add(BigDecimal.valueOf(value * to.size()).divide(BigDecimal.TEN));
    }

    private Map<Long, Item> backpack(User u) {
        return backpacks.computeIfAbsent(u, k -> new LinkedHashMap<>());
    }

    private Item newItem(Gift gift) {
        Item item = new Item();
        item.id = gift.id;
        item.gift = gift;
        return item;
    }

    private void take(User u, Item item, int count) {
        item.size -= count;
        if (item.size == 0) backpack(u).remove(item.gift.id);
    }

    private static int effects(Gift gift) {
        return gift.goldCoin >= 520 ? 1 : 0;
    }

    int[] coupons(User u) {
        return coupons.computeIfAbsent(u, k -> new int[2]);
    }

    private static int status(Call c) {
        int status = Integer.parseInt(c.need("status"));
        if (status != 1 && status != 2) throw new Fail(Server.WRONG_PARAM, "参数错误: status");
        return status;
    }

    /* times smashes at the egg's price, less the coupons used */
    private BigDecimal eggCost(Call c, int status) {
        int times = Integer.parseInt(c.need("times"));
        if (times < 1) throw new Fail(Server.WRONG_PARAM, "参数错误: times");
        int free = "1".equals(c.get("useCoupon")) ? Math.min(coupons(c.user())[status - 1], times) : 0;
        return BigDecimal.valueOf((long) EGG_PRICE[status] * (times - free));
    }

    private com.google.gson.JsonElement pool(int status) {
        List<Object> list = new ArrayList<>();
        int total = 0;
        for (int[] w : WEIGHTS.values()) total += w[status - 1];
        for (Map.Entry<Long, int[]> e : WEIGHTS.entrySet()) {
            if (e.getValue()[status - 1] == 0) continue;
            Gift gift = gifts.gift(String.valueOf(e.getKey()));
            list.add(Gifts.row("name", gift.name, "pictureUrl", gift.pictureUrl, "goldCoin", gift.goldCoin,
                    "isEffects", effects(gift), "prizeWeight", e.getValue()[status - 1] * 100.0 / total)); // in percent, as the pool shows it
        }
        return server.gson.toJsonTree(list);
    }

    /* one prize, by the egg's weights */
    private Gift draw(int status) {
        int total = 0;
        for (int[] w : WEIGHTS.values()) total += w[status - 1];
        int pick = random.nextInt(total);
        for (Map.Entry<Long, int[]> e : WEIGHTS.entrySet()) {
            pick -= e.getValue()[status - 1];
            if (pick < 0) return gifts.gift(String.valueOf(e.getKey()));
        }
        throw new IllegalStateException();
    }
}
