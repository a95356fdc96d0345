/*
 * Robolectric tests that run the account jobs (register, SMS and password login, set, reset and
 * modify the password, token expiry, logout) through the app's data sources. setUp calls
 * Answer.server() and then builds a BaseViewModel and the login and register sources around it.
 * Each call gets an Answer as its callback, and the test reads it with get() for the result or
 * failure() for the expected server error code. FutureServer.smsCode supplies the code sent to a
 * number. keepToken stores the session token in the app's SP utils so later calls act as that
 * user, which makes the order of steps inside each test matter.
 */
package com.alronix.future.libdata.datasource.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.base.ModelEvent;
import com.alronix.future.libcommon.net.ApiClient;
import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libdata.entity.LoginResult;
import com.alronix.future.libdata.param.PwdResetParam;
import com.alronix.future.libdata.param.RegistForm;
import com.alronix.future.libdata.param.RegisterParam;
import com.alronix.future.libdata.param.VerifyCodeLoginParam;
import com.alronix.future.libdata.vo.LoginVo;
import com.alronix.future.libdata.vo.RegisterVO;
import com.alronix.future.libdata.vo.UserBaseInfoVo;
import com.alronix.future.server.Answer;
import com.alronix.future.server.FutureServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/** The account jobs through the app's data sources against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AccountDataSourcesTest {
    /**
     * Static, so the count carries across every test in the run and each newPhone is distinct.
     */
    private static int next;
    private BaseViewModel vm;
    private LoginDataSource login;
    private UserRegisDataSource regist;

    /**
     * Answer.server() runs first, before the view model and the data sources are built on it.
     */
    @Before
    public void setUp() {
        Answer.server();
        vm = new BaseViewModel(ApplicationProvider.getApplicationContext());
        login = new LoginDataSource(vm);
        regist = new UserRegisDataSource(vm);
    }

    private static String newPhone() {
        // 13800000000 plus the pre-incremented counter: the first call gives 13800000001 and the
        // second 13800000002, so registrations never reuse a number.
        return String.valueOf(13800000000L + ++next);
    }

    private static void keepToken(String token) {
        BaseApplication.getSPUtils().put("token", token, true);
    }

    /** As RegistFragment and RegistFragmentNext do: the SMS code, then the form; the session is kept as the view model keeps it. */
    private RegisterVO register(String mobile, String inviteCode) {
        // The code must be sent before the form is submitted; the username and the mobile are both
        // the phone number, and the token returned by the registration is kept so the next calls
        // run as the new user.
        Answer<Boolean> sent = new Answer<>();
        regist.sendRegisterMobileCode(mobile, "+86", sent);
        assertTrue(sent.get());
        RegisterParam param = new RegisterParam();
        param.setUsername(mobile);
        param.setMobile(mobile);
        param.setInternatCode("+86");
        param.setVerificationCode(FutureServer.smsCode(mobile));
        param.setNickname("nick" + mobile);
        param.setInviteCode(inviteCode);
        Answer<RegisterVO> registered = new Answer<>();
        regist.register(param, registered);
        keepToken(registered.get().getToken());
        return registered.get();
    }

    private UserBaseInfoVo ownInfo() {
        Answer<UserBaseInfoVo> info = new Answer<>();
        new BaseInfoDataSource(vm).getBaseinfo(info);
        return info.get();
    }

    private static String wrong(String code) {
        // Always differs from the real code: "000000" gives "111111", and any other code gives
        // "000000".
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void registrationChecksCodePhoneAndInviteCode() {
        String mobile = newPhone();
        Answer<Boolean> sent = new Answer<>();
        regist.sendRegisterMobileCode(mobile, "+86", sent);
        assertTrue(sent.get());
        RegistForm form = new RegistForm();
        form.setMobile(mobile);
        // A wrong code is rejected with WRONG_VERIFY_CODE; with the right code, an unknown invite
        // code gets INVALID_INVITE_CODE.
        form.setVerificationCode(wrong(FutureServer.smsCode(mobile)));
        Answer<Boolean> check = new Answer<>();
        regist.verfiyRegistFrom(form, check);
        assertEquals(Server.WRONG_VERIFY_CODE, check.failure());
        form.setVerificationCode(FutureServer.smsCode(mobile));
        form.setInviteCode("no-such-code");
        check = new Answer<>();
        regist.verfiyRegistFrom(form, check);
        assertEquals(Server.INVALID_INVITE_CODE, check.failure());

        // Registered without an invite: the binding type is 1, and the own info shows the number,
        // the nickname and an empty password, since only SMS was used.
        RegisterVO inviter = register(mobile, null);
        assertEquals(1, inviter.getBindingType());
        UserBaseInfoVo info = ownInfo();
        assertEquals(mobile, info.getMobile());
        assertEquals("nick" + mobile, info.getNickname());
        assertTrue(info.isPasswordEmpty());
        Answer<Boolean> again = new Answer<>();
        // Asking for a registration code for the same number again fails with PHONE_REGISTERED.
        regist.sendRegisterMobileCode(mobile, "+86", again);
        assertEquals(Server.PHONE_REGISTERED, again.failure());

        // A second number registers with the first user's memberId as its invite code; the kept
        // token now belongs to the invitee, whose inviteType is 1.
        register(newPhone(), info.getMemberId());
        assertEquals(1, ownInfo().getInviteType());
    }

    @Test
    public void passwordSetBySmsThenPasswordLogin() {
        String mobile = newPhone();
        String first = register(mobile, null).getToken();
        List<String> urls = new ArrayList<>();
        // Records each request URL and passes the request on unchanged; it is removed from
        // ApiClient.mInterceptors before the checks so later requests are not recorded.
        Interceptor urlSeen = chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        };
        ApiClient.addInterceptor(urlSeen);
        SetPwDataSource setPw = new SetPwDataSource(vm);
        Answer<Boolean> sent = new Answer<>();
        setPw.loadPhoneVerifyCode("+86", mobile, sent);
        assertTrue(sent.get());
        String code = FutureServer.smsCode(mobile);
        Answer<Boolean> check = new Answer<>();
        setPw.checkVerifyCode("+86", mobile, wrong(code), check);
        assertEquals(Server.WRONG_VERIFY_CODE, check.failure());
        // The password is sent as BaseUtil.getSign of the text, the same form used below for login
        // and modifyPwd.
        String password = BaseUtil.getSign("secret");
        Answer<Boolean> changed = new Answer<>();
        setPw.changePw(password, "+86", mobile, code, changed);
        assertTrue(changed.get());

        Answer<List<PhoneLoginResult>> before = new Answer<>();
        // A wrong signed password gets LOGIN_FAIL; the right one returns a list whose first entry
        // carries the memberId used for Login.
        login.loginbefore(mobile, BaseUtil.getSign("guess"), before);
        assertEquals(Server.LOGIN_FAIL, before.failure());
        before = new Answer<>();
        login.loginbefore(mobile, password, before);
        String memberId = before.get().get(0).getMemberId();
        Answer<LoginResult> loggedIn = new Answer<>();
        login.Login(new LoginVo(memberId, password), loggedIn);
        String second = loggedIn.get().getToken();
        // The login token differs from the registration token and is kept so modifyPwd runs under
        // the new session.
        assertNotEquals(first, second);
        keepToken(second);
        String newPassword = BaseUtil.getSign("secret2");
        Answer<Boolean> modified = new Answer<>();
        new ModifyDataSource(vm).modifyPwd(password, newPassword, modified);
        assertTrue(modified.get());
        ApiClient.mInterceptors.remove(urlSeen);
        // the passwords travel in the requests' bodies, never in their addresses
        for (String url : urls) {
            assertFalse(url, url.contains(password) || url.contains(newPassword));
        }

        // the first session has expired: the view model hears TOKEN_EXPIRE
        keepToken(first);
        List<ModelEvent> events = new ArrayList<>();
        vm.getBaseActionEvent().observeForever(event -> events.add(event.getModelEvent()));
        new BaseInfoDataSource(vm).getBaseinfo(null);
        Answer.until(() -> events.contains(ModelEvent.TOKEN_EXPIRE));
        // The valid token is kept again before logout, and the logout must succeed.
        keepToken(second);
        Answer<Boolean> out = new Answer<>();
        new LogoutDataSource(vm).logout(out);
        assertTrue(out.get());
    }

    @Test
    public void smsLoginAndForgottenPassword() {
        String mobile = newPhone();
        Answer<Boolean> sent = new Answer<>();
        login.loadPhoneVerifyCode("+86", mobile, sent);
        // An unregistered number cannot get a login code: PHONE_NOREGISTER.
        assertEquals(Server.PHONE_NOREGISTER, sent.failure());
        register(mobile, null);
        // The kept token is cleared to an empty string before the SMS login steps.
        keepToken("");
        sent = new Answer<>();
        login.loadPhoneVerifyCode("+86", mobile, sent);
        assertTrue(sent.get());
        String code = FutureServer.smsCode(mobile);
        Answer<List<PhoneLoginResult>> byCode = new Answer<>();
        login.noteLogin(new VerifyCodeLoginParam(mobile, wrong(code), "+86", ""), byCode);
        assertEquals(Server.WRONG_VERIFY_CODE, byCode.failure());
        byCode = new Answer<>();
        login.noteLogin(new VerifyCodeLoginParam(mobile, code, "+86", ""), byCode);
        // One account for the number, and it carries a non-empty token.
        assertEquals(1, byCode.get().size());
        assertTrue(byCode.get().get(0).getToken().length() > 0);

        sent = new Answer<>();
        // A new code is sent for the reset; the new and confirm passwords are both the sign of
        // "new", and Login then takes the mobile number as its first argument.
        login.sendForgotPasswordMobileCode(mobile, "+86", sent);
        assertTrue(sent.get());
        PwdResetParam reset = new PwdResetParam();
        reset.setMobile(mobile);
        reset.setInternatCode("+86");
        reset.setVerificationCode(FutureServer.smsCode(mobile));
        reset.setNewPassword(BaseUtil.getSign("new"));
        reset.setConfirmPassword(BaseUtil.getSign("new"));
        Answer<Boolean> done = new Answer<>();
        login.resetPassword(reset, done);
        assertTrue(done.get());
        Answer<LoginResult> loggedIn = new Answer<>();
        login.Login(new LoginVo(mobile, BaseUtil.getSign("new")), loggedIn);
        assertTrue(loggedIn.get().getToken().length() > 0);
    }
}
