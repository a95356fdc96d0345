/*
 * Drives ZegoChatroom as the app's user while a Phone, a second ZegoLiveRoom with its own
 * callbacks, joins the same room and reads and writes seats directly. Seats live in the room's
 * reliable message under "seats" as the JSON of a ZegoChatroomSeatUpdateInfo. Every write reads
 * the latest message and its seq and sends the whole seat list back with that seq. App and Phone
 * record what they are told as short strings in heard, which the assertions look for. setUp gives
 * ZegoChatroom its context and user, tearDown releases the shared instance, and work is posted to
 * the main looper, so every step ends with idle().
 */
package com.zego.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.libcommon.BaseApplication;
import com.zego.chatroom.callback.ZegoChatroomCallback;
import com.zego.chatroom.callback.ZegoChatroomIMCallback;
import com.zego.chatroom.config.ZegoChatroomLiveConfig;
import com.zego.chatroom.entity.ZegoChatroomMessage;
import com.zego.chatroom.entity.ZegoChatroomSeat;
import com.zego.chatroom.entity.ZegoChatroomSeatBusinessOperation;
import com.zego.chatroom.entity.ZegoChatroomSeatUpdateInfo;
import com.zego.chatroom.entity.ZegoChatroomUser;
import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.musicplay.ZegoMusicPlayCallback;
import com.zego.chatroom.manager.musicplay.ZegoMusicPlayer;
import com.zego.chatroom.manager.musicplay.ZegoMusicResource;
import com.zego.chatroom.manager.room.ZegoUserLiveQuality;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.reliablemessage.IZegoReliableMessageCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoReliableMessage;
import com.zego.zegoliveroom.entity.ZegoReliableMessageInfo;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The voice room as the app drives ZegoChatroom (FutuereChatRoomManager.loginZego and the seat and
 * message calls of the room screen), with a second phone in the same room on the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ZegoChatroomTest {

    /**
     * The app's user, passed to setupContext before every test and compared with what the second
     * phone reads back from the seats.
     */
    private static final ZegoChatroomUser ALICE = user("11", "Alice");
    /**
     * JUnit makes a new test object for each test, so heard and seats start empty every time.
     */
    private final App app = new App();

    @Before
    public void setUp() {
        // Must run before ZegoChatroom.shared() is used in join().
        ZegoChatroom.setupContext(ApplicationProvider.getApplicationContext(), ALICE, 1L, new byte[]{1});
    }

    @After
    public void tearDown() {
        // Releasing the shared instance makes the next test's setUp and join start from a new
        // room.
        ZegoChatroom.releaseShared();
    }

    @Test
    public void userJoinsTakesSeatTalksAndLeavesWhileAnotherPhoneSeesIt() {
        join("room-job", false);
        // The login event and status App records once the join has completed, as "login event
        // status".
        assertTrue(app.heard.contains("login 1 2"));
        // The second phone logs in after the app has joined, so the app hears of it as a join.
        Phone bob = new Phone("room-job", user("22", "Bob"));
        idle();
        assertTrue(app.heard.contains("join Bob"));

        // Both calls report their ResultCode into heard; "took 0" and "sent 0" are what a
        // successful take and send record.
        ZegoChatroom.shared().takeSeatAtIndex(1, code -> app.heard.add("took " + code.getCode()));
        ZegoChatroom.shared().sendRoomMessage("hello", 1, (code, message) -> app.heard.add("sent " + code.getCode()));
        idle();
        assertTrue(app.heard.contains("took 0"));
        assertTrue(app.heard.contains("sent 0"));
        assertTrue(app.heard.contains("takeSeat Alice 1"));
        // The phone's last seat message has the app user at seat 1, and the phone saw the app
        // user's stream start once seated.
        assertEquals(ALICE, bob.seatedAt(1));
        assertEquals(Collections.singletonList("stream+ Alice"), bob.streams);
        assertTrue(bob.heard.contains("Alice: hello"));

        bob.takeSeat(2, null);
        // Sent from the phone's own engine as a big-room message, it reaches the app through
        // onRecvRoomMessage.
        bob.live.sendBigRoomMessage(1, 0, "hi", null);
        idle();
        assertTrue(app.heard.contains("takeSeat Bob 2"));
        assertTrue(app.heard.contains("message Bob: hi"));

        ZegoChatroom.shared().leaveRoom();
        idle();
        // Leaving is reported as another login event, and the phone sees the app user leave
        // through an update with updateFlag 2.
        assertTrue(app.heard.contains("login 3 0"));
        assertTrue(bob.heard.contains("leave Alice"));
    }

    /** A seat write made on a state that another phone has just replaced is redone on the latest. */
    @Test
    public void seatWritesRacingOnTheSameSeqBothStand() {
        join("room-race", false);
        Phone bob = new Phone("room-race", user("22", "Bob"));
        // The Runnable runs inside the phone's read callback right after its write is sent. The
        // app's take therefore starts from the seat state the phone's write replaces, on the same
        // seq, and both seats standing shows the app's write was redone on the latest state.
        bob.takeSeat(2, () -> ZegoChatroom.shared().takeSeatAtIndex(1, code -> app.heard.add("took " + code.getCode())));
        idle();
        assertTrue(app.heard.contains("took 0"));
        assertEquals(ALICE, bob.seatedAt(1));
        assertEquals(bob.user, bob.seatedAt(2));
    }

    /** The seats that the room holds win over the initial seats of a phone that joins it. */
    @Test
    public void joiningARoomWithSeatsTakesItsSeats() {
        // The phone is in the room first and writes a seat list with itself at index 3 before the
        // app joins.
        Phone bob = new Phone("room-held", user("22", "Bob"));
        List<ZegoChatroomSeat> seats = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            seats.add(i == 3 ? ZegoChatroomSeat.seatForUser(bob.user) : ZegoChatroomSeat.emptySeat());
        }
        // Seq 0 is the first write to the room's seat message, and the callback ignores the
        // result.
        bob.live.sendReliableMessage(ZegoChatroomSeatUpdateInfo.infoWithOperationGroup(
                Collections.emptyList(), bob.user, seats).jsonString(), "seats", 0, (code, room, type, seq) -> { });
        idle();

        // The app joins with 11 empty seats of its own, and the room's list replaces them, so App
        // sees the phone at 3.
        join("room-held", true);
        assertTrue(app.heard.contains("login 1 2"));
        assertEquals(bob.user, app.seats.get(3).mZegoUser);
        assertEquals(11, app.seats.size());
    }

    /** Taking a seat that someone holds fails, leaves the seats as they are and stops the stream. */
    @Test
    public void takingAnOccupiedSeatFails() {
        join("room-taken", false);
        Phone bob = new Phone("room-taken", user("22", "Bob"));
        // The phone holds seat 2 before the app tries it.
        bob.takeSeat(2, null);
        idle();

        // The take fails with code 4 and leaves the app out of every seat, so seat 1 stays empty
        // too.
        ZegoChatroom.shared().takeSeatAtIndex(2, code -> app.heard.add("took " + code.getCode()));
        idle();
        assertTrue(app.heard.contains("took 4"));
        assertEquals(bob.user, app.seats.get(2).mZegoUser);
        assertNull(app.seats.get(1).mZegoUser);
        // The app's stream starts for the attempt and stops when it fails, so the phone sees it
        // added and then removed.
        assertEquals(Arrays.asList("stream+ Alice", "stream- Alice"), bob.streams);
    }

    /** A song that can't be played is reported as failed and the next one plays. */
    @Test
    public void aSongThatFailsIsReportedAndTheNextPlays() throws Exception {
        join("room-music", false);
        // The first song points at a path that does not exist, the second at a real, empty temp
        // file.
        ZegoMusicResource missing = new ZegoMusicResource("/nowhere/a.mp3", "a");
        ZegoMusicResource song = new ZegoMusicResource(File.createTempFile("song", ".mp3").getPath(), "b");
        ZegoMusicPlayer player = ZegoChatroom.shared().getMusicPlayer();
        List<String> heard = new ArrayList<>();
        player.addMusicPlayCallback(new ZegoMusicPlayCallback() {
            @Override
            public boolean shouldPlayMusicResource(ZegoMusicResource resource) {
                return true;
            }

            @Override
            public void onMusicPlayStateChange(ZegoMusicResource resource, int state, ResultCode resultCode) {
                // Each change is kept as "name state code", with "-" when no resource is given.
                heard.add((resource == null ? "-" : resource.getName()) + " " + state + " " + resultCode.getCode());
            }

            @Override
            public void onMusicSeekTo(long millisecond) {
            }

            @Override
            public void onMusicBufferStateChange(boolean isBufferBegin) {
            }

            @Override
            public void onSoundEffectStart(ZegoMusicResource resource) {
            }
        });
        player.setPlayList(Arrays.asList(missing, song));
        player.play();
        idle();
        // The missing file records "a 0 -2" somewhere in the sequence, and the last event is "b 1
        // 0", after which the player is playing.
        assertTrue(heard.contains("a 0 -2"));
        assertEquals("b 1 0", heard.get(heard.size() - 1));
        assertTrue(player.isPlaying());
    }

    /**
     * Joins the app's user to roomID with the microphone muted and App registered for room and IM
     * events before joinChatroom, so the login event is recorded. With seatList it passes 11 empty
     * seats, otherwise just a seat count of 11; either way it idles so the join completes before
     * returning.
     */
    private void join(String roomID, boolean seatList) {
        ZegoChatroom room = ZegoChatroom.shared();
        room.muteSpeaker(false);
        room.muteMic(true);
        room.setReconnectTimeoutSec(0);
        room.setEnableUserStateUpdate(true);
        room.addZegoChatroomCallback(app);
        room.addIMCallback(app);
        if (seatList) {
            List<ZegoChatroomSeat> seats = new ArrayList<>();
            for (int i = 0; i < 11; i++) {
                seats.add(ZegoChatroomSeat.emptySeat());
            }
            room.joinChatroom(roomID, "Room", seats, ZegoChatroomLiveConfig.liveConfigOfProfile(1));
        } else {
            room.joinChatroom(roomID, "Room", 11, ZegoChatroomLiveConfig.liveConfigOfProfile(1));
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ZegoChatroomUser user(String id, String name) {
        ZegoChatroomUser user = new ZegoChatroomUser();
        user.userID = id;
        user.userName = name;
        return user;
    }

    /** Another phone in the room, on its own engine instance, writing seats as its ZegoChatroom would. */
    private static class Phone implements IZegoIMCallback, IZegoReliableMessageCallback, IZegoRoomCallback {
        final ZegoChatroomUser user;
        /**
         * The phone's own engine, separate from the one ZegoChatroom uses for the app's user.
         */
        final ZegoLiveRoom live = new ZegoLiveRoom();
        final List<String> heard = new ArrayList<>();
        final List<String> streams = new ArrayList<>();
        /**
         * The last "seats" message this phone received; seatedAt reads it, so a seat message must
         * have arrived first.
         */
        ZegoReliableMessage seats;

        Phone(String roomID, ZegoChatroomUser user) {
            this.user = user;
            live.setRoomConfig(false, true);
            live.setZegoIMCallback(this);
            live.setReliableMessageCallback(this);
            live.setZegoRoomCallback(this);
            // setUser is a static call, made just before loginRoom so this login uses the phone's
            // user.
            ZegoLiveRoom.setUser(user.userID, user.userName);
            live.loginRoom(roomID, "Room", 2, (code, streams) -> { });
        }

        /** then runs right after the write reaches the room, before anyone hears of it. */
        void takeSeat(int index, Runnable then) {
            // Reads the latest "seats" message so the write goes on top of the current state and
            // carries its seq.
            live.getReliableMessage(new String[]{"seats"}, (code, roomID, messages) -> {
                ZegoChatroomSeatUpdateInfo info = ZegoChatroomSeatUpdateInfo.infoFromJsonString(messages[0].content);
                // Only the seat at index changes; the rest of the list is sent back as read,
                // together with one take-seat operation naming this user.
                info.mSeats.set(index, ZegoChatroomSeat.seatForUser(user));
                String state = ZegoChatroomSeatUpdateInfo.infoWithOperationGroup(Collections.singletonList(
                        ZegoChatroomSeatBusinessOperation.takeSeatOperationWithIndex(user, index)), user, info.mSeats).jsonString();
                // Sending with the read message's latestSeq ties this write to the state it was
                // built from.
                live.sendReliableMessage(state, "seats", messages[0].latestSeq, (c, room, type, seq) -> { });
                // then runs in the same callback right after the send, before any delivery has
                // been processed.
                if (then != null) {
                    then.run();
                }
            });
        }

        ZegoChatroomUser seatedAt(int index) {
            // Parses the stored message again on each call and returns the user at index, or null
            // for an empty seat.
            return ZegoChatroomSeatUpdateInfo.infoFromJsonString(seats.content).mSeats.get(index).mZegoUser;
        }

        @Override
        public void onUserUpdate(ZegoUserState[] userList, int updateType) {
            for (ZegoUserState state : userList) {
                // An updateFlag of 2 is recorded as a leave, any other value as a join.
                heard.add((state.updateFlag == 2 ? "leave " : "join ") + state.userName);
            }
        }

        @Override
        public void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messages) {
            for (ZegoBigRoomMessage message : messages) {
                heard.add(message.fromUserName + ": " + message.content);
            }
        }

        @Override
        public void onRecvReliableMessage(String roomID, ZegoReliableMessage message) {
            seats = message;
        }

        @Override
        public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID) {
            for (ZegoStreamInfo stream : streamList) {
                // Added streams are recorded as "stream+", all other update types as "stream-".
                streams.add((type == ZegoConstants.StreamUpdateType.Added ? "stream+ " : "stream- ") + stream.userName);
            }
        }

        @Override
        public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomID) {
        }

        @Override
        public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {
        }

        @Override
        public void onUpdateOnlineCount(String roomID, int count) {
        }

        @Override
        public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messages) {
        }

        @Override
        public void onUpdateReliableMessageInfo(String roomID, ZegoReliableMessageInfo[] infos) {
        }
    }

    /** What the app's room screen is told. */
    private static class App implements ZegoChatroomCallback, ZegoChatroomIMCallback {
        /**
         * heard holds the app's events as strings, and seats is the last list given to
         * onSeatsUpdate.
         */
        final List<String> heard = new ArrayList<>();
        List<ZegoChatroomSeat> seats;

        @Override
        public void onLoginEventOccur(int loginEvent, int status, ResultCode resultCode) {
            heard.add("login " + loginEvent + " " + status);
        }

        @Override
        public void onUserTakeSeat(ZegoChatroomUser user, int index) {
            heard.add("takeSeat " + user.userName + " " + index);
        }

        @Override
        public void onSeatsUpdate(List<ZegoChatroomSeat> seats) {
            this.seats = seats;
        }

        @Override
        public void onRecvRoomMessage(ZegoChatroomMessage[] messages) {
            for (ZegoChatroomMessage message : messages) {
                heard.add("message " + message.mFromUser.userName + ": " + message.mContent);
            }
        }

        @Override
        public void onUserJoin(ZegoChatroomUser[] users) {
            for (ZegoChatroomUser user : users) {
                heard.add("join " + user.userName);
            }
        }

        @Override
        public void onAutoReconnectStop(int reason) {
        }

        @Override
        public void onLiveStatusUpdate(ZegoChatroomUser user, int liveStatus) {
        }

        @Override
        public void onLiveQualityUpdate(ZegoChatroomUser user, ZegoUserLiveQuality quality) {
        }

        @Override
        public void onSoundLevelUpdate(ZegoChatroomUser user, float soundLevel) {
        }

        @Override
        public void onLiveExtraInfoUpdate(ZegoChatroomUser user, String extraInfo) {
        }

        @Override
        public void onUserLeaveSeat(ZegoChatroomUser user, int fromIndex) {
        }

        @Override
        public void onUserChangeSeat(ZegoChatroomUser user, int fromIndex, int toIndex) {
        }

        @Override
        public void onUserPickUp(ZegoChatroomUser fromUser, ZegoChatroomUser toUser, int index) {
        }

        @Override
        public void onUserKickOut(ZegoChatroomUser fromUser, ZegoChatroomUser toUser, int fromIndex) {
        }

        @Override
        public void onSeatMute(ZegoChatroomUser fromUser, boolean isMute, int index) {
        }

        @Override
        public void onSeatClose(ZegoChatroomUser fromUser, boolean isClose, int index) {
        }

        @Override
        public void onAVEngineStop() {
        }

        @Override
        public void onOnlineCountUpdate(int count) {
        }

        @Override
        public void onUserLeave(ZegoChatroomUser[] users) {
        }
    }
}
