/*
 * Tests entering voice rooms from the home screen, with a second user acting as another phone
 * through RoomPeople. The first test enters a password-locked room twice, once with a wrong
 * password and once with the right one. It watches request URLs through an ApiClient interceptor,
 * then follows seats and room messages both ways through the IM group. The other tests leave
 * through the room menu and check the stored state and the group's notice, or minimize the room
 * and return through home's overlay. The fresh rule wraps every test.
 */
package com.zego.chatroom.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alronix.future.FutureApplication;
import com.alronix.future.libcommon.net.ApiClient;
import com.alronix.future.libcommon.widget.RoomMinimumView;
import com.alronix.future.libdata.utils.Constants;
import com.alronix.future.server.Answer;
import com.alronix.future.server.RoomPeople;
import com.alronix.future.view.home.HomeActivity;
import com.google.gson.JsonObject;
import com.tencent.imsdk.ImCloud;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.zego.chatroom.demo.view.PwdCode;
import com.zego.chatroom.demo.view.RoomInputGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/** Entering a locked room from home's list, the seats another phone takes or locks, room messages both ways; leaving, and the minimized room. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomEnterTest {
    @Rule
    public final ExternalResource fresh = RoomScreen.fresh();

    @Test
    public void aLockedRoomFromHomesListAsksItsPasswordThenSeatsAndMessagesFollowTheOtherPhone() {
        RoomPeople bob = new RoomPeople("Bob", 0);
        // The room is created with password "1234". The verified helper types "1111" to fail and
        // "1234" to pass.
        long roomId = bob.room("Bob's locked room", "1234");
        // Bob joins the room's IM group so that his messages and seat changes reach it.
        bob.joinIm(roomId);
        RoomPeople alice = new RoomPeople("Alice", 0).use();
        HomeActivity home = RoomScreen.home().get();
        List<String> queries = new ArrayList<>();
        // Records the query parameter names of every request that passes through ApiClient while
        // it is installed. Requests still proceed unchanged.
        Interceptor querySeen = chain -> {
            queries.addAll(chain.request().url().queryParameterNames());
            return chain.proceed(chain.request());
        };
        ApiClient.addInterceptor(querySeen);

        RoomScreen wrong = verified(home, "1111");
        // A wrong password closes the room screen instead of entering, and Alice must not be
        // counted online in the room.
        Answer.until(() -> wrong.activity.isFinishing());
        assertEquals("房间密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(alice.online(roomId));

        RoomScreen room = verified(home, "1234").entered();
        assertTrue(alice.online(roomId));
        // The interceptor is removed only after the right password has been sent, so the password
        // request is among those recorded.
        ApiClient.mInterceptors.remove(querySeen);
        // the room's password travels in the request's body, not in its address
        assertFalse(queries.contains("password"));
        // Seat 0 is expected to show Bob, the room's owner, once the seats load.
        Answer.until(() -> RoomScreen.texts(room.activity.findViewById(R.id.rv_seats), 0).contains("Bob"));

        RoomPeople.Phone bobs = bob.phone(roomId);
        // Bob's phone moves him to seat 3, and Alice's screen must follow without any action from
        // her.
        bobs.takeSeat(3);
        Answer.until(() -> RoomScreen.texts(room.activity.findViewById(R.id.rv_seats), 3).contains("Bob"));
        // a seat the owner locked: a listener's tap takes it not, nor asks for a seat
        bobs.lockSeat(5);
        RecyclerView seats = room.activity.findViewById(R.id.rv_seats);
        // The returned texts are discarded. The call only runs before the lookup of position 5's
        // holder.
        RoomScreen.texts(seats, -1);
        seats.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals("该麦位已锁", ShadowToast.getTextOfLatestToast());
        assertFalse(alice.waiting(roomId));
        // Bob's phone still reports status 2 for seat 5, so Alice's tap did not change the seat on
        // the server.
        assertEquals(2, bobs.seats().get(5).mStatus);

        RoomInputGroup input = room.activity.findViewById(R.id.input_group);
        input.msgEditor.setText("hello");
        input.findViewById(R.id.send_btn).performClick();
        // Bob's message is built as the JSON payload of a custom element described as "roomText".
        // The userId, name and content fields are what Alice's screen renders as "Bob: hi Alice".
        JsonObject text = new JsonObject();
        text.addProperty("userId", bob.id());
        text.addProperty("name", "Bob");
        text.addProperty("content", "hi Alice");
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(text.toString().getBytes());
        elem.setDesc("roomText");
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        // The sender is "yihou_" plus Bob's id and the group is "chatRoom_" plus the room id. A
        // return of 0 is asserted before Alice's screen is checked.
        assertEquals(0, ImCloud.send("yihou_" + bob.id(), TIMConversationType.Group, "chatRoom_" + roomId, msg));
        // Both lines are awaited separately because Alice's own message and Bob's message arrive
        // independently.
        Answer.until(() -> RoomScreen.texts(room.activity.findViewById(R.id.message_layout), -1).contains("Alice: hello"));
        Answer.until(() -> RoomScreen.texts(room.activity.findViewById(R.id.message_layout), -1).contains("Bob: hi Alice"));
        assertTrue(RoomScreen.texts(room.activity.findViewById(R.id.message_layout), -1).contains("Alice进入房间"));
    }

    @Test
    public void leavingFromTheMenuQuitsTheRoom() {
        long roomId = new RoomPeople("Bob", 0).room("Bob's room", null);
        RoomPeople alice = new RoomPeople("Alice", 0).use();
        RoomScreen room = new RoomScreen(roomId, null).entered();
        assertTrue(alice.online(roomId));

        room.click(R.id.iv_more);
        // The more button opens the fragment tagged "menu", and the quit row is in that fragment's
        // view.
        room.<RoomBottomFra>fragment("menu").getView().findViewById(R.id.layout_quite).performClick();
        Answer.until(room.activity::isFinishing);
        Answer.until(() -> !alice.online(roomId));
        assertFalse(Constants.isLiving);
        // Leaving sets isLiving to false and clears the stored room cache to an empty string, so
        // home has no room to return to.
        assertEquals("", FutureApplication.getSpUtils().getString("room_cache"));
        // the room's IM group was told
        List<TIMMessage> last = new ArrayList<>();
        // Only the latest message of the room's group is fetched. The leave notice should be that
        // message.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "chatRoom_" + roomId).getMessage(1, null,
                new TIMValueCallBack<List<TIMMessage>>() {
                    public void onError(int code, String desc) {
                    }

                    public void onSuccess(List<TIMMessage> messages) {
                        last.addAll(messages);
                    }
                });
        // The callback fills last asynchronously, so its first element is read only once something
        // has arrived.
        Answer.until(() -> !last.isEmpty());
        TIMCustomElem notice = (TIMCustomElem) last.get(0).getElement(0);
        assertEquals("roomSystem", notice.getDesc());
        assertTrue(new String(notice.getData()).contains("Alice离开房间"));
    }

    @Test
    public void aMinimizedRoomStaysOnHomeWhoseOverlayReturnsToIt() {
        long roomId = new RoomPeople("Bob", 0).room("Bob's lounge", null);
        RoomPeople alice = new RoomPeople("Alice", 0).use();
        ActivityController<HomeActivity> home = RoomScreen.home();
        RoomScreen.clickRow(home.get(), "Bob's lounge");
        // Home is paused and stopped as it would be when the room screen starts on top of it.
        home.pause().stop();
        RoomScreen room = new RoomScreen(RoomScreen.opened()).entered();
        TextView number = room.activity.findViewById(R.id.tv_room_number);
        // The room number is read only after the "ID:" prefix appears, because its text is used
        // again below.
        Answer.until(() -> number.getText().toString().startsWith("ID:"));

        room.click(R.id.iv_mini);
        assertTrue(room.activity.isFinishing());
        // Minimizing finishes the room activity, and it is then driven to destroyed before home
        // comes back.
        room.controller.pause().stop().destroy();
        home.restart().resume();
        // Even with the room activity destroyed, the room stays live and Alice stays online.
        assertTrue(Constants.isLiving);
        assertTrue(alice.online(roomId));
        ViewGroup content = home.get().findViewById(android.R.id.content);
        // The overlay is expected as the last child added to home's content view.
        View mini = content.getChildAt(content.getChildCount() - 1);
        assertTrue(mini instanceof RoomMinimumView);
        // The overlay's texts joined with "|" give the room name, then the number label with the
        // id's digits. substring(3) drops "ID:", so "ID:42" would show as "房间号:42".
        assertEquals("Bob's lounge|房间号:" + number.getText().toString().substring(3) + "|", RoomScreen.texts(mini));

        // Tapping the overlay opens a new room screen, and opened() picks it up instead of reusing
        // the destroyed one.
        mini.performClick();
        RoomScreen again = new RoomScreen(RoomScreen.opened());
        Answer.until(() -> RoomScreen.texts(again.activity.findViewById(R.id.rv_seats), 0).contains("Bob"));
        assertTrue(Constants.isLiving);
        assertTrue(alice.online(roomId));
    }

    /** Alice taps Bob's locked room in home's room list, and types the password on the screen that the row opens. */
    private static RoomScreen verified(HomeActivity home, String password) {
        RoomScreen.clickRow(home, "Bob's locked room");
        RoomVerifyAct verify = RoomScreen.<RoomVerifyAct>opened().get();
        ((PwdCode) verify.findViewById(R.id.phone_code)).getEditText().setText(password);
        // Filling in the password alone closes the verify screen, with no submit button, and the
        // screen that opened next is returned.
        assertTrue(verify.isFinishing());
        return new RoomScreen(RoomScreen.opened());
    }
}
