// Stand-in for the app's backend: the voice rooms it keeps, shared by the room-list endpoints (RoomLists) and the
// in-room ones: rooms by id, each user's favourite and recently visited rooms, and the gifts given in rooms.
package com.alronix.future.server;

import com.tencent.imsdk.ImCloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RoomStore {
    final Map<Long, Room> rooms = new LinkedHashMap<>();
    /* user id -> rooms the user keeps as favourites / entered, the latest first */
    final Map<Long, List<Room>> favourites = new HashMap<>();
    final Map<Long, List<Room>> visits = new HashMap<>();
    /* every gift given, for the ranks: in a room, or (room 0) from the shop, the contacts and the chat */
    final List<Gift> gifts = new ArrayList<>();

    /** One room as the server keeps it; its fields carry the JSON names of RoomListVO and RoomInfoVO. */
    static class Room {
        long id;
        String roomNumber;
        String chatRoomName;
        String cover;
        String background;
        String notification;
        String password;
        int type;
        long ownerId;
        int memberNum;
        boolean isVerify;
        /* shared to the hall (the home page's hall list) */
        transient boolean hall;

        /* names the room, and its IM group chatRoom_<id> with it, as the backend does */
        void name(String name) {
            chatRoomName = name;
            ImCloud.nameGroup("chatRoom_" + id, name);
        }
    }

    static class Gift {
        long roomId;
        User from;
        User to;
        long value;
        long time = System.currentTimeMillis();
    }

    Room add(User owner) {
        Room r = new Room();
        r.id = rooms.size() + 1;
        r.roomNumber = String.valueOf(100000 + r.id);
        r.ownerId = owner.id;
        rooms.put(r.id, r);
        return r;
    }

    /** A gift of value given in the room, as the gift endpoints record it. */
    void gift(long roomId, User from, User to, long value) {
        Gift g = new Gift();
        g.roomId = roomId;
        g.from = from;
        g.to = to;
        g.value = value;
        gifts.add(g);
    }
}
