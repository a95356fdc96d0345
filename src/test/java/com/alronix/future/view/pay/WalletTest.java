/*
 * Exercises the wallet page's recharge and bill flows against a test server. The recharge test
 * picks a product, tries both payment routes, and checks that the balance and the kept
 * charge_remain value both stay at the starting 5. The bill test has a user give a gift, opens the
 * bill from the wallet page and reads the single row's type and amount. wallet() reaches the
 * wallet page through home's bottom navigation, as the room income test also does.
 */
package com.alronix.future.view.pay;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;
import com.alronix.future.view.home.HomeActivity;
import com.alronix.future.view.login.Steps;
import com.zego.chatroom.demo.RoomScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** Recharge (WeChat has no app here, the Alipay stand-in answers cancelled: orders stay unpaid) and the bill, from the wallet page. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(0);
    }

    @Test
    public void aRechargeStaysUnpaidAndTheBalanceUnchanged() {
        WalletUser me = new WalletUser("payer", 5);
        me.use();
        ChargeAct act = Robolectric.buildActivity(ChargeAct.class).setup().get();
        GridView grid = act.findViewById(R.id.gridProducts);
        // The test waits for all five products before tapping the third, at position 2.
        Answer.until(() -> grid.getAdapter().getCount() == 5);
        grid.getAdapter().getView(2, null, grid).performClick();

        act.findViewById(R.id.btnPay).performClick();
        // The first tap comes before any payment choice and ends in the WeChat unavailable toast,
        // so Alipay is then chosen explicitly.
        Answer.until(() -> act.getString(R.string.wxpay_unavailable).equals(ShadowToast.getTextOfLatestToast()));
        act.findViewById(R.id.rbAliPay).performClick();
        act.findViewById(R.id.btnPay).performClick();
        Answer.until(() -> act.getString(R.string.pay_unfinished).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(BigDecimal.valueOf(5), me.yuanbao());
        assertEquals("5", FutureApplication.getSpUtils().getString("charge_remain"));
    }

    /** The wallet page as a person opens it: home, 我的, 我的元宝. */
    static ChargeAct wallet() {
        HomeActivity home = RoomScreen.home().get();
        // Child 4 of the bottom navigation is the tab whose page holds ll_charge.
        Steps.click(((ViewGroup) home.findViewById(R.id.bottom_nav)).getChildAt(4));
        Steps.click(home.findViewById(R.id.ll_charge));
        return RoomScreen.<ChargeAct>opened().get();
    }

    @Test
    public void theBillFromTheWalletListsAGiftGiven() {
        new WalletUser("biller", 20).give(new WalletUser("friend", 0), 2, 1);  // a 棒棒糖, 5 元宝, in a chat
        Steps.click(wallet().findViewById(R.id.tv_right));
        RechargeCordAct act = RoomScreen.<RechargeCordAct>opened().get();
        RecyclerView list = act.findViewById(R.id.recyclerGifts);
        Answer.until(() -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand at 480 by 800, so the layout manager has bound
        // row 0 before findViewByPosition reads it.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getLayoutManager().findViewByPosition(0);
        // The 5 元宝 gift appears as a 消费 row whose amount is negative, -5.
        assertEquals("消费", ((TextView) row.findViewById(R.id.tv_recharge_type)).getText().toString());
        assertEquals("-5", ((TextView) row.findViewById(R.id.tv_recharge_money)).getText().toString());
    }
}
