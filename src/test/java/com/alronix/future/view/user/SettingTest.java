/*
 * Covers the settings screens against a test server, with each test signing in a fresh user.
 * open() makes the user current and builds SettingActivity, and homeData() loads base info and
 * home data through HomeViewModel before the password pages are used. dialog() finds the last
 * TipDialog among an activity's fragments. The tests check that switches reach both local
 * preferences and the server, and cover logging out, setting and changing a password followed by
 * real logins, the gift threshold, binding an inviter and feedback.
 */
package com.alronix.future.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.libcommon.widget.TipDialog;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;
import com.alronix.future.view.home.HomeActivity;
import com.alronix.future.view.login.Steps;
import com.alronix.future.view.viewmodel.HomeViewModel;
import com.tencent.qcloud.uikit.common.utils.MD5Utils;
import com.zego.chatroom.demo.RoomScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings (SettingActivity, from the mine page's drawer): the switches, the gift threshold, the inviter, the password, logging out; feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(0);
    }

    private static SettingActivity open(WalletUser me) {
        me.use();
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void switchesAreKeptOnTheServerAndLogoutEndsTheSession() {
        WalletUser me = new WalletUser("setter", 0);
        SettingActivity act = open(me);
        Screens.click(act, R.id.swShield);
        Screens.click(act, R.id.swAllowApply);
        Screens.click(act, R.id.swInvisible);
        // Each switch is waited on through its preference key (is_shield, allow_type and is_hide)
        // before the server fields are checked.
        Answer.until(() -> FutureApplication.getSpUtils().getBoolean("is_shield") && FutureApplication.getSpUtils().getBoolean("allow_type")
                && FutureApplication.getSpUtils().getBoolean("is_hide"));
        assertEquals(true, me.get("isForbidTrumpet"));
        assertEquals(1, me.get("allowType"));
        assertEquals(1, me.get("invisible"));
        assertTrue(((CompoundButton) act.findViewById(R.id.swInvisible)).isChecked());

        Screens.click(act, R.id.btnLogout);
        // Logout asks for confirmation first; only the TipDialog's positive button goes on.
        Steps.click(dialog(act).getDialog().findViewById(R.id.tv_positive));
        // signedIn covers the server side, while the is_login preference and the finishing
        // activity cover the app side.
        Answer.until(() -> !me.signedIn());
        assertFalse(FutureApplication.getSpUtils().getBoolean("is_login"));
        assertTrue(act.isFinishing());
    }

    /* what home keeps of the signed-in user from the server (login_word, mobile, hide_original_pwd...) */
    private static void homeData() {
        HomeViewModel home = new HomeViewModel(ApplicationProvider.getApplicationContext());
        home.getUserBaseInfo();
        home.getUserHome();
        // Both live values must be set before returning, so the next screen finds the user's home
        // data already kept.
        Answer.until(() -> home.getBaseInfoLive().getValue() != null && home.getUserHomeData().getValue() != null);
    }

    private static TipDialog dialog(FragmentActivity act) {
        TipDialog shown = null;
        // Returns the last TipDialog in the manager's list, or null if there is none; callers wait
        // for a non-null result before using it.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (f instanceof TipDialog) shown = (TipDialog) f;
        return shown;
    }

    @Test
    public void aUserWithoutAPasswordSetsOneByTheSmsCodeThenLogsInWithIt() {
        Answer.server();
        // Registered through Steps rather than made as a WalletUser, this user has a mobile number
        // but no password yet, so layoutPwd leads to SetPwAct.
        String mobile = Steps.register();
        homeData();
        Screens.click(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.layoutPwd);
        SetPwAct set = RoomScreen.<SetPwAct>opened().get();
        // The SMS code for the mobile number is entered on the page's decor view, then confirmed
        // to reach the second step.
        Steps.smsCode(set.getWindow().getDecorView(), mobile);
        Screens.click(set, R.id.btn_sure);
        SetPwNextAct next = RoomScreen.<SetPwNextAct>opened().get();
        ((EditText) next.findViewById(R.id.et_pw)).setText("secret1");
        ((EditText) next.findViewById(R.id.et_pw_reconfirm)).setText("secret1");
        Screens.click(next, R.id.btn_sure);
        Answer.until(() -> dialog(next) != null);
        Steps.click(dialog(next).getDialog().findViewById(R.id.tv_positive));
        assertEquals(HomeActivity.class.getName(), Steps.opened());
        assertFalse(FutureApplication.getSpUtils().getBoolean("login_word"));

        // A real login with the new password shows that it was stored.
        Steps.login(mobile, "secret1");
        assertEquals(HomeActivity.class.getName(), Steps.opened());
    }

    @Test
    public void aChangedPasswordLogsInButNotTheOldOneAndAWrongOldOneIsRefused() {
        WalletUser me = new WalletUser("changer", 0);
        // The password is stored as the MD5 string of secret1, which the old-password check below
        // must match.
        me.set("password", MD5Utils.getMD5String("secret1"));
        SettingActivity settings = open(me);
        homeData();
        Screens.click(settings, R.id.layoutPwd);
        PwdModifyAct act = RoomScreen.<PwdModifyAct>opened().get();
        assertEquals(View.VISIBLE, act.layoutOld.getVisibility());
        act.etNewPwd.setText("secret2");
        act.etPwdConfirm.setText("secret2");
        // The wrong old password, secret9, must be refused with a toast before the right one,
        // secret1, lets the page finish.
        act.etOldPwd.setText("secret9");
        Screens.click(act, R.id.btnCommit);
        Answer.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        act.etOldPwd.setText("secret1");
        Screens.click(act, R.id.btnCommit);
        Answer.until(act::isFinishing);

        String mobile = (String) me.get("mobile");
        // After the change, the old secret1 fails with a toast and secret2 reaches home.
        Steps.login(mobile, "secret1");
        Answer.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Steps.login(mobile, "secret2");
        assertEquals(HomeActivity.class.getName(), Steps.opened());
    }

    @Test
    public void theGiftThresholdIsChosenFromTheServersList() {
        WalletUser me = new WalletUser("receiver", 0);
        SettingActivity settings = open(me);
        Screens.click(settings, R.id.layoutThreshold);
        GiftThresholdAct act = RoomScreen.<GiftThresholdAct>opened().get();
        // The threshold list must arrive from the server through mSettingVM before the sheet is
        // opened.
        Answer.until(() -> act.mSettingVM.getThresHolds().getValue() != null);
        Screens.click(act, R.id.layoutThreshold);
        Screens.choose(Screens.shown(act.getSupportFragmentManager(), "bottom"), 2);
        TextView threshold = act.findViewById(R.id.tv_threshold);
        // Option 2 of the server's list is 52, shown with 元宝 and stored as giftGoldCoin.
        Answer.until(() -> "52元宝".equals(threshold.getText().toString()));
        assertEquals(52, me.get("giftGoldCoin"));
    }

    @Test
    public void anInviterIsLookedUpThenBoundButNotOneself() {
        WalletUser inviter = new WalletUser("inviter", 0);
        WalletUser me = new WalletUser("invited", 0);
        SettingActivity act = open(me);
        Screens.click(act, R.id.layoutInvitor);
        Answer.until(() -> act.getSupportFragmentManager().findFragmentByTag("invitor") != null);
        Dialog dialog = ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("invitor")).getDialog();
        EditText code = dialog.findViewById(R.id.etInput);
        // Own memberId comes first: it is refused with a toast, and the same dialog stays open for
        // a second try.
        code.setText(me.memberId);
        Steps.click(dialog.findViewById(R.id.btnSure));
        Answer.until(() -> "不能绑定自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));

        code.setText(inviter.memberId);
        Steps.click(dialog.findViewById(R.id.btnSure));
        // The first tap with the inviter's code keeps it under invitor_code, and a second tap
        // binds it, shown by the bind_ok toast.
        Answer.until(() -> inviter.memberId.equals(FutureApplication.getSpUtils().getString("invitor_code")));
        Steps.click(dialog.findViewById(R.id.btnSure));
        Answer.until(() -> act.getString(R.string.bind_ok).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(me.get("inviter") != null);
    }

    @Test
    public void feedbackIsSentButNotWhenEmpty() {
        WalletUser me = new WalletUser("critic", 0);
        me.use();
        FeedBackAct act = Robolectric.buildActivity(FeedBackAct.class).setup().get();
        // Empty content is refused at once with feedback_not_null, so no wait is needed here.
        Screens.click(act, R.id.btnCommit);
        assertEquals(act.getString(R.string.feedback_not_null), ShadowToast.getTextOfLatestToast());

        ((EditText) act.findViewById(R.id.etContent)).setText("房间里的音乐有时会卡");
        Screens.click(act, R.id.btnCommit);
        Answer.until(act::isFinishing);
        // The server keeps the text in the user's feedbacks list, and the page finishes with the
        // feedback_sent toast.
        assertEquals(java.util.List.of("房间里的音乐有时会卡"), me.get("feedbacks"));
        assertEquals(act.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
    }
}
