// Stand-in for the app's backend: the room-list endpoints (hot, hall, by type, banners, my rooms), room and user
// search and room creation, answered from RoomStore and the accounts.
package com.alronix.future.server;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.RoomBannerVO;
import com.alronix.future.libdata.vo.RoomInfoVO;
import com.alronix.future.libdata.vo.RoomListVO;
import com.alronix.future.server.FutureServer.Call;
import com.alronix.future.server.FutureServer.Fail;
import com.alronix.future.server.RoomStore.Room;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

class RoomLists {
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
            r.name(c.need("chatRoomName"));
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
}
