/*
 * Registers a new user through the register steps and joins her to Bob's room, then turns the
 * phone into Bob's and looks for her nickname in two places: the room's members page, opened from
 * the online count, and the second page of the user search results. Every check polls with
 * Answer.until instead of asserting once, so a list that fills after its screen shows still
 * passes. The last assertion reads her row's gender sign.
 */
package com.zego.chatroom.demo;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.server.Answer;
import com.alronix.future.server.RoomPeople;
import com.alronix.future.view.login.Steps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user registered as the register screens do it (no face sent) shows in a room's members and in the user search, with her gender. */
@RunWith(RobolectricTestRunner.class)
public class NewUserListedTest {
    @Rule
    public final ExternalResource fresh = RoomScreen.fresh();

    @Test
    public void aNewUserIsListedInTheRoomsMembersAndFoundByTheUserSearch() {
        RoomPeople bob = new RoomPeople("Bob", 0);
        long roomId = bob.room("Bob's room", null);
        // The nickname is "nick" followed by what Steps.register() returns; both lists are
        // searched for exactly this string.
        String nickname = "nick" + Steps.register();
        Answer<Boolean> joined = new Answer<>();
        new RoomDataSource(null).joinRoom(roomId, null, joined);
        // Blocks until the join answers, so she is a member before Bob opens the member list.
        joined.get();

        // From here the screens run as Bob, the room's owner, not as the new user.
        bob.use();
        RoomScreen room = new RoomScreen(roomId, null).entered();
        room.click(R.id.tv_online);
        ChatRoomMembersFra members = room.fragment("members");
        Answer.until(() -> RoomScreen.texts(members.getView().findViewById(R.id.recycler_members), -1).contains(nickname));

        RoomSearchAct search = RoomScreen.<RoomSearchAct>open(ARouter.getInstance().build("/chatroom/searchAct")).get();
        ((EditText) search.findViewById(R.id.contact_search)).setText(nickname);
        Steps.click(search.findViewById(R.id.tvSearch));
        // The search activity's fragment holds its pages in mFragments, and page 1 is the one
        // whose result list is read below.
        FraSerachIdnex index = (FraSerachIdnex) search.mFragment;
        // The wait checks mFragments and the page's view for null first, because the page is built
        // only after the search click.
        Answer.until(() -> index.mFragments != null && index.mFragments.get(1).getView() != null
                && RoomScreen.texts(index.mFragments.get(1).getView().findViewById(R.id.recycler_result), -1).contains(nickname));
        // her row ends with her gender: none was sent, so 0, a girl's
        assertTrue(RoomScreen.texts(index.mFragments.get(1).getView().findViewById(R.id.recycler_result), -1).endsWith("|♀|"));
    }
}
