/*
 * Drives the certification activity through its three pages in order: phone binding, signing, then
 * the real-name check. It types into each page's views and clicks its buttons, then checks the
 * activity's result and the fields kept for the WalletUser. open makes a user without a mobile the
 * current one before it fetches the exchange info that the activity is started with. view finds a
 * page by its fragment tag and waits until that page has a view, since each page appears only
 * after the previous page's button. A third test calls the data source directly to check that
 * signing twice is refused.
 */
package com.alronix.future.view.certification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.R;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.libcommon.net.ApiConstants;
import com.alronix.future.libdata.datasource.remote.CertifyRMDataSource;
import com.alronix.future.libdata.datasource.remote.ExchangeDataSource;
import com.alronix.future.libdata.vo.ExchangeInfoVO;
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

/** The verification an exchange asks for (CertifyAct, opened by the exchange pages with their exchange info): phone, signing, real name. */
@RunWith(RobolectricTestRunner.class)
public class CertifyTest {
    /**
     * The real-name step accepts this number; the refusing test uses one that differs from it only
     * in the final character.
     */
    private static final String ID_CARD = "11010519491231002X";

    @Before
    public void setUp() {
        // Resets the shared app status singleton to 0 before each test, so a status set in one
        // test does not carry into the next.
        AppStatusManager.getInstance().setAppStatus(0);
    }

    /* the steps as the income exchange opens them, for a user without a phone */
    private static CertifyAct open(WalletUser me) {
        // The user starts with no mobile, which is the case the bind-phone page handles; the first
        // test later asserts that the phone it bound is stored here.
        me.set("mobile", null);
        me.use();
        Answer<ExchangeInfoVO> info = new Answer<>();
        // The exchange info is fetched as the user just made current and then passed as
        // certify_infos with exchange_type 0, the income exchange.
        new ExchangeDataSource(null).getIncomeExchangeInfo(info);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CertifyAct.class)
                .putExtra("exchange_type", 0).putExtra("certify_infos", info.get());
        // setup() takes the activity through create, start and resume, so its first page is
        // attached before the helper returns.
        return Robolectric.buildActivity(CertifyAct.class, intent).setup().get();
    }

    private static TextView view(CertifyAct act, String page, int id) {
        FragmentManager manager = act.getSupportFragmentManager();
        // Both the tagged fragment and its view are awaited, because a page is added only after
        // the previous step finishes and its view exists only after the fragment has been created.
        Answer.until(() -> manager.findFragmentByTag(page) != null && manager.findFragmentByTag(page).getView() != null);
        // The result is typed as TextView, so one helper serves both the EditText fields and the
        // buttons; the id must belong to that page's layout.
        return manager.findFragmentByTag(page).getView().findViewById(id);
    }

    @Test
    public void aPhoneBoundWithTheServersCodeThenSignedThenARealNameCertified() {
        WalletUser me = new WalletUser("payee", 0);
        CertifyAct act = open(me);
        String phone = Steps.phone();
        view(act, "BindPhoneFra", R.id.et_phoneNumber).setText(phone);
        Steps.click(view(act, "BindPhoneFra", R.id.tv_getVerifyCode));
        // The code typed is the one FutureServer recorded for this phone, and it is read only once
        // the get-code click has reached the server.
        Answer.until(() -> FutureServer.smsCode(phone) != null);
        view(act, "BindPhoneFra", R.id.et_password).setText(FutureServer.smsCode(phone));
        Steps.click(view(act, "BindPhoneFra", R.id.btn_sure));

        Steps.click(view(act, "UserSignFra", R.id.checkbox));
        Steps.click(view(act, "UserSignFra", R.id.btn_sure));

        view(act, "NameVerifyFragment", R.id.etName).setText("张三");
        // A ten-digit number is refused with certify_code_fail in the tip, and the flow stays on
        // this page, so the same fields are reused for the retry below.
        view(act, "NameVerifyFragment", R.id.etCertifyCode).setText("1101051949");
        Steps.click(view(act, "NameVerifyFragment", R.id.btn_sure));
        assertEquals(act.getString(R.string.certify_code_fail), view(act, "NameVerifyFragment", R.id.certifyTip).getText().toString());
        view(act, "NameVerifyFragment", R.id.etCertifyCode).setText(ID_CARD);
        Steps.click(view(act, "NameVerifyFragment", R.id.btn_sure));
        // The activity finishes only once the real-name step succeeds, and its result intent
        // carries the name back.
        Answer.until(act::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("张三", shadowOf(act).getResultIntent().getStringExtra("real_name"));
        // The stored record reflects all three steps: the bound phone, signType 1 from signing,
        // and isCertification true.
        assertEquals(phone, me.get("mobile"));
        assertEquals(1, me.get("signType"));
        assertEquals(true, me.get("isCertification"));
    }

    @Test
    public void aWrongCodeOrCheckDigitIsRefusedWithTheServersMessage() {
        WalletUser me = new WalletUser("careless", 0);
        CertifyAct act = open(me);
        EditText phone = (EditText) view(act, "BindPhoneFra", R.id.et_phoneNumber);
        phone.setText(Steps.phone());
        // 0000 is not the code sent for this phone, so binding is refused with the server's toast
        // and mobile stays null.
        view(act, "BindPhoneFra", R.id.et_password).setText("0000");
        Steps.click(view(act, "BindPhoneFra", R.id.btn_sure));
        Answer.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, me.get("mobile"));

        // The standalone name certification activity is used for the check-digit case, with the
        // same user still current.
        NameCertificationAct single = Robolectric.buildActivity(NameCertificationAct.class).setup().get();
        Answer.until(() -> single.findViewById(R.id.etCertifyCode) != null);
        ((EditText) single.findViewById(R.id.etName)).setText("张三");
        ((EditText) single.findViewById(R.id.etCertifyCode)).setText("110105194912310021");
        // This number matches ID_CARD except for its last character, so it is refused and
        // isCertification stays false.
        Steps.click(single.findViewById(R.id.btn_sure));
        Answer.until(() -> "身份证号码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, me.get("isCertification"));
    }

    @Test
    public void signingIsOnceADay() {
        new WalletUser("signer", 0).use();
        Answer<Boolean> first = new Answer<>();
        // Signing goes straight through CertifyRMDataSource with no activity; the first sing must
        // have answered (get) before the second one is made.
        new CertifyRMDataSource(null).sing(first);
        first.get();
        Answer<Boolean> again = new Answer<>();
        new CertifyRMDataSource(null).sing(again);
        // The second sing on the same day is expected to fail with the server's ERROR code.
        assertEquals(ApiConstants.Server.ERROR, again.failure());
    }
}
