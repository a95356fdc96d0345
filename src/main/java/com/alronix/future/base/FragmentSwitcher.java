/*
 * Keeps the five home tab fragments in one container and switches between them with hide and show
 * instead of replace, so each keeps its state. onStart must run before any showFragmentByIndex.
 * Tabs are indexed 0 to 4 in bar order, and mCurrentIndex records the visible one.
 */
package com.alronix.future.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alronix.future.R;
import com.alronix.future.view.home.ContactsFragment;
import com.alronix.future.view.home.GiftsFragment;
import com.alronix.future.view.home.IndexChatRoomFra;
import com.alronix.future.view.home.MyFragment;
import com.alronix.future.view.home.dynamic.IndexDynamicFra;

/**
 * 首页底部各栏的 fragment(聊天室、动态、通讯录、礼物、我的), 开始时全部加入首页的 id_container 并隐藏, 同一时间只显示一个;
 * 各栏在显示时(onHiddenChanged)刷新自己的数据
 */
public class FragmentSwitcher {
    private final FragmentManager mFragmentManager;
    /**
     * The array position is the tab index used by showFragmentByIndex.
     */
    private final Fragment[] mFragments = new Fragment[5];
    /**
     * -1 means nothing is shown yet, so the first switch has no fragment to hide.
     */
    private int mCurrentIndex = -1;

    public FragmentSwitcher(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /*建立各栏的 fragment, 加入后隐藏, 再显示第一栏*/
    public void onStart() {
        mFragments[0] = new IndexChatRoomFra();
        mFragments[1] = new IndexDynamicFra();
        mFragments[2] = new ContactsFragment();
        mFragments[3] = new GiftsFragment();
        mFragments[4] = new MyFragment();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            // Each fragment is tagged with its index, such as "0". It is hidden in the same
            // transaction, so none appears before the chosen tab.
            transaction.add(R.id.id_container, mFragments[i], String.valueOf(i)).hide(mFragments[i]);
        }
        // Allowing state loss avoids an exception if state was already saved; the change is then
        // not restored.
        transaction.commitAllowingStateLoss();
        // Runs as a separate transaction, and with mCurrentIndex at -1 it only shows tab 0.
        showFragmentByIndex(0);
    }

    public Fragment getFragmentByIndex(int index) {
        // Out-of-range indexes such as -1 or 5 give null.
        return index >= 0 && index < mFragments.length ? mFragments[index] : null;
    }

    public void showFragmentByIndex(int index) {
        Fragment fragment = getFragmentByIndex(index);
        // Out-of-range indexes and a tap on the current tab change nothing.
        if (fragment == null || index == mCurrentIndex) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // This is null on the first call, when mCurrentIndex is -1.
        Fragment current = getFragmentByIndex(mCurrentIndex);
        if (current != null) {
            transaction.hide(current);
        }
        transaction.show(fragment).commitAllowingStateLoss();
        // Updated only after a successful switch, so the early return above can compare against
        // it.
        mCurrentIndex = index;
    }
}
