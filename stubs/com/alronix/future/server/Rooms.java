// Stand-in for the app's backend: what happens inside a voice room (RoomStore keeps the rooms): entering (password,
// 24-hour kicks), the room's home, the seat users with their charm, online members, the seat waiting list, free seats,
// managers and VIPs, settings, favourites, reports and charm reset. The seats themselves live in the voice engine.
package com.alronix.future.server;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.RoomAudienceVO;
import com.alronix.future.libdata.vo.RoomHomeVO;
import com.alronix.future.libdata.vo.RoomInfoVO;
import com.alronix.future.libdata.vo.RoomUserVO;
import com.alronix.future.libdata.vo.VipVO;
import com.alronix.future.server.FutureServer.Call;
import com.alronix.future.server.FutureServer.Fail;
import com.alronix.future.server.RoomStore.Room;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class Rooms {
    static final int OWNER = 2, ADMIN = 1, SUPER_ADMIN = 3;
    private static final long DAY = 24L * 3600 * 1000;
    final Map<Long, InRoom> inRooms = new HashMap<>();
    /* the notice of the platform, shown in every room */
    String platformNotice = "文明聊天，绿色语音";
    private final FutureServer server;

    /** A room's own state beside RoomStore.Room. */
    static class InRoom {
        final Set<User> online = new LinkedHashSet<>();
        final Set<User> waiting = new LinkedHashSet<>();
        final Map<User, Integer> managers = new LinkedHashMap<>(); // in the order they were made
        final Set<User> vips = new LinkedHashSet<>();
        /* user -> until when (ms) the user may not enter */
        final Map<User, Long> kicked = new HashMap<>();
        final Set<Integer> freeSeats = new TreeSet<>();
        /* charm received on seats, and by the owner on the owner's seat */
        final Map<User, Integer> charm = new HashMap<>();
        int ownerCharm;
        long musicId;
        final List<String> reports = new ArrayList<>();
    }

    Rooms(FutureServer s) {
        server = s;
        s.on("chatRoom/join", c -> {
            Room r = room(c);
            User u = c.user();
            InRoom in = in(r);
            Long until = in.kicked.get(u);
            if (until != null && until > System.currentTimeMillis()) throw new Fail(Server.ROOM_NOT_ALLOW, "你已被踢出该房间，24小时内不能进入");
            if (r.isVerify && r.ownerId != u.id && !String.valueOf(r.password).equals(c.get("password"))) {
                throw new Fail(Server.WRONG_CHATROOM_PASSWORD, "房间密码错误");
            }
            in.online.add(u);
            r.memberNum = in.online.size();
            List<Room> visits = server.rooms.visits.computeIfAbsent(u.id, k -> new ArrayList<>());
            visits.remove(r);
            visits.add(0, r);
            return true;
        });
        s.on("chatRoom/quit", c -> {
            Room r = room(c);
            InRoom in = in(r);
            in.online.remove(c.user());
            in.waiting.remove(c.user());
            r.memberNum = in.online.size();
            return true;
        });
        s.on("chatRoom/ChatRoomHome", c -> {
            Room r = room(c);
            JsonObject o = server.gson.toJsonTree(r).getAsJsonObject();
            o.addProperty("roleType", role(r, c.user()));
            o.addProperty("platformNotice", platformNotice);
            o.add("freeSeats", server.gson.toJsonTree(in(r).freeSeats));
            return server.as(RoomHomeVO.class, o);
        });
        s.on("chatRoom/getChatRoom", c -> {
            Room r = room(c);
            JsonObject o = server.gson.toJsonTree(r).getAsJsonObject();
            int role = role(r, c.user());
            o.addProperty("roleType", role);
            if (role != OWNER && role != SUPER_ADMIN) o.remove("password");
            return server.as(RoomInfoVO.class, o);
        });
        s.on("chatRoom/updateChatRoom", c -> {
            Room r = server.rooms.rooms.get(Long.parseLong(c.need("chatRoomId")));
            if (r == null) throw new Fail(Server.WRONG_PARAM, "房间不存在");
            manage(r, c.user(), OWNER, SUPER_ADMIN);
            r.name(c.need("chatRoomName"));
            r.notification = c.get("notification");
            r.background = c.get("background");
            if (Boolean.parseBoolean(c.get("isUpdateCover"))) r.cover = c.get("cover");
            r.isVerify = Boolean.parseBoolean(c.get("isVerify"));
            String pwd = c.get("password");
            if (r.isVerify && (pwd == null || !pwd.matches("\\d{4}"))) throw new Fail(Server.WRONG_PARAM, "密码必须设置为4位数字");
            r.password = r.isVerify ? pwd : null;
            return true;
        });
        s.on("chatRoom/getChatRoomUserInfo", c -> {
            Room r = room(c);
            List<JsonElement> list = new ArrayList<>();
            for (long id : ids(c, "userIds")) list.add(roomUser(r, user(id)));
            return list;
        });
        s.on("chatRoomLocal/findChatRoomOwnerCharm", c -> in(room(c)).ownerCharm);
        s.on("chatRoom/getOnlineList", c -> {
            List<JsonElement> list = new ArrayList<>();
            for (User u : in(room(c)).online) {
                JsonObject o = server.gson.toJsonTree(u).getAsJsonObject();
                o.addProperty("userId", u.id);
                list.add(server.as(RoomAudienceVO.class, o));
            }
            int size = Integer.parseInt(c.need("pageSize"));
            int from = (Integer.parseInt(c.need("curPage")) - 1) * size;
            return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
        });
        s.on("chatRoom/favoriteChatRoom", c -> {
            Room r = room(c);
            List<Room> mine = server.rooms.favourites.computeIfAbsent(c.user().id, k -> new ArrayList<>());
            if (!mine.contains(r)) mine.add(0, r);
            return true;
        });
        s.on("chatRoom/informChatRoom", c -> in(room(c)).reports.add(c.get("type") + ":" + c.get("reason")));
        s.on("chatRoom/publishHall", c -> room(c).hall = true);
        s.on("chatRoom/openEffect", c -> true);
        s.on("chatRoom/closeEffect", c -> true);

        // the seat waiting list
        s.on("chatRoom/applySeat", c -> {
            InRoom in = in(room(c));
            if (!in.online.contains(c.user())) throw new Fail(Server.ERROR, "请先进入房间");
            return in.waiting.add(c.user()) || true;
        });
        s.on("chatRoom/cancelApplySeat", c -> in(room(c)).waiting.remove(c.user()) || true);
        s.on("chatRoom/getApplySeatUserList", c -> {
            List<JsonElement> list = new ArrayList<>();
            for (User u : in(room(c)).waiting) list.add(server.as(ContactVO.class, server.accounts.json(u)));
            return list;
        });
        s.on("chatRoom/clearApplySeat", c -> {
            Room r = room(c);
            manage(r, c.user(), OWNER, ADMIN, SUPER_ADMIN);
            in(r).waiting.clear();
            return true;
        });
        s.on("chatRoom/agreeApplySeat", c -> {
            Room r = room(c);
            manage(r, c.user(), OWNER, ADMIN, SUPER_ADMIN);
            return in(r).waiting.remove(user(Long.parseLong(c.need("applyUserId"))));
        });
        s.on("chatRoom/setFreeSeat", c -> freeSeat(c, true));
        s.on("chatRoom/setAuditSeat", c -> freeSeat(c, false));

        // managers, VIPs and kicks
        s.on("chatRoom/getAdminList", c -> {
            Room r = room(c);
            List<JsonElement> list = new ArrayList<>();
            for (User u : in(r).managers.keySet()) list.add(roomUser(r, u));
            return list;
        });
        s.on("chatRoom/setChatRoomAdmin", c -> setRole(c, ADMIN));
        s.on("chatRoom/setChatRoomSuperAdmin", c -> setRole(c, SUPER_ADMIN));
        s.on("chatRoom/cancelChatRoomAdmin", c -> setRole(c, 0));
        s.on("chatRoom/cancelChatRoomSuperAdmin", c -> setRole(c, 0));
        s.on("chatRoomLocal/findChatRoomVip", c -> {
            Room r = room(c);
            JsonArray list = new JsonArray();
            for (User u : in(r).vips) list.add(roomUser(r, u));
            JsonObject o = new JsonObject();
            o.add("list", list);
            return server.as(VipVO.class, o);
        });
        s.on("chatRoomLocal/modChatRoomVip", c -> {
            Room r = room(c);
            manage(r, c.user(), OWNER, SUPER_ADMIN);
            User u = user(Long.parseLong(c.need("userIds")));
            if ("1".equals(c.need("modType"))) in(r).vips.add(u);
            else in(r).vips.remove(u);
            return in(r).vips.size();
        });
        s.on("chatRoom/kickOut24Hour", c -> {
            Room r = room(c);
            User me = c.user(), u = user(Long.parseLong(c.need("kickedUserId")));
            int mine = manage(r, me, OWNER, ADMIN, SUPER_ADMIN), theirs = role(r, u);
            if (theirs == OWNER || mine != OWNER && theirs == SUPER_ADMIN || mine == ADMIN && theirs == ADMIN) {
                throw new Fail(Server.NOACCESS, "没有权限");
            }
            InRoom in = in(r);
            in.kicked.put(u, System.currentTimeMillis() + DAY);
            in.online.remove(u);
            in.waiting.remove(u);
            r.memberNum = in.online.size();
            return true;
        });
        s.on("chatRoom/clearCharmDay", c -> {
            Room r = room(c);
            manage(r, c.user(), OWNER, ADMIN, SUPER_ADMIN);
            InRoom in = in(r);
            for (long id : ids(c, "userIds")) {
                in.charm.remove(user(id));
                if (id == r.ownerId) in.ownerCharm = 0;
            }
            return true;
        });
    }

    Room room(Call c) {
        Room r = server.rooms.rooms.get(Long.parseLong(c.need("chatRoomId")));
        if (r == null) throw new Fail(Server.WRONG_PARAM, "房间不存在");
        return r;
    }

    InRoom in(Room r) {
        return inRooms.computeIfAbsent(r.id, k -> new InRoom());
    }

    User user(long id) {
        for (User u : server.accounts.users) {
            if (u.id == id) return u;
        }
        throw new Fail(Server.WRONG_PARAM, "用户不存在");
    }

    /** 2 the owner, 1 an admin, 3 a super admin, else 0. */
    int role(Room r, User u) {
        return r.ownerId == u.id ? OWNER : in(r).managers.getOrDefault(u, 0);
    }

    /** The caller's role, when it is one of roles; NOACCESS else. */
    private int manage(Room r, User u, int... roles) {
        int role = role(r, u);
        for (int allowed : roles) {
            if (allowed == role) return role;
        }
        throw new Fail(Server.NOACCESS, "没有权限");
    }

    /* the owner sets and cancels admins and super admins; a super admin only admins */
    private boolean setRole(Call c, int role) {
        Room r = room(c);
        User u = user(Long.parseLong(c.need("chatRoomUserId")));
        int mine = manage(r, c.user(), OWNER, SUPER_ADMIN), theirs = role(r, u);
        if (theirs == OWNER || mine == SUPER_ADMIN && (role == SUPER_ADMIN || theirs == SUPER_ADMIN)) {
            throw new Fail(Server.NOACCESS, "没有权限");
        }
        if (role == 0) in(r).managers.remove(u);
        else in(r).managers.put(u, role);
        return true;
    }

    private boolean freeSeat(Call c, boolean free) {
        Room r = room(c);
        manage(r, c.user(), OWNER, ADMIN, SUPER_ADMIN);
        int seat = Integer.parseInt(c.need("seat"));
        if (seat < 1 || seat > 10) throw new Fail(Server.WRONG_PARAM, "参数错误: seat");
        if (free) in(r).freeSeats.add(seat);
        else in(r).freeSeats.remove(seat);
        return true;
    }

    /** A user as the room shows them: role, VIP flag and charm here (the owner's includes the owner's seat). */
    JsonElement roomUser(Room r, User u) {
        InRoom in = in(r);
        JsonObject o = server.accounts.json(u);
        int charm = in.charm.getOrDefault(u, 0) + (u.id == r.ownerId ? in.ownerCharm : 0);
        o.addProperty("chatRoomId", r.id);
        o.addProperty("roleType", role(r, u));
        o.addProperty("chatRoomVipFlag", in.vips.contains(u));
        o.addProperty("charm", String.valueOf(charm));
        o.addProperty("charmData", charm);
        return server.as(RoomUserVO.class, o);
    }

    /** The ids a request names: a repeated query key (Retrofit's List parameter) or a JSON array. */
    static List<Long> ids(Call c, String name) {
        List<Long> ids = new ArrayList<>();
        JsonElement raw = c.raw(name);
        if (raw != null && raw.isJsonArray()) {
            for (JsonElement e : raw.getAsJsonArray()) ids.add(e.getAsLong());
            return ids;
        }
        String query = c.exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && name.equals(URLDecoder.decode(kv[0], StandardCharsets.UTF_8))) {
                ids.add(Long.parseLong(URLDecoder.decode(kv[1], StandardCharsets.UTF_8)));
            }
        }
        return ids;
    }
}
