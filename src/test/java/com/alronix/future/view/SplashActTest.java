/*
 * Drives SplashAct under Robolectric against FutureServer, which setUp starts before each test.
 * start builds and resumes the splash and then idles the main looper, so its dialog and any
 * navigation are done before the assertions; consent finds the privacy TipDialog among its
 * fragments. The tests cover declining and accepting the consent, its two policy links, a
 * logged-in start that goes home through IM, an IM login that fails and logs out, and a cached
 * voice room that is rejoined and left before home.
 */
package com.alronix.future.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.utils.SPUtils;
import com.alronix.future.libcommon.widget.TipDialog;
import com.alronix.future.libdata.utils.Constants;
import com.alronix.future.libdata.utils.ZegoHelger;
import com.alronix.future.server.Answer;
import com.alronix.future.view.home.HomeActivity;
import com.alronix.future.view.login.LoginActivity;
import com.alronix.future.view.login.Steps;
import com.alronix.future.view.login.UserAgreeAct;
import com.alronix.future.view.user.PrivateIntroduceAct;
import com.tencent.imsdk.TIMManager;
import com.zego.chatroom.ZegoChatroom;
import com.zego.chatroom.callback.ZegoChatroomCallback;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the privacy consent, then login or home; a cached voice room is left on the way. */
@RunWith(RobolectricTestRunner.class)
public class SplashActTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * The app's stored preferences, which the tests seed and read directly.
     */
    private final SPUtils sp = FutureApplication.getSpUtils();

    @Before
    public void setUp() {
        Answer.server();
    }

    private SplashAct start() {
        // setup runs create, start and resume; idle then runs whatever the splash posted.
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static TipDialog consent(SplashAct splash) {
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof TipDialog) return (TipDialog) f;
        }
        // null means no consent dialog is showing, as on a start after it was accepted.
        return null;
    }

    private static void click(TipDialog dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        // The click's effects, such as dismissing, finishing and starting the next screen, are
        // posted, so the looper is idled before any check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void consentDeclinedClosesAcceptedOpensLoginAndIsNotAskedAgain() {
        SplashAct splash = start();
        click(consent(splash), R.id.tv_negative);
        assertTrue(splash.isFinishing());
        // Declining finishes the splash without starting any other screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        splash = start();
        TipDialog dialog = consent(splash);
        assertTrue(((TextView) dialog.getDialog().findViewById(R.id.tv_content)).getText().toString().contains("隐私政策"));
        click(dialog, R.id.tv_positive);
        // Accepting stores agree_private, which is why the third start shows no dialog and goes
        // straight to login.
        assertTrue(sp.getBoolean("agree_private"));
        assertEquals(LoginActivity.class.getName(), Steps.opened());
        assertTrue(splash.isFinishing());

        assertNull(consent(start()));
        assertEquals(LoginActivity.class.getName(), Steps.opened());
    }

    @Test
    public void theConsentsLinksShowTheAgreementAndThePrivacyPolicy() throws IOException {
        TextView content = consent(start()).getDialog().findViewById(R.id.tv_content);
        assertTrue(page(content, "用户协议", UserAgreeAct.class).contains("<h3>用户协议</h3>"));
        assertTrue(page(content, "隐私政策", PrivateIntroduceAct.class).contains("<h3>隐私政策</h3>"));
    }

    /** The link tapped: the screen it opens, and the bundled page (assets/) that the screen's web view loads. */
    private String page(TextView content, String link, Class<? extends Activity> screen) throws IOException {
        Spanned text = (Spanned) content.getText();
        // Finds the link by its text and takes the ClickableSpan covering it; anything other than
        // exactly one span fails.
        int at = text.toString().indexOf(link);
        ClickableSpan[] spans = text.getSpans(at, at + link.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(content);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        FrameLayout web = Robolectric.buildActivity(screen, next).setup().get().findViewById(R.id.webContainer);
        String url = shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl();
        try (InputStream in = app.getAssets().open(url.replaceFirst("^file:/+android_asset/", ""))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aLoggedInUserGoesHomeThroughIm() {
        Steps.register();
        // is_login together with agree_private skips both the consent and the login screen, so the
        // splash goes through the IM login to home with the account Steps.register made.
        sp.put("is_login", true);
        sp.put("agree_private", true);
        start();
        assertEquals(HomeActivity.class.getName(), Steps.opened());
        assertEquals("yihou_" + sp.getString("user_id"), TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void anImLoginThatFailsLogsOut() {
        Steps.register();
        sp.put("is_login", true);
        sp.put("agree_private", true);
        sp.put("imsign", "");
        start();
        // The failed IM login sends the user to login and clears is_login and the token.
        assertEquals(LoginActivity.class.getName(), Steps.opened());
        assertFalse(sp.getBoolean("is_login"));
        assertEquals("", sp.getString("token"));
    }

    @Test
    public void aCachedRoomIsRejoinedAndLeftBeforeHome() {
        Steps.register();
        sp.put("is_login", true);
        sp.put("agree_private", true);
        sp.put("nick_name", "n");
        ZegoHelger.initZego();
        Constants.isLiving = false; // a new process: no room is live, only the cache tells of one
        // The cache names room 42 with no seat (seatIndex -1). The splash has to rejoin and then
        // leave it, and empty the cache, before going home.
        sp.put("room_cache", "{\"roomId\":42,\"title\":\"r\",\"seatIndex\":-1,\"useAble\":true,\"out\":false}");
        List<Object> events = new ArrayList<>();
        // A dynamic proxy implements the whole callback interface but records only
        // onLoginEventOccur's first argument. equals is answered by identity and hashCode by a
        // constant, so the chatroom can hold and compare the proxy like any other object.
        ZegoChatroom.shared().addZegoChatroomCallback((ZegoChatroomCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ZegoChatroomCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onLoginEventOccur")) events.add(args[0]);
                    return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : null;
                }));
        start();
        assertEquals(HomeActivity.class.getName(), Steps.opened());
        assertEquals("", sp.getString("room_cache"));
        assertEquals("[0, 1, 3]", events.toString()); // logging in, in, out
    }
}
