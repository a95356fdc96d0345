/*
 * Robolectric tests of the application object and a minimal business screen. They cover the
 * startup wiring (Room database, ARouter serialization service, the gift route), the horn and gift
 * notices that IM group messages put on the top bar, logout on token expiry, and a screen created
 * without passing the splash. Messages go out through ImCloud and the main looper is idled before
 * each assert, so the app's IM listener has already handled them. Tests that use the listener
 * install it with initIMListener after the accounts join their groups, and remove it at the end.
 */
package com.alronix.future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.base.JsonServiceImpl;
import com.alronix.future.libdata.IMConstants;
import com.alronix.future.widget.TopSpaceView;
import com.tencent.imsdk.ImCloud;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.GiftSendFra;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FutureApplicationTest {
    /**
     * Business screen with the pay_result layout and no view model; it answers true to isNeedTop
     * and returns its own TopSpaceView from getTopSpaceView, which is the view whose visibility
     * the horn test reads.
     */
    public static class Screen extends FutureBusinessAct {
        TopSpaceView space;

        @Override
        public int getLayout() {
            return R.layout.pay_result;
        }

        @Override
        protected BaseViewModel initViewModel() {
            return null;
        }

        @Override
        public void initView() {
            // Created in initView and added with addContentView into the content frame beside the
            // inflated layout; until initView runs, getTopSpaceView returns null.
            space = new TopSpaceView(this);
            addContentView(space, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public boolean isNeedTop() {
            return true;
        }

        @Override
        public TopSpaceView getTopSpaceView() {
            return space;
        }
    }

    /**
     * The running application, typed as FutureApplication so the tests can drive its IM listener
     * and read its top-notice count directly.
     */
    private final FutureApplication app = ApplicationProvider.getApplicationContext();

    /**
     * Status 0 is set before every test so screens stay open; screenRestoredWithoutSplashCloses
     * sets -1 to show the other case.
     */
    @Before
    public void cameThroughSplash() {
        AppStatusManager.getInstance().setAppStatus(0);
    }

    @Test
    public void startsWithItsDatabaseAndRoutes() {
        assertNotNull(FutureApplication.getRoomDataBase());
        // ARouter must resolve the serialization service to JsonServiceImpl and the path
        // /gift/send to a GiftSendFra instance.
        assertTrue(ARouter.getInstance().navigation(SerializationService.class) instanceof JsonServiceImpl);
        assertTrue(ARouter.getInstance().build("/gift/send").navigation() instanceof GiftSendFra);
    }

    /* a horn message of the horn group shows on top, and a business screen makes room for it; the horn setting hides them */
    @Test
    public void hornNoticeTakesTopSpaceUnlessShielded() {
        // Both accounts join the horn group before the listener is installed; every message below
        // is sent from yihou_702.
        joinHorn("yihou_702");
        joinHorn("yihou_701");
        app.initIMListener();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // No horn has arrived yet, so the space stays hidden.
        assertEquals(View.GONE, screen.space.getVisibility());

        // With is_shield true the horn is dropped and nothing is added to the top count.
        FutureApplication.getSpUtils().put("is_shield", true);
        sendHorn();
        assertEquals(0, app.getTopCount());

        // Once the flag is cleared, the same horn adds one notice and the screen shows its top
        // space.
        FutureApplication.getSpUtils().put("is_shield", false);
        sendHorn();
        assertEquals(1, app.getTopCount());
        assertEquals(View.VISIBLE, screen.space.getVisibility());
        app.removeIMLisenter();
    }

    /* a second gift notice takes the first one's place on top, as a second horn notice takes the first horn's */
    @Test
    public void aNewGiftOrHornNoticeTakesThePlaceOfTheLastOfItsKind() {
        joinHorn("yihou_702");
        joinHorn("yihou_701");
        // Both accounts also join the system group, where the type 0 gift messages are sent.
        ImCloud.joinGroup(IMConstants.IM_GROUP_SYSTEM, "yihou_702");
        ImCloud.joinGroup(IMConstants.IM_GROUP_SYSTEM, "yihou_701");
        app.initIMListener();
        send(IMConstants.IM_GROUP_SYSTEM, "{\"type\":0,\"fromNickname\":\"a\",\"giftName\":\"rose\",\"quantity\":1}");
        send(IMConstants.IM_GROUP_SYSTEM, "{\"type\":0,\"fromNickname\":\"b\",\"giftName\":\"rose\",\"quantity\":2}");
        // Two gift messages leave one notice, because the second replaces the first.
        assertEquals(1, app.getTopCount());
        sendHorn();
        sendHorn();
        // Two horns add one more notice next to the gift, so the count is 2 and not 4: one notice
        // for each kind.
        assertEquals(2, app.getTopCount());
        app.removeIMLisenter();
    }

    @Test
    public void tokenExpireLogsOut() {
        // A logged-in state with a token, so the test can see the logout clear both.
        FutureApplication.getSpUtils().put("is_login", true);
        FutureApplication.getSpUtils().put("token", "t");
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.onTokenExpire();
        assertFalse(FutureApplication.getSpUtils().getBoolean("is_login"));
        assertEquals("", FutureApplication.getSpUtils().getString("token"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void screenRestoredWithoutSplashCloses() {
        // -1 stands for a process not started through the splash; the screen then finishes during
        // setup.
        AppStatusManager.getInstance().setAppStatus(-1);
        assertTrue(Robolectric.buildActivity(Screen.class).setup().get().isFinishing());
    }

    /**
     * Logs the user in and applies to the horn group, ignoring both callbacks, then idles the main
     * looper so callbacks posted to it run before the next step.
     */
    private void joinHorn(String user) {
        TIMManager.getInstance().login(user, "sig", NO_ANSWER);
        TIMGroupManager.getInstance().applyJoinGroup(IMConstants.IM_GROUP_HORN, "", NO_ANSWER);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sendHorn() {
        send(IMConstants.IM_GROUP_HORN, "{\"type\":1,\"fromId\":702,\"fromNickname\":\"a\",\"content\":\"hi\"}");
    }

    /**
     * Wraps the JSON text as bytes in a custom element, sends it to the group as yihou_702, and
     * idles the main looper so the app's listener has handled it before the caller asserts.
     */
    private void send(String group, String data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        ImCloud.send("yihou_702", TIMConversationType.Group, group, msg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ignores both outcomes; the tests check the results through later asserts instead.
     */
    private static final TIMCallBack NO_ANSWER = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) {
        }

        @Override
        public void onSuccess() {
        }
    };
}
