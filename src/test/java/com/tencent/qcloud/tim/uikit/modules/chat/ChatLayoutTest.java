/*
 * Builds real ChatLayout views in throwaway activities and drives the IM SDK as two or three users
 * taking turns on one device, switching who is logged in with login(). Texts are sent by typing
 * into the input and clicking send, and gifts through the chat manager. The main looper is idled
 * after each step so SDK and UI callbacks have run. rows() lays the message list out at a fixed
 * size and returns the adapter count, after which view holders are read by position to check their
 * type and texts.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libdata.vo.IMGiftVO;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.ChatLayoutHelper;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageGiftHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTextHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.uikit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChatLayoutTest {
    /**
     * The users' IM ids share the "yihou_" prefix the app gives its users.
     */
    private static final String A = "yihou_101", B = "yihou_102";

    /** A writes a text and gives a gift in his chat with B: B's open chat and B's chat opened later show both. */
    @Test
    public void textAndGiftFromAReachBsChat() {
        TUIKit.init(ApplicationProvider.getApplicationContext());
        // B logs in and opens the chat with A first, so a chat of B's is already open when A's
        // messages arrive.
        login(B);
        ChatLayout bOpen = openChat(TIMConversationType.C2C, A);
        // From here the SDK's user is A, while bOpen is still the layout that was opened as B.
        login(A);
        ChatLayout aChat = openChat(TIMConversationType.C2C, B);
        type(aChat, "你好[smile]");
        IMGiftVO gift = new IMGiftVO();
        gift.setGiftName("玫瑰");
        gift.setQuantity(3);
        gift.setGreeting("送你花");
        gift.setPictureUrl("");
        // The gift is sent as a built message through the chat manager rather than typed into the
        // input.
        aChat.getChatManager().sendMessage(MessageInfoUtil.buildGiftMessage(gift), false, null);
        idle();
        assertEquals(2, rows(aChat.getMessageLayout()));
        assertEquals(2, rows(bOpen.getMessageLayout()));

        // A fresh layout as B checks what is loaded when the chat is opened after the messages
        // were sent.
        login(B);
        MessageLayout list = openChat(TIMConversationType.C2C, A).getMessageLayout();
        assertEquals(2, rows(list));
        RecyclerView.ViewHolder text = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder gifted = list.findViewHolderForAdapterPosition(1);
        assertTrue(text instanceof MessageTextHolder);
        assertEquals("你好[smile]", ((TextView) text.itemView.findViewById(R.id.msg_body_tv)).getText().toString());
        // The left-hand avatar marks the text as received from the other side rather than as B's
        // own.
        assertEquals(View.VISIBLE, text.itemView.findViewById(R.id.left_user_icon_view).getVisibility());
        assertTrue(gifted instanceof MessageGiftHolder);
        // Name and quantity are joined with "x": 玫瑰 and 3 give 玫瑰x3.
        assertEquals("玫瑰x3", ((TextView) gifted.itemView.findViewById(R.id.tv_giftName)).getText().toString());
        assertEquals("送你花", ((TextView) gifted.itemView.findViewById(R.id.tv_giftDesc)).getText().toString());
    }

    /** In a group only members write: B's message reaches A's group chat, C's is refused and C is told. */
    @Test
    public void groupMessagesReachMembersOnly() {
        TUIKit.init(ApplicationProvider.getApplicationContext());
        String group = "@TGS#test";
        login(A);
        // CALLED turns any error into a failure, so both A's and B's joins must succeed.
        TIMGroupManager.getInstance().applyJoinGroup(group, "", CALLED);
        login(B);
        TIMGroupManager.getInstance().applyJoinGroup(group, "", CALLED);
        type(openChat(TIMConversationType.Group, group), "大家好");
        // yihou_103 never applied to join, so it writes as a non-member.
        login("yihou_103");
        ChatLayout cChat = openChat(TIMConversationType.Group, group);
        type(cChat, "我也来");
        // C's send adds no row, and the toast carrying code 10007 is how C is told.
        assertEquals(0, rows(cChat.getMessageLayout()));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("10007"));

        login(A);
        MessageLayout list = openChat(TIMConversationType.Group, group).getMessageLayout();
        // A's group chat holds only B's message.
        assertEquals(1, rows(list));
        assertEquals("大家好", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.msg_body_tv)).getText().toString());
    }

    private static void type(ChatLayout chat, String text) {
        ((TextView) chat.findViewById(R.id.chat_message_input)).setText(text);
        chat.findViewById(R.id.send_btn).performClick();
        idle();
    }

    private static ChatLayout openChat(TIMConversationType type, String peer) {
        // Each chat gets its own FragmentActivity, so layouts opened earlier stay alive and keep
        // receiving messages.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatLayout chat = new ChatLayout(activity, null);
        activity.setContentView(chat);
        chat.initDefault();
        ChatInfo info = new ChatInfo();
        info.setType(type);
        info.setId(peer);
        info.setChatName(peer);
        chat.setChatInfo(info);
        ChatLayoutHelper.customizeChatLayout(activity, chat);
        // Idling before returning lets the history load posted by setChatInfo run, so rows() sees
        // it.
        idle();
        return chat;
    }

    private static int rows(MessageLayout list) {
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind its rows;
        // findViewHolderForAdapterPosition finds only rows that have been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getAdapter().getItemCount();
    }

    /**
     * One shared callback turns any SDK error into an AssertionError carrying the error text, and
     * accepts success silently.
     */
    private static final TIMCallBack CALLED = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) {
            throw new AssertionError(desc);
        }

        @Override
        public void onSuccess() {
        }
    };

    private static void login(String user) {
        // The signature passed is "sig-" plus the user id, e.g. sig-yihou_101, and idling lets the
        // login callback run before the next step.
        TIMManager.getInstance().login(user, "sig-" + user, CALLED);
        idle();
    }

    private static void idle() {
        // Runs everything posted to the main looper, which is where the SDK and UI callbacks land.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
