package com.zego.chatroom.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alronix.future.server.Answer;
import com.alronix.future.server.RoomPeople;
import com.google.gson.JsonObject;
import com.tencent.imsdk.ImCloud;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.zego.chatroom.demo.view.RoomInputGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Entering a locked room, the seats another phone takes, and room messages both ways. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomEnterTest {
    @Rule
    public final ExternalResource fresh = RoomScreen.fresh();

    @Test
    public void passwordGatesTheRoomThenSeatsAndMessagesFollowTheOtherPhone() {
        RoomPeople bob = new RoomPeople("Bob", 0);
        long roomId = bob.room("Bob's room", "1234");
        bob.joinIm(roomId);
        RoomPeople alice = new RoomPeople("Alice", 0).use();

        RoomScreen wrong = new RoomScreen(roomId, "1111");
        Answer.until(() -> wrong.activity.isFinishing());
        assertEquals("房间密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(alice.online(roomId));

        RoomScreen room = new RoomScreen(roomId, "1234").entered();
        assertTrue(alice.online(roomId));
        Answer.until(() -> RoomScreen.texts(room.activity.findViewById(R.id.rv_seats), 0).contains("Bob"));

        bob.phone(roomId).takeSeat(3);
        Answer.until(() -> RoomScreen.texts(room.activity.findViewById(R.id.rv_seats), 3).contains("Bob"));

        RoomInputGroup input = room.activity.findViewById(R.id.input_group);
        input.msgEditor.setText("hello");
        input.findViewById(R.id.send_btn).performClick();
        JsonObject text = new JsonObject();
        text.addProperty("userId", bob.id());
        text.addProperty("name", "Bob");
        text.addProperty("content", "hi Alice");
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(text.toString().getBytes());
        elem.setDesc("roomText");
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        assertEquals(0, ImCloud.send("yihou_" + bob.id(), TIMConversationType.Group, "chatRoom_" + roomId, msg));
        Answer.until(() -> RoomScreen.texts(room.activity.findViewById(R.id.message_layout), -1).contains("Alice: hello"));
        Answer.until(() -> RoomScreen.texts(room.activity.findViewById(R.id.message_layout), -1).contains("Bob: hi Alice"));
        assertTrue(RoomScreen.texts(room.activity.findViewById(R.id.message_layout), -1).contains("Alice进入房间"));
    }
}
