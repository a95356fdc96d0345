/*
 * Tests the login screen against the test server, with Steps supplying registered phones, SMS
 * codes and clicks. smsLogin clears the stored token, builds LoginActivity and opens the SMS page
 * in login_frame. page() reads that frame again on every call because the fragment in it is
 * replaced as the flow moves on. The tests cover picking a country code in NationCodeAct and
 * logging in, the tip for an unregistered phone, choosing between two accounts that share one
 * phone after a phone bind, and the WeChat button when no WeChat app is installed. Results are
 * read from started activities, preference flags and the server's view of the signed-in user.
 */
package com.alronix.future.view.login;

import static com.alronix.future.view.login.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.libcommon.utils.SPUtils;
import com.alronix.future.server.Answer;
import com.alronix.future.view.NationCodeAct;
import com.alronix.future.view.PhoneBindAct;
import com.alronix.future.view.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Logging in on the login screen: SMS code with a country code, the choice between accounts of one phone, WeChat. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * These are the application's preferences; the tests write the token and read login flags and
     * the user id through them.
     */
    private final SPUtils sp = FutureApplication.getSpUtils();
    private LoginActivity login;

    @Before
    public void setUp() {
        Answer.server();
        AppStatusManager.getInstance().setAppStatus(0);
    }

    /* the login screen as the start leaves it: logged out; the SMS login page over it */
    private View smsLogin() {
        // register() leaves a session in preferences, so the token is emptied here to make the
        // login screen open logged out.
        sp.put("token", "");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_noteLogin));
        return page();
    }

    private View page() {
        // Any View kept from an earlier call may belong to a page that has since been replaced, so
        // callers ask again after each step of the flow.
        return login.getSupportFragmentManager().findFragmentById(R.id.login_frame).getView();
    }

    private static void logIn(View page, String mobile) {
        Steps.smsCode(page, mobile);
        click(page.findViewById(R.id.btn_sure));
    }

    @Test
    public void smsLoginWithACountryCodeOpensHome() {
        String mobile = Steps.register();
        View page = smsLogin();
        click(page.findViewById(R.id.tv_suffix));
        assertEquals(NationCodeAct.class.getName(), Steps.opened());
        // Robolectric records the started activity without running it, so the picker is built by
        // hand; its choice still reaches the SMS page, whose code field then reads +853.
        NationCodeAct nations = Robolectric.buildActivity(NationCodeAct.class).setup().get();
        RecyclerView list = nations.findViewById(R.id.recyclerview);
        click(list.findViewHolderForAdapterPosition(2).itemView); // A, 澳大利亚 +61, 澳门 +853
        assertTrue(nations.isFinishing());
        assertEquals("+853", ((TextView) page.findViewById(R.id.tv_suffix)).getText().toString());

        logIn(page, mobile);
        assertEquals(HomeActivity.class.getName(), Steps.opened());
        // The login is checked in two places: locally through the is_login flag, and on the
        // server, whose signed-in user has the phone just used.
        assertTrue(sp.getBoolean("is_login"));
        assertEquals(mobile, Steps.info().getMobile());
    }

    @Test
    public void anUnregisteredPhoneIsToldUnderTheField() {
        View page = smsLogin();
        ((EditText) page.findViewById(R.id.et_phoneNumber)).setText(Steps.phone());
        // Asking for a code for a phone that was never registered puts the server's refusal under
        // the phone field; the wait covers the round trip.
        click(page.findViewById(R.id.tv_getVerifyCode));
        TextView tip = page.findViewById(R.id.ph_tip);
        Answer.until(() -> tip.getText().length() > 0);
        assertEquals("该手机号未注册", tip.getText().toString());
    }

    @Test
    public void aPhoneBoundToTwoAccountsAsksWhichOne() {
        String mobile = Steps.register();
        Steps.register(); // the second account, signed in now, binds the first one's phone
        // The second account's id is read while that account is still signed in, so it can be
        // compared with the account picked later.
        long second = Long.parseLong(sp.getString("user_id"));
        PhoneBindAct bind = Robolectric.buildActivity(PhoneBindAct.class).setup().get();
        // The bind screen has the same phone and code fields, so logIn works on its decor view;
        // the bind screen finishes once the server accepts, and bind_type is stored as 1.
        logIn(bind.getWindow().getDecorView(), mobile);
        Answer.until(bind::isFinishing);
        assertEquals(1, sp.getInt("bind_type"));

        // Logging in with the shared phone now finds two accounts, so the SMS page gives way to a
        // list; the waits are first for that list's view and then for both of its rows.
        logIn(smsLogin(), mobile);
        Answer.until(() -> page().findViewById(R.id.rcv_content) != null);
        RecyclerView accounts = page().findViewById(R.id.rcv_content);
        Answer.until(() -> accounts.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the rows out
        // Tapping the row at position 1 signs in as the second account, as the id check below
        // shows.
        click(accounts.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(HomeActivity.class.getName(), Steps.opened());
        assertEquals(second, Steps.info().getId());
    }

    @Test
    public void weChatCannotSignInWithoutTheWeChatApp() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_wechat));
        // The Robolectric environment has no WeChat app installed, so the tap only shows this
        // toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }
}
