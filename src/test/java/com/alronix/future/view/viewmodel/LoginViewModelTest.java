/*
 * Each test registers a fresh phone number through RegisterVM, blanks the stored token and has
 * LoginViewModel send a login code. Both tests therefore start from a registered, logged-out user
 * with a code waiting. They then call noteLogin with the right or a wrong code and check the
 * LiveData results and the SPUtils values the login writes.
 */
package com.alronix.future.view.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.FutureApplication;
import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libcommon.utils.SPUtils;
import com.alronix.future.libdata.param.RegisterParam;
import com.alronix.future.server.Answer;
import com.alronix.future.server.FutureServer;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Register and SMS login through the view models, as the register and phone login screens call them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FutureApplication.class)
public class LoginViewModelTest {
    /**
     * Static, so it keeps counting across the tests of a run and no two tests register the same
     * number.
     */
    private static int next;
    private final Application app = ApplicationProvider.getApplicationContext();
    private final SPUtils sp = FutureApplication.getSpUtils();
    private LoginViewModel vm;
    private String mobile;

    @Before
    public void setUp() {
        Answer.server();
        // The first test uses 13900000001, the next 13900000002, and so on.
        mobile = String.valueOf(13900000000L + ++next);
        RegisterVM register = new RegisterVM(app);
        register.sendRegisterMobileCode(mobile, "+86");
        Answer.until(() -> register.getCodeLive().getValue() != null);
        RegisterParam param = new RegisterParam();
        param.setUsername(mobile);
        param.setMobile(mobile);
        param.setInternatCode("+86");
        // The code is read from FutureServer, which holds the one sent by sendRegisterMobileCode
        // above.
        param.setVerificationCode(FutureServer.smsCode(mobile));
        param.setNickname("nick" + mobile);
        register.registUser(param);
        Answer.until(() -> register.getLiveData().getValue() != null);
        // Registration already stores a token; checking it and then blanking it makes the login
        // below the only source of a new one.
        assertEquals(register.getLiveData().getValue().getToken(), sp.getString("token"));
        sp.put("token", "", true);
        vm = new LoginViewModel(app);
        vm.loadPhoneVerifyCode("+86", mobile);
        // The login code must have been sent before noteLogin reads FutureServer.smsCode again.
        Answer.until(() -> Boolean.TRUE.equals(vm.getVerifyCodeLive().getValue()));
    }

    @Test
    public void smsLoginKeepsTheSessionJoinsImAndReadsTheUser() {
        vm.noteLogin(mobile, FutureServer.smsCode(mobile), "+86", "");
        Answer.until(() -> vm.getLoginResult().getValue() != null);
        assertTrue(vm.getLoginResult().getValue());
        long userId = vm.getPhoneLoginSuccessLive().getValue().get(0).getUserId();
        assertEquals(String.valueOf(userId), sp.getString("user_id"));
        assertEquals("nick" + mobile, sp.getString("nick_name"));
        // The IM user is "yihou_" plus the numeric user id, e.g. user 42 logs in as yihou_42.
        assertEquals("yihou_" + userId, TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void aWrongCodeIsReportedAndNobodyLogsIn() {
        String code = FutureServer.smsCode(mobile);
        // Picks a six-digit code that cannot match the real one: 111111 if the real code happens
        // to be 000000, otherwise 000000.
        vm.noteLogin(mobile, code.equals("000000") ? "111111" : "000000", "+86", "");
        Answer.until(() -> vm.getPhoneLoginError().getValue() != null);
        assertEquals(Server.WRONG_VERIFY_CODE, vm.getPhoneLoginError().getValue().getCode());
        assertNull(vm.getPhoneLoginSuccessLive().getValue());
        // The token is still the blank from setUp, so a refused login stores nothing.
        assertEquals("", sp.getString("token"));
    }
}
