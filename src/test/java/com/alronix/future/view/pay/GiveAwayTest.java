/*
 * Tests giving 元宝 from the wallet screen to another user. tapFound opens GiveAwayAct from
 * WalletTest's wallet, types a member id and taps the single match. details() takes the details
 * screen that RoomScreen reports as opened, and give() types an amount, taps pay and confirms in
 * the latest popup after checking that it echoes the amount. The tests follow a gift of 30 out of
 * 50 to its result screen, a refused 21 out of 20, and a search for one's own id that ends in an
 * error.
 */
package com.alronix.future.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.R;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;
import com.alronix.future.view.login.Steps;
import com.zego.chatroom.demo.RoomScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** Give-away of 元宝 (GiveAwayAct, the wallet page's 转送): a user found by member id, the amount on their details, confirmed in the pop-up, the result. */
@RunWith(RobolectricTestRunner.class)
public class GiveAwayTest {
    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(0);
    }

    /** The details of to, as a person reaches them: their member id typed on the give-away screen, their row tapped. */
    private static GiveAwayDetailsAct details(WalletUser to) {
        tapFound(to);
        return RoomScreen.<GiveAwayDetailsAct>opened().get();
    }

    private static GiveAwayAct tapFound(WalletUser user) {
        Steps.click(WalletTest.wallet().findViewById(R.id.tvGiveAway));
        GiveAwayAct act = RoomScreen.<GiveAwayAct>opened().get();
        ((EditText) act.findViewById(R.id.tvChargeVal)).setText(user.memberId);
        RecyclerView list = act.findViewById(R.id.recyclerGifts);
        // The search answers asynchronously, and a member id should match exactly one row.
        Answer.until(() -> list.getAdapter().getItemCount() == 1);
        // measure(0, 0) is unspecified in both directions; the layout at 480 by 800 then gives the
        // rows positions, so findViewByPosition finds row 0.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        Steps.click(list.getLayoutManager().findViewByPosition(0));
        return act;
    }

    /** Types the amount on the details and confirms it in the pop-up. */
    private static void give(GiveAwayDetailsAct details, String amount) {
        ((EditText) details.findViewById(R.id.tvChargeVal_yb)).setText(amount);
        Steps.click(details.findViewById(R.id.btnPay));
        // The confirmation is a PopupWindow rather than an activity, so it is taken from the
        // application shadow's latest popup; its number must equal the typed amount before confirm
        // is tapped.
        PopupWindow pop = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertEquals(amount, ((TextView) pop.getContentView().findViewById(R.id.tv_give_number)).getText().toString());
        Steps.click(pop.getContentView().findViewById(R.id.btn_give_pay));
    }

    @Test
    public void yuanbaoGivenToAUserShowTheirDetailsAndTheResult() {
        WalletUser friend = new WalletUser("friend", 0);
        // The giver starts with 50 and the friend with 0, so a gift of 30 leaves 20 and 30.
        WalletUser me = new WalletUser("giver", 50);
        me.use();
        GiveAwayDetailsAct details = details(friend);
        assertEquals(friend.nickname, ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("ID:" + friend.memberId, ((TextView) details.findViewById(R.id.tv_number)).getText().toString());

        give(details, "30");
        GiveAwayResultAct result = RoomScreen.<GiveAwayResultAct>opened().get();
        assertEquals(friend.memberId, ((TextView) result.findViewById(R.id.tv_receive)).getText().toString());
        assertEquals("30", ((TextView) result.findViewById(R.id.tv_give_away_number)).getText().toString());
        assertEquals(BigDecimal.valueOf(20), me.yuanbao());
        assertEquals(BigDecimal.valueOf(30), friend.yuanbao());
    }

    @Test
    public void anAmountPastTheBalanceIsRefused() {
        WalletUser friend = new WalletUser("friend", 0);
        WalletUser me = new WalletUser("poor", 20);
        me.use();
        // 21 is one more than the 20 held, so the gift is refused with a toast, no result screen
        // starts, and both balances stay as they were.
        give(details(friend), "21");
        Answer.until(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
        assertEquals(BigDecimal.valueOf(20), me.yuanbao());
        assertEquals(BigDecimal.ZERO, friend.yuanbao());
    }

    @Test
    public void oneselfIsNotGivenTo() {
        WalletUser me = new WalletUser("self", 20);
        me.use();
        // Searching for one's own member id puts an error on the id field, and no details screen
        // starts.
        GiveAwayAct act = tapFound(me);
        assertEquals("请勿向自己赠送", String.valueOf(((EditText) act.findViewById(R.id.tvChargeVal)).getError()));
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
    }
}
