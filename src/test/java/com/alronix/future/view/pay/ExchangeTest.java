/*
 * Tests the income exchange screen against a WalletUser whose fields the server reads. earner()
 * builds a signed-in user with the fields the exchange needs, open() builds ExchangeAct and waits
 * for the server's income to show, and page() waits for a fragment by tag and returns its view.
 * The tests exchange to a bound account and read the record, bind an account from the screen
 * first, and have the button and the server refuse amounts beyond the income. Balances are
 * compared with compareTo, because BigDecimal equals also compares scale.
 */
package com.alronix.future.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.R;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.server.Answer;
import com.alronix.future.server.FutureServer;
import com.alronix.future.server.WalletUser;
import com.alronix.future.view.login.Steps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** The income exchange (ExchangeAct, which the mine page's 收益兑换 opens): to the bound Alipay account, its result and records; binding the account there first. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(0);
    }

    /** A user with this income, a bound Alipay account, a phone, a real name and the signed protocol, signed in. */
    private static WalletUser earner(int income) {
        // These fields are the user's server-side data, and the tests change them later as well,
        // for example clearing alipayAccount to reach the bind page or lowering incomeMoney to 70
        // while the screen still shows 100.
        WalletUser me = new WalletUser("earner", 0);
        me.set("incomeMoney", BigDecimal.valueOf(income));
        me.set("alipayAccount", "earner@alipay");
        me.set("realname", "张三");
        me.set("isCertification", true);
        me.set("signType", 1);
        me.use();
        return me;
    }

    /** The exchange screen as the mine page opens it, once it shows the income. */
    private static ExchangeAct open(String income) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ExchangeAct.class);
        ExchangeAct act = Robolectric.buildActivity(ExchangeAct.class, intent).setup().get();
        TextView gain = act.findViewById(R.id.tvGainMoney);
        // The income text comes from the server, so waiting on it makes sure the screen's data has
        // loaded before any button is tapped.
        Answer.until(() -> income.equals(gain.getText().toString()));
        return act;
    }

    /** The page the screen shows under tag (its class name), once its view is there. */
    private static View page(ExchangeAct act, String tag) {
        // Fragments are added asynchronously, so both the fragment and its view must exist before
        // the view is taken.
        Answer.until(() -> {
            Fragment f = act.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        return act.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void anIncomeExchangeShowsItsResultAndItsRecord() {
        WalletUser me = earner(100);
        ExchangeAct act = open("100");
        Steps.click(act.findViewById(R.id.btnAliExchange));
        // With an account bound, the exchange button leads to RealExchangeFra, which shows that
        // account.
        View real = page(act, "RealExchangeFra");
        assertEquals("earner@alipay", ((TextView) real.findViewById(R.id.tvAccountVal)).getText().toString());
        ((EditText) real.findViewById(R.id.etMoney)).setText("60");
        Steps.click(real.findViewById(R.id.btnGet));
        // Reaching ExchangeResultFra marks the exchange as done; 100 minus 60 leaves 40 on the
        // server.
        page(act, "ExchangeResultFra");
        assertEquals(0, BigDecimal.valueOf(40).compareTo(me.income()));

        // A second screen is opened on the same user to see the new balance of 40 and to reach the
        // records page.
        ExchangeAct again = open("40");
        Steps.click(again.findViewById(R.id.tvRecords));
        View records = page(again, "MyExchangeRecordsFra");
        TextView amount = records.findViewById(R.id.tvAmount);
        Answer.until(() -> "已兑换收益: 60元".equals(amount.getText().toString()));
        RecyclerView list = records.findViewById(R.id.recycler_records);
        Answer.until(() -> list.getAdapter().getItemCount() >= 1);
        // The row is created and bound directly through the adapter because the list is never laid
        // out in this test; row 0 carries the 60 just exchanged.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("申请提现60元", ((TextView) row.itemView.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void anAlipayAccountBoundFromTheExchangeIsWhereTheIncomeGoes() {
        WalletUser me = earner(100);
        // Clearing the bound account makes the exchange button open AliPayBindFra instead of the
        // exchange page.
        me.set("alipayAccount", null);
        ExchangeAct act = open("100");
        Steps.click(act.findViewById(R.id.btnAliExchange));
        View bind = page(act, "AliPayBindFra");
        ((EditText) bind.findViewById(R.id.et_phoneNumber)).setText("13912345678");
        Steps.click(bind.findViewById(R.id.tv_getVerifyCode));
        // The verification code goes to the user's stored mobile, not to the account number typed,
        // so the code is read for that mobile.
        String mobile = (String) me.get("mobile");
        Answer.until(() -> FutureServer.smsCode(mobile) != null);
        ((EditText) bind.findViewById(R.id.et_password)).setText(FutureServer.smsCode(mobile));
        ((EditText) bind.findViewById(R.id.et_account)).setText("李四");
        Steps.click(bind.findViewById(R.id.btn_sure));
        View real = page(act, "RealExchangeFra");
        assertEquals(act.getString(R.string.bind_ok), ShadowToast.getTextOfLatestToast());
        // Binding stores the typed number as the account and the typed name as the real name, and
        // the exchange page then shows that account.
        assertEquals("13912345678|李四", me.get("alipayAccount") + "|" + me.get("realname"));
        assertEquals("13912345678", ((TextView) real.findViewById(R.id.tvAccountVal)).getText().toString());
        ((EditText) real.findViewById(R.id.etMoney)).setText("60");
        Steps.click(real.findViewById(R.id.btnGet));
        page(act, "ExchangeResultFra");
        assertEquals(0, BigDecimal.valueOf(40).compareTo(me.income()));
    }

    @Test
    public void anAmountPastTheBalanceIsRefused() {
        WalletUser me = earner(100);
        ExchangeAct act = open("100");
        Steps.click(act.findViewById(R.id.btnAliExchange));
        View real = page(act, "RealExchangeFra");
        EditText money = real.findViewById(R.id.etMoney);
        View get = real.findViewById(R.id.btnGet);
        // 101 is more than the 100 loaded, so the button is disabled; 100 equals the income and is
        // allowed.
        money.setText("101");
        assertFalse(get.isEnabled());
        money.setText("100");
        assertTrue(get.isEnabled());

        // the income was spent elsewhere since the page was loaded: the server refuses with its message
        me.set("incomeMoney", BigDecimal.valueOf(70));
        // The page still allows 100, but the server checks against 70 and refuses with its
        // message; no result page appears and the 70 stays untouched.
        Steps.click(get);
        Answer.until(() -> "可兑换金额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(act.getSupportFragmentManager().findFragmentByTag("ExchangeResultFra"));
        assertEquals(0, BigDecimal.valueOf(70).compareTo(me.income()));
    }
}
