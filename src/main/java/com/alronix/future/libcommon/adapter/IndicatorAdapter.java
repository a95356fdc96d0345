/*
 * Serves ViewPager pages straight from the list passed in. The list is kept by reference, so
 * positions and count follow it directly.
 */
package com.alronix.future.libcommon.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 指示器下的 ViewPager 页: 每页一个 fragment
 */
public class IndicatorAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public IndicatorAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behavior only the page on screen reaches RESUMED and the others stop at
        // STARTED, so onResume marks real visibility.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to size-1, as bounded by getCount.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
