/*
 * Creates a user account inside FutureServer's state and drives that user from a test: logging the
 * phone in as them, creating rooms, joining the IM group, and reading room membership, role, charm
 * and backpack straight from the server's state under its lock. Phone makes a second ZegoLiveRoom
 * login for the same user, so a test can rewrite the room's shared seat list and send or collect
 * room messages as another participant would. Each step that sets off callbacks idles the main
 * looper before it returns, so the caller sees the results at once.
 */
package com.alronix.future.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alronix.future.FutureApplication;
import com.alronix.future.libcommon.utils.SPUtils;
import com.alronix.future.libdata.utils.ZegoHelger;
import com.alronix.future.server.RoomStore.Room;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.zego.chatroom.ZegoChatroom;
import com.zego.chatroom.entity.ZegoChatroomSeat;
import com.zego.chatroom.entity.ZegoChatroomSeatBusinessOperation;
import com.zego.chatroom.entity.ZegoChatroomSeatUpdateInfo;
import com.zego.chatroom.entity.ZegoChatroomUser;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoReliableMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** A voice-room test's person: an account in the server stand-in with some 元宝, their session on this phone, their rooms. */
public class RoomPeople {
    /**
     * A callback that ignores both outcomes, shared by every IM login and group join in this
     * class.
     */
    private static final TIMCallBack NOTHING = new TIMCallBack() {
        public void onError(int code, String desc) {
        }

        public void onSuccess() {
        }
    };
    private final User user;

    public RoomPeople(String nickname, int yuanbao) {
        Answer.server();
        synchronized (FutureServer.running) {
            Accounts accounts = FutureServer.running.accounts;
            user = new User();
            // Ids follow the account count: the first person made gets id 1 and member id 800001,
            // the third gets 3 and 800003.
            user.id = accounts.users.size() + 1;
            user.memberId = String.valueOf(800000 + user.id);
            user.nickname = nickname;
            user.rechargeMoney = BigDecimal.valueOf(yuanbao);
            user.token = UUID.randomUUID().toString();
            accounts.users.add(user);
            accounts.byToken.put(user.token, user);
        }
    }

    public long id() {
        return user.id;
    }

    /** Logs this person in on this phone, as login does: session, IM and the voice engine. */
    public RoomPeople use() {
        SPUtils sp = FutureApplication.getSpUtils();
        sp.put("token", user.token, true);
        sp.put("user_id", String.valueOf(user.id));
        sp.put("nick_name", user.nickname);
        sp.put("charge_remain", user.rechargeMoney.toPlainString());
        TIMManager.getInstance().login("yihou_" + user.id, "sig", NOTHING);
        // The shared chatroom is released before initZego sets the voice engine up again, after
        // this person's session values above are stored.
        ZegoChatroom.releaseShared();
        ZegoHelger.initZego();
        return this;
    }

    /** Runs calls as this person (their token), then gives the phone back to who had it. */
    public void as(Runnable calls) {
        SPUtils sp = FutureApplication.getSpUtils();
        // Keeps the current token so it can be put back after the calls. If calls throws, the
        // restore is skipped and this person's token stays in place.
        String token = sp.getString("token");
        sp.put("token", user.token, true);
        calls.run();
        sp.put("token", token, true);
    }

    /** A room this person owns; password null for an open one. */
    public long room(String name, String password) {
        synchronized (FutureServer.running) {
            // rooms.add records the room with this user as its owner and gives it the id returned
            // below. The lock keeps these writes together with respect to anything else that locks
            // running.
            Room r = FutureServer.running.rooms.add(user);
            r.name(name);
            r.cover = ""; // as the create screen, which refuses a room without one
            r.password = password;
            // A room asks for verification exactly when it has a password.
            r.isVerify = password != null;
            return r.id;
        }
    }

    /** Joins the room's IM group from this person's IM account, as entering the room does. */
    public void joinIm(long roomId) {
        // Remembers the phone's current IM user and logs them back in afterwards, so the phone's
        // IM session is left as it was. With no one logged in before, this person stays logged in.
        String current = TIMManager.getInstance().getLoginUser();
        TIMManager.getInstance().login("yihou_" + user.id, "sig", NOTHING);
        TIMGroupManager.getInstance().applyJoinGroup("chatRoom_" + roomId, "", NOTHING);
        if (current != null) TIMManager.getInstance().login(current, "sig", NOTHING);
    }

    public BigDecimal yuanbao() {
        synchronized (FutureServer.running) {
            return user.rechargeMoney;
        }
    }

    public static Room roomOf(long roomId) {
        return FutureServer.running.rooms.rooms.get(roomId);
    }

    /** The room's own state: online members, waiting list, managers, charm... */
    public static Rooms.InRoom in(long roomId) {
        synchronized (FutureServer.running) {
            return FutureServer.running.inRooms.in(roomOf(roomId));
        }
    }

    public boolean online(long roomId) {
        // Membership is checked by the server's User object, not by id.
        return in(roomId).online.contains(user);
    }

    public boolean waiting(long roomId) {
        return in(roomId).waiting.contains(user);
    }

    public int role(long roomId) {
        synchronized (FutureServer.running) {
            return FutureServer.running.inRooms.role(roomOf(roomId), user);
        }
    }

    public int charm(long roomId) {
        // A person who has received no charm in the room counts as 0.
        return in(roomId).charm.getOrDefault(user, 0);
    }

    /** How many prizes this person's backpack holds. */
    public int backpack() {
        synchronized (FutureServer.running) {
            int n = 0;
            // Adds up item sizes across every prize, so two items of sizes 3 and 2 give 5. A
            // person with no backpack gives 0.
            for (RoomExtras.Item item : FutureServer.running.roomExtras.backpacks.getOrDefault(user, Collections.emptyMap()).values()) {
                n += item.size;
            }
            return n;
        }
    }

    /** This person's second phone in the room's voice engine, writing the seats as its ZegoChatroom would. */
    public Phone phone(long roomId) {
        return new Phone(String.valueOf(roomId), user);
    }

    public static class Phone {
        /**
         * me names this person in the seat messages; heard collects the content of every big-room
         * message the IM callback delivers.
         */
        final ZegoChatroomUser me = new ZegoChatroomUser();
        final ZegoLiveRoom live = new ZegoLiveRoom();
        final List<String> heard = new ArrayList<>();

        Phone(String roomId, User user) {
            me.userID = String.valueOf(user.id);
            me.userName = user.nickname;
            live.setRoomConfig(false, true);
            live.setZegoIMCallback(new IZegoIMCallback() {
                public void onUserUpdate(ZegoUserState[] users, int type) {
                }

                public void onUpdateOnlineCount(String room, int count) {
                }

                public void onRecvRoomMessage(String room, ZegoRoomMessage[] messages) {
                }

                public void onRecvBigRoomMessage(String room, ZegoBigRoomMessage[] messages) {
                    // Only big-room messages are recorded, which is the kind say sends; the other
                    // callbacks ignore what they get.
                    for (ZegoBigRoomMessage message : messages) heard.add(message.content);
                }
            });
            // The user is set before loginRoom so the login is made as this person. idle then lets
            // the login's callbacks run before the constructor returns.
            ZegoLiveRoom.setUser(me.userID, me.userName);
            live.loginRoom(roomId, "room", 2, (code, streams) -> { });
            idle();
        }

        /** Takes the seat: the room's seat state with this person on it. */
        public void takeSeat(int index) {
            // The seat and a take-seat operation are written together, so other phones learn who
            // took which seat.
            write(index, ZegoChatroomSeat.seatForUser(me), ZegoChatroomSeatBusinessOperation.takeSeatOperationWithIndex(me, index));
        }

        /** Locks the empty seat, as the owner's seat menu does. */
        public void lockSeat(int index) {
            ZegoChatroomSeat locked = ZegoChatroomSeat.emptySeat();
            locked.mStatus = 2;
            write(index, locked, ZegoChatroomSeatBusinessOperation.closeSeatOperationWithUser(true, index));
        }

        /**
         * Read-modify-write of the shared seats message: the latest seats are fetched, only the
         * one at index is replaced, and the whole list goes back with the fetched latestSeq. The
         * operation travels with the seats so receivers see what changed. idle lets both the read
         * and the send complete before the method returns.
         */
        private void write(int index, ZegoChatroomSeat seat, ZegoChatroomSeatBusinessOperation operation) {
            live.getReliableMessage(new String[]{"seats"}, (code, roomID, messages) -> {
                ZegoChatroomSeatUpdateInfo info = ZegoChatroomSeatUpdateInfo.infoFromJsonString(messages[0].content);
                info.mSeats.set(index, seat);
                live.sendReliableMessage(ZegoChatroomSeatUpdateInfo.infoWithOperationGroup(Collections.singletonList(operation),
                        me, info.mSeats).jsonString(), "seats", messages[0].latestSeq, (c, room, type, seq) -> { });
            });
            idle();
        }

        /** Sends a room message (a command) as this person. */
        public void say(String content) {
            live.sendBigRoomMessage(1, 0, content, null);
            idle();
        }

        /** The room messages (commands) the other phones have sent since this one entered. */
        public List<String> heard() {
            idle();
            return heard;
        }

        /** The room's seats as the voice engine holds them now. */
        public List<ZegoChatroomSeat> seats() {
            ZegoReliableMessage[] seats = new ZegoReliableMessage[1];
            // The array carries the message out of the callback. idle has to run before it is
            // read, or seats[0] is still null.
            live.getReliableMessage(new String[]{"seats"}, (code, roomID, messages) -> seats[0] = messages[0]);
            idle();
            return ZegoChatroomSeatUpdateInfo.infoFromJsonString(seats[0].content).mSeats;
        }
    }

    /**
     * Runs everything posted to Robolectric's main looper, where the engine's callbacks are
     * delivered.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
