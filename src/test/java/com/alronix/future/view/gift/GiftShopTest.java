/*
 * Exercises the gift screens as WalletUsers created with a starting balance. open() waits for the
 * shop's grid and taps a gift, send() fills the count and message into the RandomGiftFra dialog
 * and sends it, and the tests then check the toast, the balance and the cached remainder. The My
 * Gifts checks give gifts between users first, then read the received and sent lists as each user,
 * including a second page of sent gifts loaded by scrolling. Each balance test creates a receiver
 * before the sender.
 */
package com.alronix.future.view.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;
import com.alronix.future.libdata.datasource.remote.GiftsDataSource;
import com.alronix.future.libdata.vo.GiftReceiveVO;
import com.alronix.future.libdata.vo.GiftSendVO;
import com.alronix.future.view.chat.OneShotFansAct;
import com.alronix.future.view.home.RandomGiftFra;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zego.chatroom.demo.RoomScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

/**
 * The gift shop (GiftsShopAct): a gift picked, counted and sent at random through RandomGiftFra. My gifts (MyGiftsAct, the gifts
 * tab's 我的礼物) received and thanked, sent and their receivers; the free gift of the contacts tab's 一键涨粉 (OneShotFansAct).
 */
@RunWith(RobolectricTestRunner.class)
public class GiftShopTest {
    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(0);
    }

    @Test
    public void aGiftBoughtInTheShopGoesToAnotherUser() {
        // Created before the buyer, so there is another user for the random send to reach.
        new WalletUser("receiver", 0);
        WalletUser me = new WalletUser("buyer", 100);
        me.use();

        send(open(), "1");  // 爱心, 10 元宝, to one user picked at random
        Answer.until(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The buyer had 100 and the gift costs 10, giving 90, both in the wallet and in the
        // remainder cached under charge_remain.
        assertEquals(BigDecimal.valueOf(90), me.yuanbao());
        assertEquals("90", FutureApplication.getSpUtils().getString("charge_remain"));
    }

    @Test
    public void aGiftPastTheBalanceIsRefused() {
        new WalletUser("receiver", 0);
        // A balance of 5 is below the 10 that one gift costs.
        WalletUser me = new WalletUser("poor", 5);
        me.use();
        RandomGiftFra panel = send(open(), "1");
        Answer.until(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // The refused send leaves the balance untouched and the gift dialog open.
        assertEquals(BigDecimal.valueOf(5), me.yuanbao());
        assertTrue(panel.getDialog().isShowing());
    }

    private static GiftsShopAct open() {
        GiftsShopAct act = Robolectric.buildActivity(GiftsShopAct.class).setup().get();
        RecyclerView grid = act.findViewById(R.id.recyclerGifts);
        // The grid is measured and laid out by hand, since findViewByPosition only returns views
        // that were laid out; position 2 is the gift sent in these tests.
        Answer.until(() -> grid.getAdapter().getItemCount() == 6);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        grid.getLayoutManager().findViewByPosition(2).performClick();
        return act;
    }

    /** Waits for the panel of the gift picked, then sends count of it. */
    private static RandomGiftFra send(GiftsShopAct act, String count) {
        // The panel and its dialog appear after the tap, so both are polled before they are used.
        Answer.until(() -> panel(act) != null && panel(act).getDialog() != null);
        RandomGiftFra panel = panel(act);
        Dialog dialog = panel.getDialog();
        ((EditText) dialog.findViewById(R.id.et_giftNumber)).setText(count);
        ((EditText) dialog.findViewById(R.id.et_giftLeave)).setText("for you");
        dialog.findViewById(R.id.tv_send).performClick();
        return panel;
    }

    /**
     * Returns the first RandomGiftFra the shop holds, or null while none is added yet.
     */
    private static RandomGiftFra panel(GiftsShopAct act) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof RandomGiftFra) return (RandomGiftFra) f;
        }
        return null;
    }

    /* the rows that the list shows once it holds count */
    private static String rows(RecyclerView list, int count) {
        // Waits for exactly count rows before reading them, so a list still loading, or one that
        // holds more, keeps it polling.
        Answer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return RoomScreen.texts(list, -1);
    }

    @Test
    public void myGiftsShowWhatCameWithItsThanksAndWhatWentToWhom() {
        WalletUser ann = new WalletUser("ann", 100), bob = new WalletUser("bob", 0);
        // Two gifts at 10 each, so bob's row shows income of 20 and ann's sent row a cost of 20.
        ann.give(bob, 3, 2);  // 2 爱心 in a chat

        bob.use();
        MyGiftsAct mine = Robolectric.buildActivity(MyGiftsAct.class).setup().get();
        RecyclerView received = mine.mFragments.get(0).getView().findViewById(R.id.recycler_myGifts);
        assertTrue(rows(received, 1).startsWith("爱心×2|来自 " + ann.nickname + "|收益+20|"));
        Button thanks = received.getChildAt(0).findViewById(R.id.btnExpress);
        thanks.performClick();
        // The button's text changes once the thanks went through, and the received list read from
        // the server then marks the gift as acknowledged.
        Answer.until(() -> "已答谢".equals(((Button) received.getChildAt(0).findViewById(R.id.btnExpress)).getText().toString()));
        Answer<GiftReceiveVO> kept = new Answer<>();
        new GiftsDataSource(null).getReceiveGiftList(1, 15, kept);
        assertTrue(kept.get().getUserGifts().get(0).isIsAcknowledge());

        ann.use();
        MyGiftsAct given = Robolectric.buildActivity(MyGiftsAct.class).setup().get();
        // The second page of the pager holds the sent gifts.
        given.viewpager.setCurrentItem(1);
        RecyclerView sent = given.mFragments.get(1).getView().findViewById(R.id.recycler_myGifts);
        assertTrue(rows(sent, 1).contains("爱心×2|送给 " + bob.nickname + "|花费20金币|"));
        sent.getChildAt(0).performClick();
        MyGiftReceiversAct receivers = RoomScreen.<MyGiftReceiversAct>opened().get();
        assertTrue(rows(receivers.findViewById(R.id.recycler_myGifts), 1).startsWith(bob.nickname + "|"));

        // once a second page of sent gifts came, a row of the first page still opens its own gift
        WalletUser cat = new WalletUser("cat", 0);
        // After her 20 spent, ann's balance is raised to 150 to pay for 15 more gifts at 10 each.
        ann.set("rechargeMoney", BigDecimal.valueOf(150));
        for (int i = 0; i < 15; i++) ann.give(cat, 3, 1);
        MyGiftsAct more = Robolectric.buildActivity(MyGiftsAct.class).setup().get();
        more.viewpager.setCurrentItem(1);
        View page = more.mFragments.get(1).getView();
        RecyclerView all = page.findViewById(R.id.recycler_myGifts);
        // One gift to bob and 15 to cat make 16 sent rows, of which the first page shows 15 and
        // loading more brings the 16th.
        rows(all, 15);
        ((SmartRefreshLayout) page.findViewById(R.id.refresh_layout)).autoLoadMore();
        rows(all, 16);
        String first = RoomScreen.texts(all, 0);
        all.findViewHolderForAdapterPosition(0).itemView.performClick();
        receivers = RoomScreen.<MyGiftReceiversAct>opened().get();
        String to = rows(receivers.findViewById(R.id.recycler_myGifts), 1);
        // The receivers page's first field, up to the first '|', is a nickname, and it must be the
        // one named in the row that was tapped.
        assertTrue(first.contains("送给 " + to.substring(0, to.indexOf('|')) + "|"));
    }

    @Test
    public void theFreeGiftOfOneShotGoesToSomeone() {
        // The other user is there to receive the free gift.
        new WalletUser("someone", 0);
        WalletUser me = new WalletUser("newcomer", 0);
        me.use();
        OneShotFansAct shot = Robolectric.buildActivity(OneShotFansAct.class).setup().get();
        TextView name = shot.findViewById(R.id.tv_giftName);
        Answer.until(() -> "小星星".equals(name.getText().toString()));
        // The send needs no balance, and the sender's balance stays at zero.
        shot.findViewById(R.id.btn_send).performClick();
        Answer.until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shot.isFinishing());
        Answer<List<GiftSendVO>> sent = new Answer<>();
        new GiftsDataSource(null).getSendGiftList(1, 15, sent);
        assertEquals("小星星", sent.get().get(0).getGiftName());
        assertEquals(BigDecimal.ZERO, me.yuanbao());
    }

    @Test
    public void theGiftQuestionTellsHowToGainFans() {
        GiftQuestionAct question = Robolectric.buildActivity(GiftQuestionAct.class).setup().get();
        // Reads every text in the page's view tree and checks the title comes first.
        String shown = RoomScreen.texts(question.getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("如何增加粉丝|") && shown.contains("|在礼物商城选一件礼物随机送出"));
    }
}
