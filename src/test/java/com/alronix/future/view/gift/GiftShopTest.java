package com.alronix.future.view.gift;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;
import com.alronix.future.view.home.RandomGiftFra;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** The gift shop (GiftsShopAct, opened from home's gifts tab): a gift picked, counted and sent at random through RandomGiftFra. */
@RunWith(RobolectricTestRunner.class)
public class GiftShopTest {
    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(0);
    }

    @Test
    public void aGiftBoughtInTheShopGoesToAnotherUser() {
        new WalletUser("receiver", 0);
        WalletUser me = new WalletUser("buyer", 100);
        me.use();

        send(open(), "1");  // 爱心, 10 元宝, to one user picked at random
        Answer.until(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(BigDecimal.valueOf(90), me.yuanbao());
        assertEquals("90", FutureApplication.getSpUtils().getString("charge_remain"));
    }

    @Test
    public void aGiftPastTheBalanceIsRefused() {
        new WalletUser("receiver", 0);
        WalletUser me = new WalletUser("poor", 5);
        me.use();
        RandomGiftFra panel = send(open(), "1");
        Answer.until(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(BigDecimal.valueOf(5), me.yuanbao());
        assertEquals(true, panel.getDialog().isShowing());
    }

    private static GiftsShopAct open() {
        GiftsShopAct act = Robolectric.buildActivity(GiftsShopAct.class).setup().get();
        RecyclerView grid = act.findViewById(R.id.recyclerGifts);
        Answer.until(() -> grid.getAdapter().getItemCount() == 6);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        grid.getLayoutManager().findViewByPosition(2).performClick();
        return act;
    }

    /** Waits for the panel of the gift picked, then sends count of it. */
    private static RandomGiftFra send(GiftsShopAct act, String count) {
        Answer.until(() -> panel(act) != null && panel(act).getDialog() != null);
        RandomGiftFra panel = panel(act);
        Dialog dialog = panel.getDialog();
        ((EditText) dialog.findViewById(R.id.et_giftNumber)).setText(count);
        ((EditText) dialog.findViewById(R.id.et_giftLeave)).setText("for you");
        dialog.findViewById(R.id.tv_send).performClick();
        return panel;
    }

    private static RandomGiftFra panel(GiftsShopAct act) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof RandomGiftFra) return (RandomGiftFra) f;
        }
        return null;
    }
}
