/*
 * Hosts a two-tab search screen where one tab finds people and the other finds groups. initView
 * builds two UserSearchFra instances of type 0 and 1 and hands them to a ViewPager through
 * SearchPagerAdapter. It then builds a MagicIndicator tab strip whose labels come from titles.
 * ViewPagerHelper ties the strip to the pager, so swiping moves the underline and tapping a label
 * turns the page. topBar, indicator and viewPager must be bound before initView runs, since it
 * uses them at once.
 */
package com.alronix.future.view.user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libcommon.widget.ScaleTransitionPagerTitleView;
import com.alronix.future.widget.TopSpaceView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class UserSearchAct extends FutureBusinessAct {

    /**
     * Bound from R.layout.act_user_search by UserSearchAct_ViewBinding; all three views are set to
     * null again on unbind.
     */
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Holds the two page fragments in tab order: index 0 is the people search and index 1 the
     * group search, matching the order of titles.
     */
    List<Fragment> mFragments;
    CommonNavigator commonNavigator; // 指示器导航
    CommonNavigatorAdapter indexNaviAdapter;
    /**
     * The label count sets how many tabs the indicator draws, so it has to stay equal to the size
     * of mFragments.
     */
    String[] titles = new String[]{"找人", "找群"};

    @Override
    public void initView() {
        topBar.setTitle("添加好友").setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                // The soft keyboard is hidden before finish so the screen closes without leaving
                // it open.
                KeyBoardUtils.hideKeyboard(UserSearchAct.this);
                finish();
            }
        });
        mFragments = new ArrayList<>();
        // The type argument decides which search each page runs: 0 searches users and 1 searches
        // groups.
        mFragments.add(UserSearchFra.getInstance(0));
        mFragments.add(UserSearchFra.getInstance(1));
        // Assigns the field declared further down; pages are managed by this activity's support
        // fragment manager.
        mSearchPagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mSearchPagerAdapter);

        // 指示器
        commonNavigator = new CommonNavigator(this);
        indicator.setNavigator(commonNavigator);
        indexNaviAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() { // 获取子项的数量
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // 获取一个子项布局
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles[index]); // 设置标题文字
                titleView.setTextSize(18);
                titleView.setNormalColor(Color.parseColor("#989898")); // 正常状态下的颜色
                titleView.setSelectedColor(Color.parseColor("#333333")); // 被选中状态下的颜色
                // Tapping a label jumps the pager to that page; index is final so each listener
                // keeps its own label's position.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY); // 指示器宽度固定为 lineWidth

                // Sizes are given in dp and converted to pixels, so at a density of 3 the 6 dp
                // line is about 18 px wide and the 2 dp line about 6 px high.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 6));
                // Different interpolators for the two ends let the underline stretch and shrink as
                // it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(Color.parseColor("#FA7A15"));

                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // All three branches return 1, so no tab gets a larger weight than another.
                if (index == 0) {
                    return 1;
                } else if (index == 1) {
                    return 1;
                } else {
                    return 1;
                }
            }
        };
        commonNavigator.setAdapter(indexNaviAdapter);
        // Forwards the pager's scroll and page-selection events to the indicator; without it the
        // underline would not follow swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    SearchPagerAdapter mSearchPagerAdapter;

    /**
     * Serves the prebuilt fragments from mFragments instead of creating new ones. It overrides the
     * add and remove steps so pages are shown and hidden rather than torn down.
     */
    class SearchPagerAdapter extends FragmentStatePagerAdapter {
        private FragmentManager manager;

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
            // Kept so instantiateItem and destroyItem can run their own show and hide
            // transactions.
            this.manager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The superclass adds the fragment when needed; the extra transaction then reveals it
            // in case destroyItem hid it earlier.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            manager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The superclass is not called, so the fragment stays in the manager with its view and
            // is only hidden. It is looked up in mFragments by position rather than taken from
            // object.
            Fragment fragment = mFragments.get(position);
            manager.beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @Override
    protected BaseViewModel initViewModel() {
        // No activity-level view model; the search state lives in SearchVM, which the fragments
        // fetch themselves.
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.act_user_search;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }
}
