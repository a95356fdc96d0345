/*
 * HostActivity is the smallest BaseVMActivity. It returns its own viewModel from initViewModel and
 * records in initView whether the activity already observes that model's action events. The first
 * test drives the view model and checks the activity's loading dialog, toast and finishing. The
 * second test stacks two PageFragments in the content frame and presses back through
 * BackHandlerHelper, idling the looper so each fragment transaction commits.
 */
package com.alronix.future.libcommon.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.libcommon.R;
import com.alronix.future.libcommon.backhandler.BackHandlerHelper;
import com.alronix.future.libcommon.backhandler.FragmentBackHandler;
import com.alronix.future.libcommon.net.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseVMActivityTest {

    public static class HostActivity extends BaseVMActivity {
        /**
         * Created with the activity, so every initViewModel call returns this same instance.
         */
        final BaseViewModel viewModel = new BaseViewModel(ApplicationProvider.getApplicationContext());
        boolean viewModelReadyInInitView;

        @Override
        public int getLayout() {
            return R.layout.comment_loading;
        }

        @Override
        protected BaseViewModel initViewModel() {
            return viewModel;
        }

        @Override
        public void initView() {
            // True only if the base class subscribes to the action events before calling initView,
            // which is the order this test requires.
            viewModelReadyInInitView = viewModel.getBaseActionEvent().hasObservers();
        }
    }

    public static class PageFragment extends BaseFragment implements FragmentBackHandler {
        /**
         * Decides what onBackPressed reports, so the test can switch the top fragment between
         * consuming back and letting it through.
         */
        boolean consumeBack;

        @Override
        public boolean onBackPressed() {
            return consumeBack;
        }

        @Override
        protected int setLayoutId() {
            return R.layout.comment_loading;
        }
    }

    @Test
    public void viewModelEventsReachTheActivity() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        assertTrue(activity.viewModelReadyInInitView);

        activity.viewModel.showLoading("加载中");
        // The latest dialog is the loading dialog, whose tv_loading_msg carries the text given to
        // showLoading.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("加载中", ((TextView) dialog.findViewById(R.id.tv_loading_msg)).getText().toString());
        activity.viewModel.dismissLoading();
        assertFalse(dialog.isShowing());

        // The exception's message reaches the user as a toast.
        activity.viewModel.onApiException(new ApiException(null, 115, "验证码错误"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        activity.viewModel.pop();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesToTheTopFragmentThenPopsUntilTheFirst() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        FrameLayout container = activity.findViewById(android.R.id.content);
        activity.addFragment(new PageFragment(), container.getId());
        // Commits the first add before the second, so both end up on the back stack in order.
        ShadowLooper.idleMainLooper();
        PageFragment top = new PageFragment();
        top.consumeBack = true;
        activity.addFragment(top, container.getId());
        ShadowLooper.idleMainLooper();

        // The top fragment consumes back: the call reports handled, and both back-stack entries
        // remain.
        assertTrue(BackHandlerHelper.handleBackPress(activity));
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
        top.consumeBack = false;
        // Now the fragment passes back on, and the helper pops the top entry, which leaves 1 after
        // idling.
        assertTrue(BackHandlerHelper.handleBackPress(activity));
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        // With one entry left, back is reported as not handled, so the first fragment is never
        // popped.
        assertFalse(BackHandlerHelper.handleBackPress(activity));
    }
}
