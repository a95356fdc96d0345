package com.alronix.future.view.pay;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.libdata.param.NormalPacketParam;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;
import com.tencent.qcloud.uikit.api.gift.GiftPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** Recharge (WeChat has no app here, the Alipay stand-in answers cancelled: orders stay unpaid) and the bill. */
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

    @Test
    public void theBillListsWhatWasSpent() {
        WalletUser me = new WalletUser("biller", 20);
        me.use();
        NormalPacketParam packet = new NormalPacketParam();
        packet.setGoldCoin(5);
        packet.setQuantity(1);
        Answer<Long> sent = new Answer<>();
        GiftPresenter.getInstance().sendNormalPacket(packet, sent);
        sent.get();

        RechargeCordAct act = Robolectric.buildActivity(RechargeCordAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerGifts);
        Answer.until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("消费", ((TextView) row.findViewById(R.id.tv_recharge_type)).getText().toString());
        assertEquals("-5", ((TextView) row.findViewById(R.id.tv_recharge_money)).getText().toString());
    }
}
