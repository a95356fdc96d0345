/*
 * Drives the honour screen through Robolectric against the test server. A WalletUser is made the
 * signed-in user, the activity is built, and Answer.until waits for asynchronous results to reach
 * the views or the user's stored fields. The first test goes from the tier text to the medal page,
 * taps a medal and wears it from the tip dialog. The second calls the data source directly and
 * shows that wearing a medal the user lacks fails and leaves the stored choice at zero.
 */
package com.alronix.future.view.honor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alronix.future.R;
import com.alronix.future.adapter.MetirsAdapter;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.libcommon.net.ApiConstants;
import com.alronix.future.libdata.datasource.remote.UserHonorDataSource;
import com.alronix.future.server.Answer;
import com.alronix.future.server.WalletUser;
import com.alronix.future.view.login.Steps;
import com.alronix.future.view.user.MyHonorActivity;
import com.alronix.future.widget.MeritTipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My honours (MyHonorActivity, opened from my data page): the glory tiers, my medals, wearing one (a friend's honour page is ProfileTest's). */
@RunWith(RobolectricTestRunner.class)
public class HonorTest {
    @Before
    public void setUp() {
        // The status is set on a shared singleton, so each test sets it again before building any
        // screen; otherwise a value changed by one test would carry into the next.
        AppStatusManager.getInstance().setAppStatus(0);
    }

    /**
     * Returns the first fragment of the given type that the activity's fragment manager holds, or
     * null when there is none; it finds both the pager's medal page and the tip dialog, which is
     * itself a fragment.
     */
    private static <T extends Fragment> T page(MyHonorActivity act, Class<T> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void myMedalsAreListedAndOneIsWorn() {
        // a new user with a phone has earned two medals: the newcomer's and the phone's
        WalletUser me = new WalletUser("medalist", 0);
        me.use();
        MyHonorActivity act = Robolectric.buildActivity(MyHonorActivity.class).setup().get();
        TextView tier = act.findViewById(R.id.honor_describe);
        // The tier text is filled only after the server answers, so waiting on it makes sure the
        // screen has loaded before the pager is switched.
        Answer.until(() -> "成为男爵可享1项特权".equals(tier.getText().toString()));

        ((ViewPager) act.findViewById(R.id.pager_honor)).setCurrentItem(1);
        // Idling the main looper lets the pager attach its second page and lets that fragment
        // create its view before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView owned = page(act, MeritFragment.class).getView().findViewById(R.id.recycler_owned);
        MetirsAdapter medals = (MetirsAdapter) owned.getAdapter();
        assertEquals(2, medals.getData().size());
        // The list is not attached to a real window, so it is measured 1080 wide and laid out by
        // hand; without this, findViewByPosition would find no row to tap.
        owned.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        owned.layout(0, 0, 1080, owned.getMeasuredHeight());
        Steps.click(owned.getLayoutManager().findViewByPosition(1));
        Steps.click(page(act, MeritTipDialog.class).getView().findViewById(R.id.tv_wear));

        // Wearing goes through the server: the user's stored choice becomes 2, and only after that
        // does the adapter's second item report being worn while the first does not.
        Answer.until(() -> Long.valueOf(2).equals(me.get("adornMedal")));
        Answer.until(() -> medals.getData().get(1).isAdorn());
        assertTrue(!medals.getData().get(0).isAdorn());
    }

    @Test
    public void aMedalNotEarnedCannotBeWorn() {
        WalletUser me = new WalletUser("pretender", 0);
        me.use();
        Answer<Boolean> wear = new Answer<>();
        // the real-name medal (3) needs a certification
        new UserHonorDataSource(null).adornMedal(3, wear);
        assertEquals(ApiConstants.Server.ERROR, wear.failure());
        // The stored choice keeps its starting 0L, so a refused wear changes nothing.
        assertEquals(0L, me.get("adornMedal"));
    }
}
