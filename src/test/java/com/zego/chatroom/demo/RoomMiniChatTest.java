/*
 * Builds a friend pair, a group "me" created with one message in it, and a room owned by a third
 * user. It then starts the voice engine and the app's IM listener, enters the room and has the
 * friend send a one-to-one message. The test walks the mini chat sheet's three pages in order:
 * messages (the unread badge, the conversation order and the friend's chat), mine (friends, then
 * groups from the menu) and horn (emoji panel, then a horn that must reach the app's top notices
 * and the horn chat). The tab indicator, the sheet and the app object are shared across the three
 * steps, so each step depends on the state the one before it left.
 */
package com.zego.chatroom.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.alronix.future.FutureApplication;
import com.alronix.future.libdata.datasource.remote.GroupDataSource;
import com.alronix.future.libdata.param.GroupCreateParam;
import com.alronix.future.libdata.utils.ZegoHelger;
import com.alronix.future.server.Answer;
import com.alronix.future.server.RoomPeople;
import com.alronix.future.server.WalletUser;
import com.alronix.future.view.chat.ChatActivity;
import com.braletor.minichat.R;
import com.braletor.minichat.view.HornFra;
import com.braletor.minichat.view.MiniChatFra;
import com.braletor.minichat.view.message.MessageFra;
import com.braletor.minichat.view.mine.MineFra;
import com.tencent.imsdk.ImCloud;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.zego.chatroom.ZegoChatroom;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The room's mini-chat button opens the mini chat (/minichat/minichatfra): its messages, its mine page and its horn. */
@RunWith(RobolectricTestRunner.class)
public class RoomMiniChatTest {
    @Rule
    public final ExternalResource fresh = RoomScreen.fresh();

    @Test
    public void theMiniChatCountsAFriendsMessageListsMyFriendsAndGroupsAndSendsAHornToTheTopNotice() {
        WalletUser me = new WalletUser("me", 0), friend = new WalletUser("friend", 0);
        friend.befriend(me);
        GroupCreateParam group = new GroupCreateParam();
        group.setGroupName("小聊天室群");
        Answer<String> created = new Answer<>();
        // addGroup answers with the new group's id, which then serves as the IM group id for the
        // first message.
        new GroupDataSource(null).addGroup(group, created);
        TIMTextElem hello = new TIMTextElem();
        hello.setText("在吗");
        TIMMessage toGroup = new TIMMessage();
        toGroup.addElement(hello);
        // Sending as me gives the group a conversation, so it has a row in the message list; the
        // send must return 0.
        assertEquals(0, ImCloud.send("yihou_" + me.id, TIMConversationType.Group, created.get(), toGroup));
        long roomId = new RoomPeople("Owner", 0).room("Owner's room", null);
        // logged in, as login and home leave the phone: the voice engine, the top notices
        ZegoChatroom.releaseShared();
        ZegoHelger.initZego();
        FutureApplication app = ApplicationProvider.getApplicationContext();
        app.initIMListener();
        RoomScreen room = new RoomScreen(roomId, null).entered();
        TIMMessage msg = new TIMMessage();
        msg.addElement(hello);
        // The friend's message is sent only after the room is entered, so it arrives while the
        // sheet is closed and shows as one unread message.
        assertEquals(0, ImCloud.send("yihou_" + friend.id, TIMConversationType.C2C, "yihou_" + me.id, msg));

        room.click(com.zego.chatroom.demo.R.id.fl_minimsg);
        MiniChatFra sheet = room.fragment("minichat");
        ViewPager pages = sheet.getView().findViewById(R.id.viewPager);
        // Three pages, in the order setCurrentItem uses below: 0 messages, 1 mine, 2 horn.
        assertEquals(3, pages.getAdapter().getCount());

        // 消息: her message counted on the tab, my group's name and her nickname on the rows; hers opens the chat with her
        View tabs = sheet.getView().findViewById(R.id.index_indicator);
        // texts puts a '|' after each visible TextView, so a badge of 1 right after the first
        // label reads "消息|1|".
        Answer.until(() -> RoomScreen.texts(tabs).startsWith("消息|1|"));
        RecyclerView conversations = MessageFra.getInstance().getView().findViewById(R.id.conversation_list);
        // my group first, the room's chat group, then her
        Answer.until(() -> RoomScreen.texts(conversations, -1).equals("小聊天室群|Owner's room|" + friend.nickname + "|"));
        // Position 2 is the friend's row, the third in the order asserted just above.
        conversations.findViewHolderForAdapterPosition(2).itemView.performClick();
        ChatActivity chat = RoomScreen.<ChatActivity>opened().get();
        Answer.until(() -> RoomScreen.texts(chat.getWindow().getDecorView()).contains("在吗"));
        assertTrue(RoomScreen.texts(chat.getWindow().getDecorView()).contains(friend.nickname + "|"));
        chat.finish();
        // Pausing and resuming the room after the chat closes makes the tabs refresh; afterwards
        // only the three labels are visible, so the badge is gone or hidden.
        room.controller.pause().resume();
        assertEquals("消息|我的|喇叭|", RoomScreen.texts(tabs));

        // 我的: friends first, then the groups from the menu
        pages.setCurrentItem(1);
        View mine = MineFra.getInstance().getView();
        Answer.until(() -> RoomScreen.texts(mine.findViewById(R.id.fl_menulist), -1).contains(friend.nickname));
        // Position 3 limits the read to the menu row that is clicked next.
        Answer.until(() -> RoomScreen.texts(mine.findViewById(R.id.rcv_menu), 3).contains("群组"));
        ((RecyclerView) mine.findViewById(R.id.rcv_menu)).findViewHolderForAdapterPosition(3).itemView.performClick();
        Answer.until(() -> RoomScreen.texts(mine.findViewById(R.id.fl_menulist), -1).contains("小聊天室群"));

        // 喇叭: what I write goes out as a horn, into the horn chat and the top notice
        pages.setCurrentItem(2);
        // Runs 600 ms of posted main-looper work after the page switch, before the horn page is
        // used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View horn = HornFra.getInstance().getView();
        // The count is taken before sending, so the new notice is expected at index notices; with
        // 2 notices already there, it is data item 2.
        int notices = app.getTopCount();
        horn.findViewById(R.id.face_btn).performClick();
        // The emoji container belongs to the sheet's view, not to the horn page's view, even
        // though the horn page's button opens it.
        assertEquals(View.VISIBLE, sheet.getView().findViewById(R.id.emoji_container).getVisibility());
        EditText input = horn.findViewById(R.id.chat_message_input);
        input.setText("大家好");
        horn.findViewById(R.id.send_btn).performClick();
        assertEquals("", input.getText().toString());
        Answer.until(() -> app.getTopCount() == notices + 1);
        assertEquals("大家好", app.getTopNoticeAdaper().getData().get(notices).getContent());
        Answer.until(() -> RoomScreen.texts(horn.findViewById(R.id.chat_message_layout), -1).contains("大家好"));
    }
}
