// Stand-in for the app's backend: the leaderboards beside a room's own ranks (RoomLists): the rooms ranked by the gifts
// given in them this week (rankingList/getChatRoomListByType), and users ranked by charm (gifts received) or wealth (gifts
// given), over all gifts or in one room (rankingList/queryByType, the total ranking and the mini chat's).
package com.alronix.future.server;

import static com.alronix.future.server.Gifts.row;
import static com.alronix.future.server.Wallet.num;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libdata.vo.RoomRankVO;
import com.alronix.future.server.FutureServer.Fail;
import com.alronix.future.server.RoomStore.Gift;
import com.alronix.future.server.RoomStore.Room;
import com.braletor.minichat.ranking.RankingChildVO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

class Ranks {
    static final int ROOM_WEEK = 1;
    static final int CHARM = 1, WEALTH = 2;
    private static final long WEEK = 7L * 24 * 3600 * 1000;

    Ranks(FutureServer s) {
        RoomStore store = s.rooms;
        s.on("rankingList/getChatRoomListByType", c -> {
            if (num(c, "type") != ROOM_WEEK) throw new Fail(Server.WRONG_PARAM, "参数错误: type");
            long since = System.currentTimeMillis() - WEEK;
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Room, Long> e : ranked(store.gifts, g -> g.time >= since ? store.rooms.get(g.roomId) : null).entrySet()) {
                Room r = e.getKey();
                int ranking = list.size() + 1;
                list.add(s.as(RoomRankVO.class, row("chatRoomId", r.id, "chatRoomName", r.chatRoomName, "cover", r.cover,
                        "roomNumber", r.roomNumber, "ownerId", r.ownerId, "isVerify", r.isVerify, "ranking", ranking,
                        "rankingShow", String.valueOf(ranking), "score", e.getValue(), "scoreUnit", "钻")));
            }
            return list;
        });
        s.on("rankingList/queryByType", c -> {
            int type = num(c, "type");
            if (type != CHARM && type != WEALTH) throw new Fail(Server.WRONG_PARAM, "参数错误: type");
            String room = c.get("chatRoomId");
            if (room != null && !store.rooms.containsKey(Long.parseLong(room))) throw new Fail(Server.WRONG_PARAM, "房间不存在");
            List<Object> list = new ArrayList<>();
            for (Map.Entry<User, Long> e : ranked(store.gifts, g -> room != null && g.roomId != Long.parseLong(room) ? null
                    : type == CHARM ? g.to : g.from).entrySet()) {
                User u = e.getKey();
                list.add(s.as(RankingChildVO.class, row("memberId", u.memberId, "nickname", u.nickname, "faceUrl", u.faceUrl,
                        "score", String.valueOf(e.getValue()), "rankingShow", String.valueOf(list.size() + 1))));
            }
            return list;
        });
    }

    /** The gifts' values summed by the key each gift counts for (null: not counted), the highest first. */
    private static <K> Map<K, Long> ranked(List<Gift> gifts, Function<Gift, K> key) {
        Map<K, Long> scores = new LinkedHashMap<>();
        for (Gift g : gifts) {
            K k = key.apply(g);
            if (k != null) scores.merge(k, g.value, Long::sum);
        }
        List<Map.Entry<K, Long>> sorted = new ArrayList<>(scores.entrySet());
        sorted.sort(Map.Entry.<K, Long>comparingByValue().reversed());
        Map<K, Long> ranked = new LinkedHashMap<>();
        for (Map.Entry<K, Long> e : sorted) ranked.put(e.getKey(), e.getValue());
        return ranked;
    }
}
