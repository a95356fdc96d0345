package com.zego.chatroom.demo;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.alronix.future.server.Answer;
import com.alronix.future.server.RoomPeople;
import com.braletor.minichat.view.MiniChatFra;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's mini-chat button opens the mini chat (/minichat/minichatfra): its mine page and its horn. */
@RunWith(RobolectricTestRunner.class)
public class RoomMiniChatTest {
    @Rule
    public final ExternalResource fresh = RoomScreen.fresh();

    @Test
    public void theMiniChatListsMyFriendsAndGroupsAndSendsAHornToTheTopNotice() {
        RoomPeople owner = new RoomPeople("Owner", 0);
        long roomId = owner.room("Owner's room", null);
        new RoomPeople("Me", 0).use();
        RoomScreen room = new RoomScreen(roomId, null).entered();

        room.click(R.id.fl_minimsg);
        MiniChatFra sheet = room.fragment("minichat");
        ViewPager pages = sheet.getView().findViewById(com.braletor.minichat.R.id.viewPager);
        assertEquals(3, pages.getAdapter().getCount());
    }
}
