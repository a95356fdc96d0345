// Stand-in for the app's backend: the leaderboards, in the app's numbering of the boards (LeaderBroadDetailAct): the rooms
// ranked by the gifts given in them this month (rankingList/getChatRoomListByType, type 1, 房间月榜); users by the gifts
// they gave today, this week, this month or ever (types 1, 2, 3 and 7: 消费日榜, 周榜, 月榜, 土豪榜), the horns they sent
// (4, 喇叭榜), the gifts women or men received (5 女神榜, 6 男神榜), their fans (8, 偶像榜); in one room, what users received
// or gave there in the last 7 days (9 魅力榜, 10 贡献榜). Each board as RangeVO rows (rankingList/getRankingListByType and
// getOwnRankingByType, businessId the room or 0) and as RankingChildVO rows (rankingList/queryByType: the total ranking
// and the mini chat's).
package com.alronix.future.server;

import static com.alronix.future.server.Gifts.row;
import static com.alronix.future.server.Wallet.num;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libdata.vo.RangeVO;
import com.alronix.future.libdata.vo.RoomRankVO;
import com.alronix.future.server.FutureServer.Call;
import com.alronix.future.server.FutureServer.Fail;
import com.alronix.future.server.RoomStore.Gift;
import com.alronix.future.server.RoomStore.Room;
import com.braletor.minichat.ranking.RankingChildVO;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToLongFunction;

class Ranks {
    static final int DAY = 1, WEEK = 2, MONTH = 3, HORN = 4, GODDESS = 5, GOD = 6, RICH = 7, IDOL = 8, CHARM = 9, CONTRIBUTE = 10;
    static final int ROOM_MONTH = 1;
    private static final long SEVEN_DAYS = 7L * 24 * 3600 * 1000;
    private final FutureServer server;
    private final Horns horns;

    /** A board: its users, the highest score first, and what its scores count. */
    static class Board {
        final Map<User, Long> scores;
        final String tag, unit;

        Board(Map<User, Long> scores, String tag, String unit) {
            this.scores = scores;
            this.tag = tag;
            this.unit = unit;
        }
    }

    Ranks(FutureServer s, Horns horns) {
        server = s;
        this.horns = horns;
        RoomStore store = s.rooms;
        s.on("rankingList/getChatRoomListByType", c -> {
            if (num(c, "type") != ROOM_MONTH) throw new Fail(Server.WRONG_PARAM, "参数错误: type");
            long since = since(MONTH);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Room, Long> e : ranked(store.gifts, g -> g.time >= since ? store.rooms.get(g.roomId) : null, g -> g.value).entrySet()) {
                Room r = e.getKey();
                int ranking = list.size() + 1;
                list.add(s.as(RoomRankVO.class, row("chatRoomId", r.id, "chatRoomName", r.chatRoomName, "cover", r.cover,
                        "roomNumber", r.roomNumber, "ownerId", r.ownerId, "isVerify", r.isVerify, "ranking", ranking,
                        "rankingShow", String.valueOf(ranking), "score", e.getValue(), "scoreUnit", "钻")));
            }
            return list;
        });
        s.on("rankingList/queryByType", c -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<User, Long> e : board(c, "chatRoomId").scores.entrySet()) {
                User u = e.getKey();
                list.add(s.as(RankingChildVO.class, row("memberId", u.memberId, "nickname", u.nickname, "faceUrl", u.faceUrl,
                        "score", String.valueOf(e.getValue()), "rankingShow", String.valueOf(list.size() + 1))));
            }
            return list;
        });
        s.on("rankingList/getRankingListByType", c -> {
            Board board = board(c, "businessId");
            List<JsonElement> list = new ArrayList<>();
            for (User u : board.scores.keySet()) list.add(rangeVO(u, list.size() + 1, board));
            return list;
        });
        s.on("rankingList/getOwnRankingByType", c -> {
            Board board = board(c, "businessId");
            return rangeVO(c.user(), new ArrayList<>(board.scores.keySet()).indexOf(c.user()) + 1, board);
        });
    }

    /** The board of the request's type, in the room its parameter names (a user board when it is missing or 0). */
    private Board board(Call c, String roomParam) {
        int type = num(c, "type");
        long roomId = c.get(roomParam) == null ? 0 : Long.parseLong(c.get(roomParam));
        List<Gift> gifts = server.rooms.gifts;
        if (roomId != 0) {
            if (!server.rooms.rooms.containsKey(roomId)) throw new Fail(Server.WRONG_PARAM, "房间不存在");
            if (type != CHARM && type != CONTRIBUTE) throw new Fail(Server.WRONG_PARAM, "参数错误: type");
            long since = System.currentTimeMillis() - SEVEN_DAYS;
            return new Board(ranked(gifts, g -> g.roomId != roomId || g.time < since ? null : type == CHARM ? g.to : g.from, g -> g.value),
                    type == CHARM ? "魅力" : "贡献", "钻");
        }
        switch (type) {
            case DAY:
            case WEEK:
            case MONTH:
            case RICH:
                long since = type == RICH ? 0 : since(type);
                return new Board(ranked(gifts, g -> g.time >= since ? g.from : null, g -> g.value), "消费", "钻");
            case HORN:
                return new Board(ranked(horns.senders, u -> u, u -> 1), "喇叭", "个");
            case GODDESS:
            case GOD:
                // gender as the app keeps it, 1 男 0 女: a woman is any other than 1, as Honours' nearby filter reads it
                return new Board(ranked(gifts, g -> (g.to.gender == 1) == (type == GOD) ? g.to : null, g -> g.value), "魅力", "钻");
            case IDOL:
                return new Board(ranked(server.accounts.users, u -> server.contacts.fans(u).isEmpty() ? null : u,
                        u -> server.contacts.fans(u).size()), "粉丝", "人");
            default:
                throw new Fail(Server.WRONG_PARAM, "参数错误: type");
        }
    }

    /** The start of today, this week (Monday) or this month, in ms. */
    private static long since(int period) {
        LocalDate today = LocalDate.now();
        LocalDate from = period == DAY ? today : period == WEEK ? today.minusDays(today.getDayOfWeek().getValue() - 1) : today.withDayOfMonth(1);
        return from.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The scores of the items summed by the key each counts for (null: not counted), the highest first. */
    private static <T, K> Map<K, Long> ranked(Collection<T> items, Function<T, K> key, ToLongFunction<T> score) {
        Map<K, Long> scores = new LinkedHashMap<>();
        for (T item : items) {
            K k = key.apply(item);
            if (k != null) scores.merge(k, score.applyAsLong(item), Long::sum);
        }
        List<Map.Entry<K, Long>> sorted = new ArrayList<>(scores.entrySet());
        sorted.sort(Map.Entry.<K, Long>comparingByValue().reversed());
        Map<K, Long> ranked = new LinkedHashMap<>();
        for (Map.Entry<K, Long> e : sorted) ranked.put(e.getKey(), e.getValue());
        return ranked;
    }

    /** The user's row of the board (ranking 0, 未上榜, when they are not on it). */
    private JsonElement rangeVO(User u, int ranking, Board board) {
        JsonObject o = server.accounts.json(u);
        o.addProperty("ranking", ranking);
        o.addProperty("rankingShow", ranking == 0 ? "未上榜" : String.valueOf(ranking));
        o.addProperty("tag", board.tag);
        o.addProperty("score", String.valueOf(board.scores.getOrDefault(u, 0L)));
        o.addProperty("scoreUnit", board.unit);
        return server.as(RangeVO.class, o);
    }
}
