/*
 * Shared helpers that act as a person would on the test server. phone() hands out unique numbers
 * from a static counter. register() creates an account through RegisterVM using the code
 * FutureServer recorded, and smsCode fills a page's phone and code fields. click() resets the
 * double-click guard before each tap and idles the main looper, and opened() waits for the next
 * activity the application was asked to start. info() asks the server for the signed-in user, so
 * its answer follows whatever session register() or a login left in preferences.
 */
package com.alronix.future.view.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.ViewUtils;
import com.alronix.future.libdata.datasource.remote.BaseInfoDataSource;
import com.alronix.future.libdata.param.RegisterParam;
import com.alronix.future.libdata.vo.UserBaseInfoVo;
import com.alronix.future.server.Answer;
import com.alronix.future.server.FutureServer;
import com.alronix.future.view.viewmodel.RegisterVM;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Objects;

/** What the start and login tests do as a person would: accounts made as the register screens make them, clicks, screens opened. */
public class Steps {
    /**
     * The counter is static, so numbers keep rising across all tests in one JVM and never repeat
     * within it; the first call gives 13700000001.
     */
    private static long next = 13700000000L;

    public static String phone() {
        return String.valueOf(++next);
    }

    /** Registers a new phone with the nickname "nick" + phone; RegisterVM keeps the session in SP. */
    public static String register() {
        String mobile = phone();
        RegisterVM vm = new RegisterVM(ApplicationProvider.getApplicationContext());
        vm.sendRegisterMobileCode(mobile, "+86");
        // The code LiveData is set once the server has answered the code request, so the code can
        // then be read from FutureServer.
        Answer.until(() -> vm.getCodeLive().getValue() != null);
        RegisterParam param = new RegisterParam();
        param.setUsername(mobile);
        param.setMobile(mobile);
        param.setInternatCode("+86");
        param.setVerificationCode(FutureServer.smsCode(mobile));
        param.setNickname("nick" + mobile);
        vm.registUser(param);
        // registUser answers through getLiveData, and a value there marks the register round trip
        // as done, with the session kept in preferences.
        Answer.until(() -> vm.getLiveData().getValue() != null);
        return mobile;
    }

    /** The signed-in user as the server shows it. */
    public static UserBaseInfoVo info() {
        Answer<UserBaseInfoVo> info = new Answer<>();
        new BaseInfoDataSource(new BaseViewModel(ApplicationProvider.getApplicationContext())).getBaseinfo(info);
        return info.get();
    }

    /** A tap that the screens' double-click guard lets through (its last click time outlives the test's clock). */
    public static void click(View view) {
        // The guard reads this static field on every performClick; resetting it before each tap
        // lets back-to-back clicks within one test all get through.
        ReflectionHelpers.setStaticField(ViewUtils.class, "sLastClickTime", -500L);
        view.performClick();
        // Idling runs whatever the click posted to the main thread, so callers can check the
        // result right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On a page with the phone and code fields: the phone typed, its SMS code asked for (the countdown starts) and typed. */
    public static void smsCode(View page, String mobile) {
        ((EditText) page.findViewById(R.id.et_phoneNumber)).setText(mobile);
        TextView getCode = page.findViewById(R.id.tv_getVerifyCode);
        // The button text and any code already issued for this phone are noted, so the wait below
        // can tell a new code from an older one, for example one left by register().
        String before = getCode.getText().toString(), earlier = FutureServer.smsCode(mobile);
        click(getCode);
        // the countdown starts, and the server sends a new code (some screens count down before it has answered)
        Answer.until(() -> !getCode.getText().toString().equals(before) && !Objects.equals(earlier, FutureServer.smsCode(mobile)));
        ((EditText) page.findViewById(R.id.et_verifycode)).setText(FutureServer.smsCode(mobile));
    }

    /** The login screen with the account and password typed and 登录 tapped. */
    public static LoginActivity login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    /** The screen the app opened last, once it has opened one. */
    public static String opened() {
        Intent[] next = new Intent[1];
        Answer.until(() -> (next[0] = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null);
        // Robolectric's getNextStartedActivity takes the intent off its queue, so each call
        // returns the next screen opened after the one before.
        return next[0].getComponent().getClassName();
    }
}
