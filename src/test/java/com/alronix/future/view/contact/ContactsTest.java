/*
 * Robolectric tests of the contacts flows: friend requests, the friend lists on the server and in
 * IM, remarks, deleting a friend, contact search, chat messages and gifts, and gifts to followed
 * idols. WalletUser creates an account with a starting balance (30 here becomes 20 after a 10
 * gift), and use() switches the current user, so each test checks both sides by switching. The
 * helpers open ContactAct through the intent getSubContacts starts, wait for a list to reach a row
 * count, read IM and server friends, open a chat through its ARouter route and send 爱心 from a gift
 * panel. Every test runs inside the RoomScreen.fresh() rule with app status 0.
 */
package com.alronix.future.view.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.adapter.NewFriendadapter;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.libdata.datasource.remote.ContactDataSource;
import com.alronix.future.libdata.datasource.remote.FriendshipDataSource;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.NewFriendsVO;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;
import com.alronix.future.view.chat.ChatActivity;
import com.alronix.future.view.chat.ContactSearchAct;
import com.alronix.future.view.chat.IMBackUpAct;
import com.alronix.future.view.login.Steps;
import com.alronix.future.view.user.ProfileTest;
import com.alronix.future.view.user.Screens;
import com.alronix.future.view.user.UserInfoAct;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.GiftInputDialog;
import com.zego.chatroom.demo.RoomScreen;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Contacts: friend requests, the friend lists (server and IM), remarks, deleting a friend (from their profile too), contact search, a chat with a friend (a text, an emoji, a gift from its panel, paid once when the chat is opened over their profile), a gift to idols picked from my idols. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * RoomScreen.fresh() supplies the rule that runs around every test here.
     */
    @Rule
    public final ExternalResource fresh = RoomScreen.fresh();

    @Before
    public void setUp() {
        // Status 0 keeps the screens open when they are created; FutureApplicationTest shows them
        // finishing at -1.
        AppStatusManager.getInstance().setAppStatus(0);
    }

    /* the contacts page of the given list code, started as the contacts tab starts it */
    private static ContactAct open(int type) {
        // getSubContacts is called from a plain started activity; the intent it starts is captured
        // and used to build ContactAct, so the page gets the same extras the tab gives it. The
        // codes used are 2005 for new friends, 2003 for friends and 2001 for idols.
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        ContactAct.getSubContacts(tab, type);
        return Robolectric.buildActivity(ContactAct.class, shadowOf(tab).getNextStartedActivity()).setup().get();
    }

    /* the nicknames the list shows, once it holds count rows */
    private static List<String> rows(Activity act, int list, int count) {
        RecyclerView recycler = act.findViewById(list);
        // Waits until an adapter is attached and holds count items, then reads the adapter's data,
        // so the rows need no layout; items that are not ContactVO are cast to NewFriendsVO.
        Answer.until(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == count);
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData()) {
            names.add(row instanceof ContactVO ? ((ContactVO) row).getNickname() : ((NewFriendsVO) row).getFromUserNickname());
        }
        return names;
    }

    /* the profile page's friend request */
    private static void request(WalletUser from, WalletUser to) {
        // The sender becomes the current user; the message "我是" plus the nickname later shows as
        // the receiver's IM remark for the sender.
        from.use();
        Answer<Boolean> sent = new Answer<>();
        new FriendshipDataSource(null).add(to.id, "我是" + from.nickname, sent);
        assertTrue(sent.get());
    }

    /* from's request as to sees it in their new friends list */
    private static RecyclerView requestShown(WalletUser from, WalletUser to) {
        request(from, to);
        to.use();
        ContactAct requests = open(2005);
        assertEquals(List.of(from.nickname), rows(requests, R.id.recyclerFriend, 1));
        return requests.findViewById(R.id.recyclerFriend);
    }

    /* the IM friends of the user logged in now, with their remarks */
    private static List<String> imFriends() {
        // Each entry is the IM identifier, followed by ":" and the remark when there is one; done
        // is set only in onSuccess, so an error never ends the wait.
        List<String> ids = new ArrayList<>();
        boolean[] done = {false};
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            public void onError(int code, String desc) {
            }

            public void onSuccess(List<TIMFriend> friends) {
                for (TIMFriend f : friends) ids.add(f.getIdentifier() + (f.getRemark() == null ? "" : ":" + f.getRemark()));
                done[0] = true;
            }
        });
        Answer.until(() -> done[0]);
        return ids;
    }

    /* the friends of the user logged in now, as the server lists them */
    private static List<ContactVO> friends() {
        Answer<List<ContactVO>> friends = new Answer<>();
        // First page, 15 per page; the two nulls are passed as given.
        new ContactDataSource(null).getMyFriendList(1, 15, null, null, friends);
        return friends.get();
    }

    @Test
    public void aRequestSeenAndAgreedPutsEachInTheOthersFriendList() {
        WalletUser ann = new WalletUser("ann", 0), bob = new WalletUser("bob", 0);
        RecyclerView list = requestShown(ann, bob);
        // Agree on the first request, then wait until that item's status becomes AGREE.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_agree).performClick();
        NewFriendadapter adapter = (NewFriendadapter) list.getAdapter();
        Answer.until(() -> adapter.getData().get(0).getStatus() == NewFriendsVO.AGREE);

        // Bob's friends list shows Ann, and his IM friend is her id with the yihou_ prefix; on
        // Ann's side Bob carries the remark taken from her request message.
        assertEquals(List.of(ann.nickname), rows(open(2003), R.id.recycler_contact, 1));
        assertEquals(List.of("yihou_" + ann.id), imFriends());
        ann.use();
        assertEquals(List.of(bob.nickname), rows(open(2003), R.id.recycler_contact, 1));
        assertEquals(List.of("yihou_" + bob.id + ":我是" + ann.nickname), imFriends());
    }

    @Test
    public void aRemarkIsSetThenTheFriendIsDeletedForBoth() {
        WalletUser ann = new WalletUser("ann", 0), bob = new WalletUser("bob", 0);
        ann.befriend(bob);

        ann.use();
        IMBackUpAct backup = Robolectric.buildActivity(IMBackUpAct.class, new Intent()
                .putExtra("im_id", String.valueOf(bob.id)).putExtra("user_nick", bob.nickname)).setup().get();
        ((EditText) backup.findViewById(R.id.et_modifyContent)).setText("老同学");
        // Saving the remark finishes the page with "remark" in the result intent, and both the
        // server list and the IM entry hold the remark.
        backup.findViewById(R.id.btnSure).performClick();
        Answer.until(backup::isFinishing);
        assertEquals("老同学", shadowOf(backup).getResultIntent().getStringExtra("remark"));
        assertEquals("老同学", friends().get(0).getRemark());
        assertEquals(List.of("yihou_" + bob.id + ":老同学"), imFriends());

        // the profile page's delete
        Answer<Boolean> deleted = new Answer<>();
        // Ann deletes Bob: the IM friend lists of both are empty and Bob's server list has no
        // friends.
        new FriendshipDataSource(null).delete(bob.id, deleted);
        assertTrue(deleted.get());
        assertEquals(List.of(), imFriends());
        bob.use();
        assertEquals(List.of(), imFriends());
        assertEquals(0, friends().size());
    }

    @Test
    public void contactSearchFindsTheMatchingFriend() {
        WalletUser ann = new WalletUser("ann", 0), bob = new WalletUser("bob", 0), cat = new WalletUser("cat", 0);
        bob.befriend(ann);
        cat.befriend(ann);

        ContactSearchAct search = Robolectric.buildActivity(ContactSearchAct.class,
                new Intent().putExtra("subcontact", 2003)).setup().get();
        ((EditText) search.findViewById(R.id.contact_search)).setText("ca");
        search.findViewById(R.id.tvSearch).performClick();
        assertEquals(List.of(cat.nickname), rows(search, R.id.recycler_result, 1));
    }

    /* the chat with a friend as the mini chat's friend list routes to it */
    private static ChatActivity chat(WalletUser friend) {
        // Same route and extras as the mini chat uses: chatId is the friend's id with the yihou_
        // prefix, isGroup false, chatFrom true.
        return RoomScreen.<ChatActivity>open(ARouter.getInstance().build("/app/im/ChatActivity")
                .withString("chatId", "yihou_" + friend.id).withString("chatName", friend.nickname)
                .withBoolean("isGroup", false).withBoolean("chatFrom", true)).get();
    }

    /* the texts of the chat's messages, oldest first */
    private static List<String> messages(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.chat_message_layout);
        // Laid out at 1080×1920 so a holder exists for each message; each row's text is read from
        // msg_body_tv.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.msg_body_tv)).getText().toString());
        }
        return texts;
    }

    @Test
    public void aTextAndAnEmojiReachTheFriendsConversation() {
        WalletUser ann = new WalletUser("ann", 0), bob = new WalletUser("bob", 0);
        ann.befriend(bob);
        ann.use();
        ChatActivity chat = chat(bob);
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText("你好");
        // The text is sent first; then the face panel is opened, the first emoji of its first page
        // is picked and sent, so the expected order is the text and then the emoji's filter text.
        chat.findViewById(R.id.send_btn).performClick();
        chat.findViewById(R.id.input_face_btn).performClick();
        ViewGroup faces = chat.findViewById(R.id.input_face_container);
        Answer.until(() -> faces.getChildCount() > 0);
        GridView emojis = (GridView) ((ViewGroup) faces.getChildAt(0)).getChildAt(0);
        emojis.performItemClick(null, 0, 0);
        chat.findViewById(R.id.send_btn).performClick();
        String emoji = FaceManager.getEmojiList().get(0).getFilter();
        // Waits until both messages show in Ann's chat before Bob opens his side.
        Answer.until(() -> messages(chat).size() == 2);

        bob.use();
        assertEquals(List.of("你好", emoji), messages(chat(ann)));
    }

    /* 爱心 (10 元宝) sent from the chat's gift panel, once the chat shows it */
    private static void giveALove(ChatActivity chat) {
        // Opens the panel from the chat's gift button; the wait ends once "|爱心x1|" appears among
        // the message texts, read with -1 as the row argument.
        giveALove(chat, R.id.input_gift_btn);
        // the server takes the balance before the app has its answer, then the message is sent
        Answer.until(() -> RoomScreen.texts(chat.findViewById(R.id.chat_message_layout), -1).contains("|爱心x1|"));
    }

    /* 爱心 (10) sent from the gift panel that the screen's button opens */
    private static void giveALove(FragmentActivity screen, int button) {
        // Waits in turn for the dialog tagged "input", its first child page and that page's grid;
        // the view for position 2 is built from the adapter and clicked, so the grid needs no
        // layout.
        screen.findViewById(button).performClick();
        Answer.until(() -> screen.getSupportFragmentManager().findFragmentByTag("input") != null);
        GiftInputDialog panel = (GiftInputDialog) screen.getSupportFragmentManager().findFragmentByTag("input");
        Answer.until(() -> !panel.getChildFragmentManager().getFragments().isEmpty());
        View page = panel.getChildFragmentManager().getFragments().get(0).getView();
        Answer.until(() -> page.findViewById(R.id.grid) != null);
        GridView gifts = page.findViewById(R.id.grid);
        gifts.getAdapter().getView(2, null, gifts).findViewById(R.id.gift_item_root).performClick(); // 爱心, 10
        page.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void aGiftFromTheChatsPanelReachesTheFriendsConversation() {
        // Ann starts with 30: one 爱心 leaves 20 on the server and "20" in charge_remain, Bob's
        // income is 10, and Bob then sees the gift in his chat with Ann.
        WalletUser ann = new WalletUser("ann", 30), bob = new WalletUser("bob", 0);
        ann.befriend(bob);
        ann.use();
        giveALove(chat(bob));
        assertEquals(BigDecimal.valueOf(20), ann.yuanbao());
        assertEquals("20", FutureApplication.getSpUtils().getString("charge_remain"));
        assertEquals(BigDecimal.valueOf(10), bob.income());

        bob.use();
        assertTrue(RoomScreen.texts(chat(ann).findViewById(R.id.chat_message_layout), -1).contains("|爱心x1|"));
    }

    @Test
    public void aGiftSentJustBeforeTheAppGoesToTheBackgroundStillClosesItsPanel() {
        WalletUser ann = new WalletUser("ann", 30), bob = new WalletUser("bob", 0);
        ann.befriend(bob);
        ann.use();
        // The controller is kept so the chat can be paused and stopped after the gift.
        ActivityController<ChatActivity> chat = RoomScreen.open(ARouter.getInstance().build("/app/im/ChatActivity")
                .withString("chatId", "yihou_" + bob.id).withString("chatName", bob.nickname)
                .withBoolean("isGroup", false).withBoolean("chatFrom", true));
        giveALove(chat.get());
        // home is pressed before the panel's 200 ms close, so the chat's state is saved first
        chat.pause().stop();
        // Advancing the clock 200 ms while stopped runs the panel's delayed close, and the
        // fragment tagged "input" must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(chat.get().getSupportFragmentManager().findFragmentByTag("input"));
    }

    @Test
    public void aGiftFromAChatOpenedOverTheFriendsProfileIsPaidOnce() {
        WalletUser ann = new WalletUser("ann", 30), bob = new WalletUser("bob", 0);
        // Ann opens Bob's profile and taps chat there; RoomScreen.opened() gives that chat, and a
        // single payment leaves 30 − 10 = 20.
        bob.befriend(ann);
        Steps.click(ProfileTest.profilePage(ann, bob).findViewById(R.id.iv_chat));
        giveALove(RoomScreen.<ChatActivity>opened().get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BigDecimal.valueOf(20), ann.yuanbao());
        assertEquals("20", FutureApplication.getSpUtils().getString("charge_remain"));
        assertEquals(BigDecimal.valueOf(10), bob.income());
    }

    @Test
    public void aGiftFromAProfileOpenedOverTheChatIsPaidOnce() {
        WalletUser ann = new WalletUser("ann", 30), bob = new WalletUser("bob", 0);
        ann.befriend(bob);
        ann.use();
        ChatActivity chat = chat(bob);
        // The gift goes from the profile's own button; Ann pays 10 once, Bob earns 10, and the
        // chat behind it shows no gift message.
        UserInfoAct profile = ProfileTest.profilePage(ann, bob); // as a tap on bob's avatar in the chat opens it
        giveALove(profile, R.id.iv_sendgift);
        Answer.until(() -> "送礼成功！".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BigDecimal.valueOf(20), ann.yuanbao());
        assertEquals(BigDecimal.valueOf(10), bob.income());
        assertFalse(RoomScreen.texts(chat.findViewById(R.id.chat_message_layout), -1).contains("|爱心x1|"));
    }

    @Test
    public void aFriendWithoutARemarkIsDeletedFromTheirProfileForBoth() {
        WalletUser ann = new WalletUser("ann", 0), bob = new WalletUser("bob", 0);
        ann.befriend(bob); // bob has no remark for ann
        // Bob views Ann's profile; choice 3 of the bottom menu deletes the friend, and afterwards
        // both IM lists and both server lists are empty.
        UserInfoAct page = ProfileTest.profilePage(bob, ann);
        Steps.click(page.findViewById(R.id.iv_menu));
        Screens.choose(Screens.shown(page.getSupportFragmentManager(), "bottom"), 3); // 关注, 举报, 拉黑, 删除好友
        Answer.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(), imFriends());
        assertEquals(0, friends().size());
        ann.use();
        assertEquals(List.of(), imFriends());
        assertEquals(0, friends().size());
    }

    @Test
    public void agreeingARequestAlreadyRefusedElsewhereShowsTheServersMessage() {
        WalletUser ann = new WalletUser("ann", 0), bob = new WalletUser("bob", 0);
        RecyclerView list = requestShown(ann, bob);
        // The shown request is refused through the server before the agree tap, so the agree gets
        // "该申请已处理"; the item stays APPLY and no IM friend is added.
        NewFriendsVO shown = ((NewFriendadapter) list.getAdapter()).getData().get(0);
        Answer<Boolean> refused = new Answer<>();
        new ContactDataSource(null).refuseNewFriend(shown.getId(), refused);
        refused.get();

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_agree).performClick();
        Answer.until(() -> "该申请已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(NewFriendsVO.APPLY, shown.getStatus());
        assertEquals(List.of(), imFriends());
    }

    /* the gift's page of my idols (the idols list's gift) after following them, with 爱心 (10 元宝) picked */
    private static ContactForGiftAct giftToIdols(WalletUser me, WalletUser... idols) {
        // Follows each idol as me, opens the idols list (2001), captures the intent started by
        // iv_notice to build ContactForGiftAct, and picks the third gift, 爱心.
        me.use();
        for (WalletUser idol : idols) {
            Answer<Boolean> followed = new Answer<>();
            new ContactDataSource(null).attention(idol.id, followed);
            followed.get();
        }
        ContactAct list = open(2001);
        list.findViewById(R.id.iv_notice).performClick();
        ContactForGiftAct page = Robolectric.buildActivity(ContactForGiftAct.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Answer.until(() -> page.findViewById(R.id.grid) != null);
        GridView gifts = page.findViewById(R.id.grid);
        gifts.getAdapter().getView(2, null, gifts).findViewById(R.id.gift_item_root).performClick();
        return page;
    }

    @Test
    public void aGiftGoesToTheIdolsPickedOnItsPage() {
        WalletUser ann = new WalletUser("ann", 100), bob = new WalletUser("bob", 0), cat = new WalletUser("cat", 0);
        ContactForGiftAct page = giftToIdols(ann, bob, cat);
        // Opens the picker, which lists both idols, and checks both rows.
        Steps.click(page.findViewById(R.id.layout_select));
        assertEquals(List.of(bob.nickname, cat.nickname), rows(page, R.id.recycler_contact, 2));
        RecyclerView picker = page.findViewById(R.id.recycler_contact);
        for (int i = 0; i < 2; i++) {
            RoomScreen.texts(picker, i);
            picker.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.layout_check).performClick();
        }
        // After the confirm, the main looper is idled so the gift page shows "已选2人".
        page.findViewById(R.id.tv_right).performClick(); // 确定: the picked come back to the gift's page
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已选2人", ((TextView) page.findViewById(R.id.tv_idolsNum)).getText().toString());
        page.findViewById(R.id.btnGift).performClick();
        Answer.until(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Ann starts with 100 and two idols get 10 each, so she keeps 80 and each idol earns 10.
        assertEquals(BigDecimal.valueOf(80), ann.yuanbao());
        assertEquals(BigDecimal.valueOf(10), bob.income());
        assertEquals(BigDecimal.valueOf(10), cat.income());
    }

    @Test
    public void aGiftSentAtRandomFromTheIdolsPageGoesToAnIdol() {
        // A third account exists besides Ann and Bob, yet the random gift must reach Bob, the only
        // idol.
        new WalletUser("stranger", 0);
        WalletUser ann = new WalletUser("ann", 100), bob = new WalletUser("bob", 0);
        ContactForGiftAct page = giftToIdols(ann, bob);
        ((Switch) page.findViewById(R.id.giftSwitch)).setChecked(true);
        ((EditText) page.findViewById(R.id.numberEditor)).setText("9999999999"); // past an int: asked again
        page.findViewById(R.id.btnGift).performClick();
        assertEquals(page.getString(R.string.pls_input_persons), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(R.id.numberEditor)).setText("1");
        page.findViewById(R.id.btnGift).performClick();
        Answer.until(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(BigDecimal.valueOf(10), bob.income());
    }
}
