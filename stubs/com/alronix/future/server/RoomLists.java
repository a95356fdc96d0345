// Stand-in for the app's backend: the room-list endpoints (hot, hall, by type, banners, my rooms), room and user
// search, room creation and the 7-day room ranks, answered from RoomStore and the accounts.
package com.alronix.future.server;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.RangeVO;
import com.alronix.future.libdata.vo.RoomBannerVO;
import com.alronix.future.libdata.vo.RoomInfoVO;
import com.alronix.future.libdata.vo.RoomListVO;
import com.alronix.future.server.FutureServer.Call;
import com.alronix.future.server.FutureServer.Fail;
import com.alronix.future.server.RoomStore.Gift;
import com.alronix.future.server.RoomStore.Room;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class RoomLists {
    static final int RANK_CHARM = 9, RANK_CONTRIBUTE = 10;
    private static final long WEEK = 7L * 24 * 3600 * 1000;
    /* the pictures of the home page's banner, as the operators put them up */
    final List<String> banners = new ArrayList<>();
    private final FutureServer server;
    private final RoomStore store;

    RoomLists(FutureServer s) {
        server = s;
        store = s.rooms;
        s.on("chatRoom/addChatRoom", c -> {
            User owner = c.user();
            Room r = store.add(owner);
            r.chatRoomName = c.need("chatRoomName");
            r.cover = c.get("cover");
            r.notification = c.get("notification");
            r.background = c.get("background");
            r.type = c.get("type") == null ? 0 : Integer.parseInt(c.get("type"));
            return server.as(RoomInfoVO.class, r);
        });
        s.on("chatRoom/getHotList", c -> rooms(r -> true));
        s.on("chatRoom/getHallList", c -> rooms(r -> r.hall));
        s.on("chatRoom/getListByType", c -> {
            int type = Integer.parseInt(c.need("type"));
            return page(c, rooms(r -> r.type == type));
        });
        s.on("chatRoom/getBannerList", c -> {
            List<JsonElement> list = new ArrayList<>();
            for (String pic : banners) {
                JsonObject o = new JsonObject();
                o.addProperty("showPic", pic);
                list.add(server.as(RoomBannerVO.class, o));
            }
            return list;
        });
        s.on("chatRoom/getOwnList", c -> {
            long me = c.user().id;
            return page(c, rooms(r -> r.ownerId == me));
        });
        s.on("chatRoom/getFavoriteList", c -> page(c, list(store.favourites.get(c.user().id))));
        s.on("chatRoom/getRecentVisitList", c -> page(c, list(store.visits.get(c.user().id))));
        s.on("chatRoom/getRoomList", c -> {
            String key = c.need("searchContent");
            return page(c, rooms(r -> r.chatRoomName.contains(key) || r.roomNumber.equals(key)));
        });
        s.on("friendShip/getUserList", c -> {
            String key = c.need("searchContent");
            List<JsonElement> found = new ArrayList<>();
            for (User u : server.accounts.users) {
                if (key.equals(u.memberId) || u.nickname != null && u.nickname.contains(key)) {
                    found.add(server.as(ContactVO.class, server.accounts.json(u)));
                }
            }
            return page(c, found);
        });
        s.on("rankingList/getRankingListByType", c -> {
            List<JsonElement> list = new ArrayList<>();
            for (Map.Entry<User, Long> e : rank(c).entrySet()) {
                list.add(rangeVO(e.getKey(), list.size() + 1, e.getValue()));
            }
            return list;
        });
        s.on("rankingList/getOwnRankingByType", c -> {
            User me = c.user();
            Map<User, Long> scores = rank(c);
            int ranking = new ArrayList<>(scores.keySet()).indexOf(me) + 1;
            return rangeVO(me, ranking, ranking == 0 ? 0 : scores.get(me));
        });
    }

    /** The rooms that pass, the most members first, then the newest. */
    private List<JsonElement> rooms(Predicate<Room> filter) {
        List<Room> found = new ArrayList<>();
        for (Room r : store.rooms.values()) {
            if (filter.test(r)) found.add(r);
        }
        found.sort(Comparator.comparingInt((Room r) -> -r.memberNum).thenComparingLong(r -> -r.id));
        return list(found);
    }

    private List<JsonElement> list(List<Room> rooms) {
        List<JsonElement> list = new ArrayList<>();
        if (rooms != null) {
            for (Room r : rooms) list.add(server.as(RoomListVO.class, r));
        }
        return list;
    }

    /** Page curPage (from 1) of pageSize items. */
    private static List<JsonElement> page(Call c, List<JsonElement> all) {
        int size = Integer.parseInt(c.need("pageSize"));
        int from = (Integer.parseInt(c.need("curPage")) - 1) * size;
        if (from < 0 || size <= 0) throw new Fail(Server.WRONG_PARAM, "参数错误: curPage");
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** The room's board of the last 7 days, the highest score first: gifts given (contribution) or received (charm). */
    private Map<User, Long> rank(Call c) {
        int type = Integer.parseInt(c.need("type"));
        long roomId = Long.parseLong(c.need("businessId"));
        if (type != RANK_CHARM && type != RANK_CONTRIBUTE || !store.rooms.containsKey(roomId)) {
            throw new Fail(Server.WRONG_PARAM, "参数错误: type");
        }
        Map<User, Long> scores = new LinkedHashMap<>();
        long since = System.currentTimeMillis() - WEEK;
        for (Gift g : store.gifts) {
            if (g.roomId == roomId && g.time >= since) scores.merge(type == RANK_CHARM ? g.to : g.from, g.value, Long::sum);
        }
        List<Map.Entry<User, Long>> sorted = new ArrayList<>(scores.entrySet());
        sorted.sort(Map.Entry.<User, Long>comparingByValue().reversed());
        Map<User, Long> ranked = new LinkedHashMap<>();
        for (Map.Entry<User, Long> e : sorted) ranked.put(e.getKey(), e.getValue());
        return ranked;
    }

    private JsonElement rangeVO(User u, int ranking, long score) {
        JsonObject o = server.accounts.json(u);
        o.addProperty("ranking", ranking);
        o.addProperty("rankingShow", ranking == 0 ? "未上榜" : String.valueOf(ranking));
        o.addProperty("score", String.valueOf(score));
        o.addProperty("scoreUnit", "钻");
        return server.as(RangeVO.class, o);
    }
}
