/*
 * Drives the 元宝 exchange and benefit screens under Robolectric against a WalletUser whose balances
 * the app's requests read and change, then checks both what the screens show and the balances left
 * afterwards. Each test seeds a WalletUser with set(...) and makes it current with use(). It then
 * opens an activity, waits with Answer.until for the asynchronous load to reach a view, and clicks
 * through with the Screens and Steps helpers. The shared open() helper blocks until the balance
 * label shows the expected amount, so no click races the first load.
 */
package com.alronix.future.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.R;
import com.alronix.future.adapter.BenefitRecordAdapter;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;
import com.alronix.future.view.login.Steps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** The 元宝 exchange (YuanbaoExchangeAct, route /app/exchange/yuanbao with its type: 0 income, 1 reward, 2 live); the share benefit pages (BenefitExchangeAct), whose reward is claimed to Alipay. */
@RunWith(RobolectricTestRunner.class)
public class YuanbaoExchangeTest {
    @Before
    public void setUp() {
        // AppStatusManager is a process-wide singleton, so its status is set again before every
        // test rather than left as an earlier test set it.
        AppStatusManager.getInstance().setAppStatus(0);
    }

    /**
     * Builds the exchange activity with the given type extra and runs it through setup. It returns
     * only once the exchange-able label reads the prefix plus able, the plain BigDecimal text of
     * the balance for that type, e.g. "30" for an income of 30.
     */
    private static YuanbaoExchangeAct open(int type, String able) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), YuanbaoExchangeAct.class).putExtra("type", type);
        YuanbaoExchangeAct act = Robolectric.buildActivity(YuanbaoExchangeAct.class, intent).setup().get();
        TextView exchangeAble = act.findViewById(R.id.tv_exchangeAble);
        // The whole label text is compared, so a wrong prefix or a type extra that loads another
        // balance never matches.
        Answer.until(() -> ("可兑换元宝：" + able).equals(exchangeAble.getText().toString()));
        return act;
    }

    @Test
    public void incomeRewardAndLiveBalancesAreExchangedInFull() {
        WalletUser me = new WalletUser("earner", 5);
        me.set("incomeMoney", BigDecimal.valueOf(30));
        me.set("rewardMoney", BigDecimal.valueOf(20));
        me.set("liveMoney", BigDecimal.valueOf(10));
        me.use();
        // able[type] lines up with the type extra: index 0 is income 30, 1 is reward 20, 2 is live
        // 10.
        String[] able = {"30", "20", "10"};
        for (int type = 0; type < 3; type++) {
            YuanbaoExchangeAct act = open(type, able[type]);
            // Exchange-all fills the amount with the whole balance before submitting, and the
            // activity finishing is taken as the sign that the exchange went through.
            Screens.click(act, R.id.tv_exchangeAll);
            Screens.click(act, R.id.btn_exchange);
            Answer.until(act::isFinishing);
        }
        // The user starts with 5 元宝 and exchanges 30 + 20 + 10 = 60, so 65 shows one 元宝 per unit
        // of balance.
        assertEquals(BigDecimal.valueOf(65), me.yuanbao());
        // compareTo rather than equals, because BigDecimal.equals also compares scale and a zero
        // with another scale would not be equal.
        assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal) me.get("rewardMoney")));
        assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal) me.get("liveMoney")));
        assertEquals(0, BigDecimal.ZERO.compareTo(me.income()));
    }

    @Test
    public void theBenefitPagesShowTheRewardItsRecordsAndClaimItToAlipay() {
        WalletUser invitee = new WalletUser("invitee", 0);
        WalletUser me = new WalletUser("inviter", 0);
        // One 60 reward from the invitee is what the award label, the single record row and the
        // claimable amount all show below.
        me.rewardedFor(invitee, 60);
        // This account is the value the real-exchange page has to echo in tvAccountVal.
        me.set("alipayAccount", "inviter@alipay");
        me.set("isCertification", true);
        me.set("signType", 1);
        me.use();
        // 分享收益, as the mine page opens it
        BenefitExchangeAct act = Robolectric.buildActivity(BenefitExchangeAct.class).setup().get();
        // Each page is a fragment found by its tag in this manager, which is how every step below
        // reaches the page that is on screen.
        FragmentManager pages = act.getSupportFragmentManager();
        TextView award = act.findViewById(R.id.tvAwardVal);
        Answer.until(() -> "60".equals(award.getText().toString()));

        // The detail button replaces the share page with the records page.
        Steps.click(Screens.<Fragment>shown(pages, "ShareBenefitFra").getView().findViewById(R.id.benefitDetail));
        RecyclerView records = Screens.<Fragment>shown(pages, "BenefitReordsFra").getView().findViewById(R.id.recycler_records);
        // The records load asynchronously, so the test waits on the adapter's data before reading
        // row 0.
        Answer.until(() -> ((BenefitRecordAdapter) records.getAdapter()).getData().size() == 1);
        View row = Screens.row(records, 0);
        assertEquals("ID:" + invitee.memberId + " 充值奖励", ((TextView) row.findViewById(R.id.tvUserInfo)).getText().toString());
        assertEquals("+60", ((TextView) row.findViewById(R.id.tvValue)).getText().toString());

        // Back pops the records page, so the share page is showing again when its exchange button
        // is clicked.
        act.onBackPressed();
        Steps.click(Screens.<Fragment>shown(pages, "ShareBenefitFra").getView().findViewById(R.id.btnExchange));
        View claim = Screens.<Fragment>shown(pages, "BenefitExchangeFra").getView();
        assertEquals("60", ((TextView) claim.findViewById(R.id.tvExchangeAble)).getText().toString());
        Steps.click(claim.findViewById(R.id.btnAliPayExchange));
        View real = Screens.<Fragment>shown(pages, "RealExchangeFra").getView();
        assertEquals("inviter@alipay", ((TextView) real.findViewById(R.id.tvAccountVal)).getText().toString());
        ((EditText) real.findViewById(R.id.etMoney)).setText("60");
        // Claiming the whole 60 is what leaves rewardMoney at zero below.
        Steps.click(real.findViewById(R.id.btnGet));
        // Reaching the result page is the success condition, and the balance check then confirms
        // the deduction.
        Screens.shown(pages, "ExchangeResultFra");
        assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal) me.get("rewardMoney")));
    }

    @Test
    public void moreThanTheBalanceIsRefusedWithTheServersMessage() {
        WalletUser me = new WalletUser("greedy", 0);
        me.set("incomeMoney", BigDecimal.valueOf(30));
        me.use();
        YuanbaoExchangeAct act = open(0, "30");
        ((EditText) act.findViewById(R.id.et_exchange)).setText("31");
        // 31 is one more than the 30 balance that open() waited for.
        Screens.click(act, R.id.btn_exchange);
        // The refusal reaches the user only as a toast carrying the server's text.
        Answer.until(() -> "可兑换金额不足".equals(ShadowToast.getTextOfLatestToast()));
        // Not finishing shows the screen stayed open, and the unchanged income shows nothing was
        // deducted.
        assertFalse(act.isFinishing());
        assertEquals(BigDecimal.valueOf(30), me.income());
    }
}
