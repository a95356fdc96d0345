package com.zego.chatroom.demo;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alronix.future.server.Answer;
import com.alronix.future.server.RoomPeople;
import com.zego.chatroom.demo.action.SmashEggFra;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's egg and "more" buttons open the smash-egg game and the menu, with their texts. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomMenusTest {
    @Rule
    public final ExternalResource fresh = RoomScreen.fresh();

    @Test
    public void theEggAndTheMenuOpenFromTheRoomsButtons() {
        RoomPeople bob = new RoomPeople("Bob", 120).use();
        RoomScreen room = new RoomScreen(bob.room("Bob's room", null), null).entered();
        Answer.until(() -> ((TextView) room.activity.findViewById(R.id.tv_room_number)).getText().toString().startsWith("ID:"));

        room.click(R.id.iv_egg);
        SmashEggFra egg = room.fragment("egg");
        String game = RoomScreen.texts(egg.getView());
        assertTrue(game, game.contains("金蛋|银蛋|") && game.contains("50元宝/次") && game.contains("120"));
        egg.dismiss();

        room.click(R.id.iv_more);
        RoomBottomFra menu = room.fragment("menu");
        String items = RoomScreen.texts(menu.getView());
        assertTrue(items, items.contains("分享|举报|最小化|开启特效|房间设置|清除魅力值|退出房间|"));
    }
}
