/*
 * Tests the nearby-users screen against server-side users built as WalletUser objects, each given
 * a gender and a longitude and latitude pair. One test gives the phone a location fix through
 * Robolectric's location shadow, opens NearByUserActivity and reads the list's order from the
 * adapter's nicknames. It then picks an entry in the filter popup and checks the list again. The
 * other test starts with no located users and a stored fix, waits for the empty page, adds a
 * located user and taps the empty page to reload.
 */
package com.alronix.future.view.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.R;
import com.alronix.future.adapter.NearByAdapter;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.libcommon.utils.SPUtils;
import com.alronix.future.libdata.vo.NearbyUserVO;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;
import com.alronix.future.view.login.Steps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Nearby users (NearByUserActivity, from the contacts tab): the users near this phone's location, nearest first, and the gender filter. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
    @Before
    public void setUp() {
        // Every test in these files sets the app status to 0 before it opens a screen, so each
        // test here does the same before building the activity.
        AppStatusManager.getInstance().setAppStatus(0);
    }

    /* a user whose phone last told the server it was at this longitude, on the latitude 31.23 */
    private static WalletUser near(String nickname, int gender, double longitude) {
        // The location array holds longitude first, then latitude. Only the longitude varies
        // between users, so on the shared latitude a smaller longitude gap to the phone means a
        // nearer user.
        WalletUser user = new WalletUser(nickname, 0);
        user.set("gender", gender);
        user.set("location", new double[]{longitude, 31.23});
        return user;
    }

    private static List<String> names(RecyclerView list) {
        // Reads the nicknames from the adapter's data, not from the bound rows, so the order is
        // the list order even for rows that are not laid out.
        return ((NearByAdapter) list.getAdapter()).getData().stream().map(NearbyUserVO::getNickname).collect(Collectors.toList());
    }

    @Test
    public void theNearestUsersAreListedThenOnlyWomen() {
        // Gender 1 is used for the man and 0 for the woman. The filter check below relies on that
        // split.
        WalletUser man = near("ferryman", 1, 121.471);
        WalletUser woman = near("boatwoman", 0, 121.48);
        // Walker is the signed-in viewer and never gets a location.
        new WalletUser("walker", 0).use();
        // a phone whose user allows the location, with a fix from its network
        Application app = ApplicationProvider.getApplicationContext();
        // Without these grants the activity would not be allowed to read the shadowed location
        // manager.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(121.47);
        fix.setLatitude(31.23);
        // The provider is enabled and holds the fix as its last known location, so a read of the
        // network provider returns longitude 121.47, latitude 31.23.
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        location.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        NearByUserActivity act = Robolectric.buildActivity(NearByUserActivity.class).setup().get();
        // The recycler is looked up only after it exists, and its data is awaited separately
        // because it loads after the page appears.
        Answer.until(() -> act.findViewById(R.id.recycler_nearby) != null);
        RecyclerView list = act.findViewById(R.id.recycler_nearby);
        Answer.until(() -> names(list).size() >= 2);
        // The fix is at 121.47. The ferryman at 121.471 is 0.001 degrees away and the boatwoman at
        // 121.48 is 0.01 degrees away, so nearest first gives ferryman, then boatwoman. Only the
        // first two rows are compared, so any other rows the list shows do not matter.
        assertEquals(List.of(man.nickname, woman.nickname), names(list).subList(0, 2));

        TextView filter = act.findViewById(R.id.tvFilter);
        Steps.click(filter);
        // The filter's popup is a separate window, so it is taken from the window manager shadow
        // as the most recently added view rather than from the activity's layout.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(act.getSystemService(Context.WINDOW_SERVICE))).getViews();
        ListView options = windows.get(windows.size() - 1).findViewById(R.id.pop_menu_list);
        // Position 1 is the popup's second entry. The assertions below expect it to keep gender 0
        // only.
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        // The man is waited out because the filtered list arrives after the click returns.
        Answer.until(() -> !names(list).contains(man.nickname));
        assertEquals(woman.nickname, names(list).get(0));
        // Choosing the entry also puts its label into the filter's text view.
        assertEquals("只看女生", filter.getText().toString());
    }

    @Test
    public void withNobodyNearTheEmptyPageIsRefreshedOnceSomeoneIs() {
        // With no located users the nearby query has nothing to return, which is what should bring
        // up the empty page.
        new WalletUser("walker", 0).use(); // no user has told the server a location yet
        SPUtils.getInstance("location").put("longitude_latitude", "121.47&&31.23"); // the phone's last fix, as the page keeps it
        NearByUserActivity act = Robolectric.buildActivity(NearByUserActivity.class).setup().get();
        ArrayList<View> empty = new ArrayList<>();
        // findViewsWithText appends to the list it is given, so the list is cleared on each poll.
        // Without that, a stale match from an earlier poll would satisfy the check.
        Answer.until(() -> {
            empty.clear();
            act.getWindow().getDecorView().findViewsWithText(empty, act.getString(R.string.loadingController_empty), View.FIND_VIEWS_WITH_TEXT);
            // Both conditions are required: the empty text must exist in the window and must
            // actually be shown.
            return !empty.isEmpty() && empty.get(0).isShown();
        });

        // The new user at 121.6 is 0.13 degrees from the stored 121.47, and is added only after
        // the empty page is up.
        WalletUser man = near("ferryman", 1, 121.6);
        // The tap goes to the parent of the empty text, the view that takes the click.
        Steps.click((View) empty.get(0).getParent());
        RecyclerView list = act.findViewById(R.id.recycler_nearby);
        // Equality with a one-name list also proves that walker, still without a location, is not
        // listed.
        Answer.until(() -> names(list).equals(List.of(man.nickname)));
    }
}
