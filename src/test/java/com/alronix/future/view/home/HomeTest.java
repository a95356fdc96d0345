/*
 * Drives the home screen end to end against the test server, starting each session the way a
 * second launch does. The `me` helper puts a server user into this phone's preferences, and `home`
 * runs the splash before building `HomeActivity` itself. The `shown`, `find` and `shows` helpers
 * wait for a dialog fragment or a visible text while the main looper advances. Each test seeds the
 * server first, with users, rooms, moments and friend requests made through the real data sources
 * as the acting user. Only then does it open home and click through the bottom bar or the screens
 * it starts.
 */
package com.alronix.future.view.home;

import static com.alronix.future.view.login.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.utils.SPUtils;
import com.alronix.future.libcommon.widget.TipDialog;
import com.alronix.future.libdata.datasource.remote.DynamicDataSource;
import com.alronix.future.libdata.datasource.remote.FriendshipDataSource;
import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.libdata.param.MomentPublishBean;
import com.alronix.future.libdata.param.RoomCreateParam;
import com.alronix.future.libdata.vo.RoomHomeVO;
import com.alronix.future.libdata.vo.RoomInfoVO;
import com.alronix.future.server.Answer;
import com.alronix.future.server.Releases;
import com.alronix.future.server.RoomPeople;
import com.alronix.future.server.WalletUser;
import com.alronix.future.view.SplashAct;
import com.alronix.future.view.gift.MyGiftsAct;
import com.alronix.future.view.login.LoginActivity;
import com.alronix.future.view.login.Steps;
import com.alronix.future.view.user.FaceBrowseActivity;
import com.alronix.future.view.user.IssueAct;
import com.alronix.future.view.user.MyHonorActivity;
import com.alronix.future.view.user.SettingActivity;
import com.zego.chatroom.demo.FutureChatroomActivity;
import com.zego.chatroom.demo.RoomHandleAct;
import com.zego.chatroom.demo.RoomScreen;
import com.zego.chatroom.demo.RoomSearchAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;

/** Home as the start opens it: its bottom bar's tabs with the server's data, the gifts tab, my rooms and the room search, the version check, the platform terms, log out. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The application's preferences: the helpers write the login flags here, and the logout test
     * reads `is_login` back.
     */
    private final SPUtils sp = FutureApplication.getSpUtils();

    @Before
    public void setUp() {
        // The server and the room screens' routes are set up before every test, ahead of any user
        // or room a test creates.
        Answer.server();
        RoomScreen.routes();
        // a phone whose user allowed what home asks for on a first start: the top notices' overlay and the location
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void released() {
        // Puts back the release pair that `aNewVersionMayWaitAForcedOneMayNot` changes, so its
        // versions don't reach the next test's home.
        Releases.set("1.6.3", "1.0.0");
    }

    /* a user of the server's, logged in on this phone earlier, who has agreed to the terms */
    private WalletUser me(String nickname, int yuanbao) {
        // The agree flag of 1 is the value `theTermsAreAskedUntilAgreed` waits for after the user
        // agrees.
        WalletUser me = new WalletUser(nickname, yuanbao);
        me.set("agreeType", 1);
        // Makes this user the one that later data-source calls act as; the first test switches
        // between users with `use` in the same way.
        me.use();
        // An IM sign in preferences, as a login would have left one.
        sp.put("imsign", "sig");
        return me;
    }

    /* the next start of a logged-in user: the splash logs into IM and opens home */
    private HomeActivity home() {
        // The two flags make the splash take the logged-in path instead of the login or terms
        // path.
        sp.put("is_login", true);
        sp.put("agree_private", true);
        Robolectric.buildActivity(SplashAct.class).setup();
        // Runs what the splash posted, so its start of the next screen is recorded before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), Steps.opened());
        // Robolectric records a started activity but doesn't create it, so home is built here by
        // hand.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /* the dialog of that type that the screen shows, once it shows one */
    private static <T extends Fragment> T shown(FragmentActivity screen, Class<T> type) {
        // A one-slot array lets the lambda keep the fragment it found, because a lambda can't
        // assign a local.
        Object[] found = new Object[1];
        Answer.until(() -> (found[0] = find(screen, type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment find(FragmentActivity screen, Class<?> type) {
        // Only the activity's top-level fragments are searched, not their child fragments, and the
        // first one of the type wins; null means none is showing.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    /* waits until the screen shows the text (a frame lays out what arrived) */
    private static void shows(Activity screen, String text) {
        Answer.until(() -> {
            // Each try moves the clock 100 ms, so posted work and layout can run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ArrayList<View> found = new ArrayList<>();
            screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // `findViewsWithText` also matches on part of a text and ignores case, so the exact
            // comparison and `isShown` rule out longer texts and views on hidden tabs.
            return found.stream().anyMatch(v -> v.isShown() && text.equals(((TextView) v).getText().toString()));
        });
    }

    @Test
    public void theTabsShowTheServersRoomsMomentsRequestsAndMyPage() {
        // Someone else's room, for the first tab to list.
        new RoomPeople("房主", 0).room("安的房间", null);
        WalletUser ann = new WalletUser("ann", 0), bob = new WalletUser("bob", 0), me = me("me", 8);
        // Ann is a friend, so her moment, published while she acts, reaches my moments tab; Bob's
        // request gives me a new-friends badge.
        me.befriend(ann);
        ann.use();
        MomentPublishBean moment = new MomentPublishBean();
        moment.setContent("今天天气不错");
        Answer<Boolean> published = new Answer<>();
        new DynamicDataSource(null).publishMoment(moment, published);
        assertTrue(published.get());
        bob.use();
        Answer<Boolean> asked = new Answer<>();
        new FriendshipDataSource(null).add(me.id, "我是bob", asked);
        assertTrue(asked.get());
        me.use();

        HomeActivity home = home();
        ViewGroup bar = home.findViewById(R.id.bottom_nav);
        // Tab order as used below: 0 rooms, 1 moments, 2 contacts, 3 gifts, 4 my page.
        assertEquals(5, bar.getChildCount());
        shows(home, "安的房间");
        click(bar.getChildAt(1));
        shows(home, "今天天气不错");
        click(bar.getChildAt(2));
        View newFriends = home.findViewById(R.id.tv_newFriNum);
        Answer.until(newFriends::isShown);
        click(bar.getChildAt(4));
        shows(home, me.nickname);
        // The 8 yuanbao given to `me` above show as the balance.
        assertEquals("8", ((TextView) home.findViewById(R.id.tv_my_balance)).getText().toString());
    }

    @Test
    public void theGiftsTabShowsTheBoardsAndTheShopAndOpensMyGifts() {
        WalletUser me = me("gifted", 0);
        HomeActivity home = home();
        ViewGroup bar = home.findViewById(R.id.bottom_nav);
        click(bar.getChildAt(3));
        shows(home, "玫瑰"); // the shop's goods, the server's first gift
        View gifts = find(home, GiftsFragment.class).getView();
        // The boards' grid gets six entries from the server's data.
        assertEquals(6, ((GridView) gifts.findViewById(R.id.grid_range)).getAdapter().getCount());
        click(gifts.findViewById(R.id.layout_notice));
        assertEquals(MyGiftsAct.class.getName(), Steps.opened());
        // Leaving the gifts tab for my page shows that the bar still switches after the gifts
        // page.
        click(bar.getChildAt(4));
        shows(home, me.nickname);
    }

    @Test
    public void myRoomsListTheRoomsIVisitedAndTheRoomsIOwn() {
        long visited = new RoomPeople("房主", 0).room("常去的房间", null);
        WalletUser me = me("mine", 0);
        RoomCreateParam mine = new RoomCreateParam();
        mine.setChatRoomName("我自己的房间");
        // The user's own face serves as the cover.
        mine.setCover((String) me.get("faceUrl")); // the create screen asks for a cover
        Answer<RoomInfoVO> created = new Answer<>();
        new RoomDataSource(null).addChatRoom(mine, created);
        // Waits until the room exists; the result itself isn't needed.
        created.get();
        Answer<Boolean> joined = new Answer<>();
        // Joining records a visit, which the recently-visited tab lists.
        new RoomDataSource(null).joinRoom(visited, null, joined); // as entering the room does
        assertTrue(joined.get());

        click(home().findViewById(R.id.layout_notice));
        RoomHandleAct rooms = RoomScreen.<RoomHandleAct>opened().get();
        shows(rooms, "常去的房间"); // 最近访问, the first tab
        ArrayList<View> tab = new ArrayList<>();
        // The tab is found by its title inside the indicator, since its position isn't checked
        // here.
        rooms.findViewById(R.id.indicator).findViewsWithText(tab, "我的房间", View.FIND_VIEWS_WITH_TEXT);
        click(tab.get(0));
        shows(rooms, "我自己的房间");
        // the tab's change takes some frames: they end here (a frame left over would run in the next test, with no application)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aRoomSearchFindsARoomByItsNumberAndOpensIt() {
        long roomId = new RoomPeople("房主", 0).room("要找的房间", null);
        me("seeker", 0);
        Answer<RoomHomeVO> room = new Answer<>();
        // The search takes the room number, which is fetched from the room's home data, not the
        // room id.
        new RoomDataSource(null).getRoomHone(roomId, room);
        String number = room.get().getRoomNumber();

        click(home().findViewById(R.id.layout_search));
        RoomSearchAct search = RoomScreen.<RoomSearchAct>opened().get();
        ((EditText) search.findViewById(R.id.contact_search)).setText(number);
        click(search.findViewById(R.id.tvSearch));
        // A row reads as the room name, then `|房间号:` and the number.
        RoomScreen.clickRow(search, "要找的房间|房间号:" + number);
        Intent opened = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(FutureChatroomActivity.class.getName(), opened.getComponent().getClassName());
        // A default of 0 makes a missing extra fail against the real id.
        assertEquals(roomId, opened.getLongExtra("roomId", 0));
    }

    @Test
    public void myPageShowsMyMedalsMyFaceLargeAndTheCommonQuestions() {
        WalletUser me = me("face", 0);
        HomeActivity home = home();
        click(((ViewGroup) home.findViewById(R.id.bottom_nav)).getChildAt(4));
        shows(home, me.nickname);
        // the data page: my medals (a user with a phone has the newcomer's and the phone's), which open my honours
        View data = home.getSupportFragmentManager().findFragmentByTag("DataFra").getView();
        assertEquals("我的勋章", ((TextView) data.findViewById(R.id.tvMedals)).getText().toString());
        RecyclerView medals = data.findViewById(R.id.recycler_medals);
        Answer.until(() -> medals.getAdapter().getItemCount() == 2);
        click(data.findViewById(R.id.layoutMedals));
        assertEquals(MyHonorActivity.class.getName(), Steps.opened());
        // my face, large; a tap closes it
        click(home.findViewById(R.id.ivHead));
        FaceBrowseActivity face = RoomScreen.<FaceBrowseActivity>opened().get();
        assertEquals(me.get("faceUrl"), face.getIntent().getStringExtra("face_url"));
        // The first child of the content view fills the screen, so clicking it stands for a tap
        // anywhere.
        click(((ViewGroup) face.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(face.isFinishing());
        // the drawer's common questions: the server's page
        click(home.findViewById(R.id.layout_questions));
        IssueAct issues = RoomScreen.<IssueAct>opened().get();
        WebView page = (WebView) ((FrameLayout) issues.findViewById(R.id.webContainer)).getChildAt(0);
        // Only the path is checked, so the server's host can be anything.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/file/issue.html"));
    }

    @Test
    public void theTermsAreAskedUntilAgreed() {
        // A freshly registered user, who hasn't agreed to the terms, unlike the users made by
        // `me`.
        Steps.register();
        PlatFormTipFra terms = shown(home(), PlatFormTipFra.class);
        // A dialog that can't be cancelled can't be dismissed with back, so agreeing is the only
        // way past it.
        assertFalse(terms.isCancelable());
        click(terms.getDialog().findViewById(R.id.tv_sure));
        Answer.until(() -> Steps.info().getAgreeType() == 1);

        HomeActivity again = home();
        // Base info must be loaded before the check, or the dialog's absence would hold before
        // home had even decided.
        Answer.until(() -> again.mHomeVM.getBaseInfoLive().getValue() != null);
        assertNull(find(again, PlatFormTipFra.class));
    }

    @Test
    public void aNewVersionMayWaitAForcedOneMayNot() {
        me("ver", 0);
        // A newer release with a low second value is offered as optional: cancellable, with a
        // "later" button.
        Releases.set("1.7.0", "1.0.0");
        TipDialog offer = shown(home(), TipDialog.class);
        assertTrue(offer.isCancelable());
        assertEquals(View.VISIBLE, offer.getDialog().findViewById(R.id.tv_negative).getVisibility());

        // Raising the second value to the same release makes the update forced; accepting it
        // closes home.
        Releases.set("2.0.0", "2.0.0");
        HomeActivity home = home();
        TipDialog forced = shown(home, TipDialog.class);
        assertFalse(forced.isCancelable());
        click(forced.getDialog().findViewById(R.id.tv_positive));
        assertTrue(home.isFinishing());
    }

    @Test
    public void loggingOutInSettingsEndsTheSessionOnTheLoginScreen() {
        WalletUser me = me("leaver", 0);
        HomeActivity home = home();
        click(((ViewGroup) home.findViewById(R.id.bottom_nav)).getChildAt(4));
        click(home.findViewById(R.id.layout_set));
        assertEquals(SettingActivity.class.getName(), Steps.opened());
        // The settings screen is built by hand, as home is in `home`, because a started activity
        // isn't created.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.btnLogout));
        click(shown(settings, TipDialog.class).getDialog().findViewById(R.id.tv_positive));
        assertEquals(LoginActivity.class.getName(), Steps.opened());
        assertTrue(home.isFinishing());
        assertFalse(sp.getBoolean("is_login"));
        // The server's session ends after the screens change, so this waits for it.
        Answer.until(() -> !me.signedIn());
    }
}
