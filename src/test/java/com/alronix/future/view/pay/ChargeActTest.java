package com.alronix.future.view.pay;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** Recharge: an order goes to WeChat (no WeChat app here) or Alipay (its stand-in answers cancelled) and stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ChargeActTest {
    @Test
    public void aRechargeStaysUnpaidAndTheBalanceUnchanged() {
        WalletUser me = new WalletUser("payer", 5);
        me.use();
        AppStatusManager.getInstance().setAppStatus(0);
        ChargeAct act = Robolectric.buildActivity(ChargeAct.class).setup().get();
        GridView grid = act.findViewById(R.id.gridProducts);
        Answer.until(() -> grid.getAdapter().getCount() == 5);
        grid.getAdapter().getView(2, null, grid).performClick();

        act.findViewById(R.id.btnPay).performClick();
        Answer.until(() -> act.getString(R.string.wxpay_unavailable).equals(ShadowToast.getTextOfLatestToast()));
        act.findViewById(R.id.rbAliPay).performClick();
        act.findViewById(R.id.btnPay).performClick();
        Answer.until(() -> act.getString(R.string.pay_unfinished).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(BigDecimal.valueOf(5), me.yuanbao());
        assertEquals("5", FutureApplication.getSpUtils().getString("charge_remain"));
    }
}
