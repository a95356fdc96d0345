/*
 * Helpers shared by the room tests. The first is a JUnit rule that resets static state before each
 * test and releases the voice engine after it. Others open the app's screens through ARouter
 * routes and build whatever activity Robolectric recorded as started. Readers flatten a view
 * tree's visible texts into one '|'-separated string for assertions. A RoomScreen wraps one
 * FutureChatroomActivity and its controller: build it from a route or from opened(), then call
 * entered() before using the room.
 */
package com.zego.chatroom.demo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.libdata.utils.Constants;
import com.alronix.future.server.Answer;
import com.alronix.future.view.home.HomeActivity;
import com.zego.chatroom.ZegoChatroom;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The room screen as the app opens it (its route with roomId, roomName, verify), and what its lists show. */
public class RoomScreen {
    /**
     * Tests drive the room's lifecycle through the controller (pause, resume, destroy); activity
     * is the same instance, taken once.
     */
    final ActivityController<FutureChatroomActivity> controller;
    final FutureChatroomActivity activity;

    /**
     * A room test's rule: it starts out of any room and leaves the voice engine behind it. ARouter keeps the application
     * that first initialised it, where a phone has one a process; each test has its own, which the app's routes start from.
     * The events bus starts empty, as in a new process: the rooms of earlier tests, never destroyed, stay subscribed.
     */
    public static ExternalResource fresh() {
        return new ExternalResource() {
            @Override
            protected void before() {
                // Cleared so that entered() waits for this test's room and not for a flag left set
                // by an earlier test.
                Constants.isLiving = false;
                // With defaultInstance null, EventBus.getDefault() builds a new bus on its next
                // call.
                ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
                routes();
            }

            @Override
            protected void after() {
                ZegoChatroom.releaseShared();
            }
        };
    }

    /** Points ARouter, which keeps the application it was first initialised with (one a process on a phone), at this test's. */
    public static void routes() {
        try {
            // _ARouter is looked up by name, so a missing class surfaces as an AssertionError
            // rather than a checked exception.
            ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                    ApplicationProvider.getApplicationContext());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    RoomScreen(long roomId, String verify) {
        // verify may be null. roomName is always "room", whatever room the id names.
        this(open(ARouter.getInstance().build("/chatroom/act/main")
                .withLong("roomId", roomId).withString("roomName", "room").withString("verify", verify)));
    }

    RoomScreen(ActivityController<FutureChatroomActivity> controller) {
        this.controller = controller;
        activity = controller.get();
    }

    /** Navigates the app's route and sets up the screen it starts. */
    public static <T extends Activity> ActivityController<T> open(Postcard route) {
        // navigation() only records the start with Robolectric; opened() is what creates and sets
        // up the activity.
        route.navigation();
        return opened();
    }

    /** The screen of the app started next (other apps' screens, such as the system picker, passed over), set up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> opened() {
        Intent[] next = new Intent[1];
        // Each getNextStartedActivity call removes one recorded intent, so intents with no
        // component, such as the system picker's, are dropped and the loop waits for the next one.
        Answer.until(() -> (next[0] = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        try {
            // The activity is built with its own intent so the route's extras reach it; setup()
            // takes it through create, start and resume.
            return Robolectric.buildActivity((Class<T>) Class.forName(next[0].getComponent().getClassName()), next[0]).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Home as the splash opens it for a logged-in user, on a phone that allowed the overlay and the location home asks for. */
    public static ActivityController<HomeActivity> home() {
        // The overlay and location grants are set before home is built, because home checks them
        // as it starts.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** Clicks the shown list row that shows text, once a frame has laid it out. */
    public static void clickRow(Activity screen, String text) {
        View[] row = new View[1];
        Answer.until(() -> {
            // Each poll idles the looper 100 ms so a frame can lay the rows out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Adding '|' makes the match end where a shown text ends: "Bob's room|" does not match
            // a row whose text reads "Bob's room 2".
            return (row[0] = row(screen.getWindow().getDecorView(), text + "|")) != null;
        });
        row[0].performClick();
    }

    private static View row(View v, String text) {
        // A row is a direct child of a RecyclerView that is shown and contains the text; the
        // search is depth-first and returns the first match in child order.
        if (v.getParent() instanceof RecyclerView && v.isShown() && texts(v).contains(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits until the voice engine has let this phone into the room. */
    RoomScreen entered() {
        Answer.until(() -> Constants.isLiving);
        return this;
    }

    /** The dialog or page the screen has shown under tag, once it is there. */
    <T extends androidx.fragment.app.Fragment> T fragment(String tag) {
        // The wait checks the view too, because a fragment can be found by tag before its view is
        // created.
        Answer.until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** The texts the view shows. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        collect(view, all);
        return all.toString();
    }

    /** The texts the list's row at position shows (all rows when position is -1). */
    public static String texts(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // Measuring 1080 px wide and at most 4000 px high, then laying out, makes the RecyclerView
        // bind rows without a real frame; rows that fall below 4000 px are not bound and so are
        // not read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (position < 0 || rv.getChildAdapterPosition(rv.getChildAt(i)) == position) collect(rv.getChildAt(i), all);
        }
        return all.toString();
    }

    private static void collect(View v, StringBuilder all) {
        // Only the TextView's own visibility is checked; a visible TextView inside a GONE parent
        // is still collected. EditTexts and Buttons are TextViews as well, so their texts count;
        // "消息" and "1" become "消息|1|".
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) all.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), all);
        }
    }
}
