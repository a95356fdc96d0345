package com.alronix.future.view.home;

import static com.alronix.future.view.login.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.SPUtils;
import com.alronix.future.libcommon.widget.TipDialog;
import com.alronix.future.libdata.datasource.remote.HomeUserDataSource;
import com.alronix.future.server.Answer;
import com.alronix.future.server.Releases;
import com.alronix.future.view.SplashAct;
import com.alronix.future.view.login.Steps;
import com.alronix.future.widget.bottombar.BottomBarLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

/** Home as the start opens it: its bottom bar's tabs with the server's data, the version check and the platform terms. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final SPUtils sp = FutureApplication.getSpUtils();

    @Before
    public void setUp() {
        Answer.server();
        // a phone whose user allowed what home asks for on a first start: the top notices' overlay and the location
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void released() {
        Releases.set("1.6.3", "1.0.0");
    }

    /* a registered user's next start: the splash logs into IM and opens home */
    private HomeActivity home() {
        sp.put("is_login", true);
        sp.put("agree_private", true);
        Robolectric.buildActivity(SplashAct.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), Steps.opened());
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void agree() {
        Answer<Boolean> agreed = new Answer<>();
        new HomeUserDataSource(new BaseViewModel(ApplicationProvider.getApplicationContext())).agree(agreed);
        agreed.get();
    }

    /* the dialog of that type that the screen shows, once it shows one */
    private static <T extends Fragment> T shown(FragmentActivity screen, Class<T> type) {
        Object[] found = new Object[1];
        Answer.until(() -> (found[0] = find(screen, type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment find(FragmentActivity screen, Class<?> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    @Test
    public void theTermsAreAskedUntilAgreed() {
        Steps.register();
        PlatFormTipFra terms = shown(home(), PlatFormTipFra.class);
        assertFalse(terms.isCancelable());
        click(terms.getDialog().findViewById(R.id.tv_sure));
        Answer.until(() -> Steps.info().getAgreeType() == 1);

        HomeActivity again = home();
        Answer.until(() -> again.mHomeVM.getBaseInfoLive().getValue() != null);
        assertNull(find(again, PlatFormTipFra.class));
    }

    @Test
    public void aNewVersionMayWaitAForcedOneMayNot() {
        Steps.register();
        agree();
        Releases.set("1.7.0", "1.0.0");
        TipDialog offer = shown(home(), TipDialog.class);
        assertTrue(offer.isCancelable());
        assertEquals(View.VISIBLE, offer.getDialog().findViewById(R.id.tv_negative).getVisibility());

        Releases.set("2.0.0", "2.0.0");
        HomeActivity home = home();
        TipDialog forced = shown(home, TipDialog.class);
        assertFalse(forced.isCancelable());
        click(forced.getDialog().findViewById(R.id.tv_positive));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theBottomBarSwitchesTabsEachWithTheServersData() {
        Steps.register();
        agree();
        HomeActivity home = home();
        BottomBarLayout bar = home.findViewById(R.id.bottom_nav);
        assertEquals(4, bar.getChildCount());
        // TODO: each tab's screen with the server's data (rooms, moments, conversations, my page) once their areas land
        click(bar.getChildAt(3));
        TextView nickname = home.findViewById(R.id.tvNickname);
        Answer.until(() -> nickname.getText().toString().equals(Steps.info().getNickname()));
    }
}
