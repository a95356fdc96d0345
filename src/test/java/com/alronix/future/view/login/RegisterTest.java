/*
 * Covers registering from the login screen against the test server. open() clears the token,
 * stores an invitation code, builds LoginActivity and clicks one of its register links. top()
 * returns whichever fragment login_frame shows now, so the tests can see RegistFragment give way
 * to RegistFragmentNext. Phone registration is tried with a wrong code first, then finished with
 * profile details and a real inviter's member id. A registered phone and an unknown code are
 * refused, and a mail account, after a wrong code, logs in by member id and password.
 */
package com.alronix.future.view.login;

import static com.alronix.future.view.login.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.utils.SPUtils;
import com.alronix.future.libdata.vo.UserBaseInfoVo;
import com.alronix.future.server.Answer;
import com.alronix.future.server.FutureServer;
import com.alronix.future.view.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering from the login screen: by phone (a wrong SMS code once) with profile details and an invitation code, or by mail (a wrong code once), its account then logging in by password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private final SPUtils sp = FutureApplication.getSpUtils();
    private LoginActivity login;

    @Before
    public void setUp() {
        Answer.server();
    }

    /* the login screen, logged out, with the invitation code that came with the install, and a register page over it */
    private View open(int link, String inviteCode) {
        sp.put("token", "");
        // The invitation code is stored before the activity is built, so the register flow finds
        // it from its start; an empty string means no inviter.
        sp.put("inviteCode", inviteCode);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(link));
        return top().getView();
    }

    private Fragment top() {
        return login.getSupportFragmentManager().findFragmentById(R.id.login_frame);
    }

    @Test
    public void aPhoneRegisteredWithDetailsAndAnInvitationCodeOpensHome() {
        // This account exists only to invite: its member id becomes the invitation code of the
        // account registered next.
        Steps.register();
        String inviter = Steps.info().getMemberId();
        View page = open(R.id.tv_register, inviter);
        Steps.smsCode(page, Steps.phone());
        EditText code = page.findViewById(R.id.et_verifycode);
        // The code the server sent is kept so that a different six-digit code can be typed first:
        // 000000, or 111111 when the sent code is itself 000000, so the first try can never match
        // by chance.
        String sent = code.getText().toString();
        code.setText(sent.equals("000000") ? "111111" : "000000"); // a slip of the finger first
        click(page.findViewById(R.id.btn_sure));
        TextView codeTip = page.findViewById(R.id.vc_tip);
        // The wrong code is reported under the code field and the page stays; typing the kept code
        // then moves the flow to RegistFragmentNext.
        Answer.until(() -> codeTip.getText().length() > 0);
        assertEquals("验证码错误", codeTip.getText().toString());
        code.setText(sent);
        click(page.findViewById(R.id.btn_sure));
        Answer.until(() -> top() instanceof RegistFragmentNext);
        View details = top().getView();
        ((EditText) details.findViewById(R.id.et_nickName)).setText("小雨");
        ((EditText) details.findViewById(R.id.et_seflintroduce)).setText("你好");
        // Choosing radio_gril is what makes the stored gender read 0 below.
        click(details.findViewById(R.id.radio_gril));
        click(details.findViewById(R.id.btn_sure));
        assertEquals(HomeActivity.class.getName(), Steps.opened());
        assertTrue(sp.getBoolean("is_login"));
        UserBaseInfoVo me = Steps.info();
        assertEquals("小雨", me.getNickname());
        assertEquals("你好", me.getSelfSignature());
        assertEquals(0, me.getGender());
        // After registering with the inviter's member id, the new user's invite type reads 1.
        assertEquals(1, me.getInviteType());
    }

    @Test
    public void aRegisteredPhoneAndAnUnknownInvitationCodeAreRefused() {
        String mobile = Steps.register();
        View page = open(R.id.tv_register, "no-such-code");
        ((EditText) page.findViewById(R.id.et_phoneNumber)).setText(mobile);
        // The phone already registered is refused as soon as its code is asked for, with the tip
        // shown under the field.
        click(page.findViewById(R.id.tv_getVerifyCode));
        TextView tip = page.findViewById(R.id.ph_tip);
        Answer.until(() -> tip.getText().length() > 0);
        assertEquals("该账号已注册", tip.getText().toString());

        // A fresh phone gets past that check, but the unknown invitation code is refused at submit
        // with a toast, and the flow stays on RegistFragment.
        Steps.smsCode(page, Steps.phone());
        click(page.findViewById(R.id.btn_sure));
        Answer.until(() -> "无效邀请码".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top() instanceof RegistFragment);
    }

    @Test
    public void aMailRegistersAfterAWrongCodeAndItsAccountLogsInByPassword() {
        // The address is built from a fresh phone number, so it is new to the server on every run.
        String mail = "rain" + Steps.phone() + "@example.com";
        View page = open(R.id.tv_mailRegister, "");
        ((EditText) page.findViewById(R.id.et_Mail)).setText(mail);
        click(page.findViewById(R.id.tv_getVerifyCode));
        // FutureServer keeps codes by the address here, just as it does by the phone; the wait
        // lasts until the mail code has been issued.
        Answer.until(() -> FutureServer.smsCode(mail) != null);
        String sent = FutureServer.smsCode(mail);
        EditText code = page.findViewById(R.id.et_verify);
        // The wrong code is chosen the same way as in the phone test, so it never equals the code
        // that was sent.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        ((EditText) page.findViewById(R.id.et_pwdInput)).setText("secret1");
        click(page.findViewById(R.id.btn_sure));
        Answer.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(sent);
        click(page.findViewById(R.id.btn_sure));
        assertEquals(HomeActivity.class.getName(), Steps.opened());
        // The mail account's member id is what it logs in with below.
        String id = Steps.info().getMemberId();

        // Emptying the token logs the account out, so the password login starts from a logged-out
        // screen.
        sp.put("token", "");
        Steps.login(id, "secret1");
        assertEquals(HomeActivity.class.getName(), Steps.opened());
        assertEquals(id, Steps.info().getMemberId());
    }
}
