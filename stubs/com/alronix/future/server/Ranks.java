// Stand-in for the app's backend: the leaderboards beside a room's own ranks (RoomLists), in the app's numbering of the
// boards (LeaderBroadDetailAct): the rooms ranked by the gifts given in them this month (rankingList/getChatRoomListByType,
// type 1, 房间月榜), and users by the gifts they gave today, this week, this month or ever (types 1, 2, 3 and 7: 消费日榜,
// 周榜, 月榜, 土豪榜), or in one room by what they received or gave there (types 9 and 10, as the room ranks)
// (rankingList/queryByType: the total ranking and the mini chat's).
package com.alronix.future.server;

import static com.alronix.future.server.Gifts.row;
import static com.alronix.future.server.Wallet.num;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libdata.vo.RoomRankVO;
import com.alronix.future.server.FutureServer.Fail;
import com.alronix.future.server.RoomStore.Gift;
import com.alronix.future.server.RoomStore.Room;
import com.braletor.minichat.ranking.RankingChildVO;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

class Ranks {
    static final int DAY = 1, WEEK = 2, MONTH = 3, RICH = 7;
    static final int ROOM_MONTH = 1;

    Ranks(FutureServer s) {
        RoomStore store = s.rooms;
        s.on("rankingList/getChatRoomListByType", c -> {
            if (num(c, "type") != ROOM_MONTH) throw new Fail(Server.WRONG_PARAM, "参数错误: type");
            long since = since(MONTH);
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
            String room = c.get("chatRoomId");
            Function<Gift, User> counts;
            if (room != null) {
                long roomId = Long.parseLong(room);
                if (!store.rooms.containsKey(roomId)) throw new Fail(Server.WRONG_PARAM, "房间不存在");
                if (type != RoomLists.RANK_CHARM && type != RoomLists.RANK_CONTRIBUTE) throw new Fail(Server.WRONG_PARAM, "参数错误: type");
                counts = g -> g.roomId != roomId ? null : type == RoomLists.RANK_CHARM ? g.to : g.from;
            } else {
                if (type != DAY && type != WEEK && type != MONTH && type != RICH) throw new Fail(Server.WRONG_PARAM, "参数错误: type");
                long since = type == RICH ? 0 : since(type);
                counts = g -> g.time >= since ? g.from : null;
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<User, Long> e : ranked(store.gifts, counts).entrySet()) {
                User u = e.getKey();
                list.add(s.as(RankingChildVO.class, row("memberId", u.memberId, "nickname", u.nickname, "faceUrl", u.faceUrl,
                        "score", String.valueOf(e.getValue()), "rankingShow", String.valueOf(list.size() + 1))));
            }
            return list;
        });
    }

    /** The start of today, this week (Monday) or this month, in ms. */
    private static long since(int period) {
        LocalDate today = LocalDate.now();
        LocalDate from = period == DAY ? today : period == WEEK ? today.minusDays(today.getDayOfWeek().getValue() - 1) : today.withDayOfMonth(1);
        return from.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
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
