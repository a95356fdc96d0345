/*
 * Walks through a password reset. A registered phone is logged out, PwdFoundAct takes its SMS
 * code, and the next page in container takes the new password twice. The sure button stays
 * disabled while the two entries differ, and a five-character password is refused with a tip. A
 * matching six-character password finishes the screen with a toast, after which a login with the
 * other password fails and a login with the new one opens home.
 */
package com.alronix.future.view.login;

import static com.alronix.future.view.login.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.server.Answer;
import com.alronix.future.view.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password: the phone's SMS code, then the new password twice; then the password logs in. */
@RunWith(RobolectricTestRunner.class)
public class PwdFoundTest {
    @Before
    public void setUp() {
        Answer.server();
    }

    /**
     * Fills both password fields on the page; the button's enabled state follows whether the two
     * entries match.
     */
    private static void type(View page, String password, String confirm) {
        ((EditText) page.findViewById(R.id.et_pwdInput)).setText(password);
        ((EditText) page.findViewById(R.id.et_pwdConfirm)).setText(confirm);
    }

    @Test
    public void aResetPasswordLogsIn() {
        String mobile = Steps.register();
        // The token is emptied so the reset runs logged out, the same as a user who forgot their
        // password.
        FutureApplication.getSpUtils().put("token", "");
        PwdFoundAct found = Robolectric.buildActivity(PwdFoundAct.class).setup().get();
        Steps.smsCode(found.getWindow().getDecorView(), mobile);
        click(found.findViewById(R.id.btn_sure));
        // Once the code is accepted, container shows the password page, which has its own
        // btn_sure, separate from the first page's.
        View page = found.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        Button sure = page.findViewById(R.id.btn_sure);
        type(page, "secret1", "secret2");
        // secret1 and secret2 differ, so the button stays disabled; 12345 matches itself but has
        // only five characters, so the click brings the six-character tip.
        assertFalse(sure.isEnabled());
        type(page, "12345", "12345");
        click(sure);
        assertEquals("密码不能少于6位", ((TextView) page.findViewById(R.id.pwdTip)).getText().toString());
        type(page, "secret1", "secret1");
        click(sure);
        Answer.until(found::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        // secret2 was never set, so the server refuses this login; waiting for its toast keeps the
        // refusal from overlapping the next login.
        Steps.login(mobile, "secret2");
        Answer.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        LoginActivity login = Steps.login(mobile, "secret1");
        assertEquals(HomeActivity.class.getName(), Steps.opened());
        assertTrue(login.isFinishing());
    }
}
