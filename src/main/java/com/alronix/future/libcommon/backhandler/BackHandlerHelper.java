/*
 * Dispatches a back press through nested fragment managers. Each public entry resolves a
 * FragmentManager, and the third method recurses into child managers, so the deepest visible
 * handler gets the first chance.
 */
package com.alronix.future.libcommon.backhandler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 返回键分发: 先交给可见的 FragmentBackHandler(后加入的优先，含其子 fragment)，
 * 都不处理时回退栈里多于一个 fragment 则出栈；返回 false 时由 activity 自行关闭
 */
public class BackHandlerHelper {

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    public static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // Iterating from the end asks the most recently added fragment first; for example, with
        // visible fragments [A, B], B and its children are asked before A.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            // Recursing first lets the child manager, including its own back-stack pop, handle the
            // press before this fragment's onBackPressed. Hidden fragments are skipped entirely.
            if (fragment.isVisible() && (handleBackPress(fragment)
                    || fragment instanceof FragmentBackHandler && ((FragmentBackHandler) fragment).onBackPressed())) {
                return true;
            }
        }
        // A single remaining entry is left in place, so the last page is never popped into an
        // empty container.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }
}
