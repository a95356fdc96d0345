/*
 * Shows the user's gifts in two tabs, received and sent, each a fragment in a ViewPager under a
 * MagicIndicator tab strip. initView fills the titles first, because the navigator adapter reads
 * their length and entries; then it builds the indicator and the fragments. The indicator is bound
 * to the pager, so swiping moves the underline and tapping a title switches pages. The pager
 * adapter serves fragments from a list built once. It shows and hides them instead of letting
 * pages be detached.
 */
package com.alronix.future.view.gift;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.BaseViewModel;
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

public class MyGiftsAct extends FutureBusinessAct {


    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.indicator_container)
    MagicIndicator indicatorContainer;
    @BindView(R.id.topSpace)
    TopSpaceView topSpace;

    /**
     * Tab titles, where index i labels page i, so their order must match mFragments.
     */
    String[] titles;
    /**
     * Pages in tab order: received at 0, sent at 1.
     */
    List<Fragment> mFragments;
    GiftsPagerAdapter mPagerAdapter;

    @Override
    protected BaseViewModel initViewModel() {
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.my_gift_activity;
    }

    @Override
    public boolean isNeedTop() {
        return true;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return topSpace;
    }

    @Override
    public void initView() {
        // Must be filled before initIndicator, whose adapter reads titles.length and
        // titles[index].
        titles = new String[]{getString(R.string.recent_receive), getString(R.string.recent_send)};

        topBar.setTitle(getString(R.string.my_gifts)).setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {

                finish();
            }
        });

        initIndicator();
        initFragments();
    }

    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // Titles scale no lower than 0.875 of full size.
                titleView.setMinScale(0.875f);
                titleView.setText(titles[index]);
                titleView.setTextSize(16);
                titleView.setNormalColor(Color.parseColor("#808080"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the parameter of getTitleView captured by the listener, so each
                        // title opens its own page.
                        viewpager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 18 dp width set below rather than the
                // title's width. A 9 dp radius is more than half the 4 dp height, so the ends come
                // out fully rounded.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setRoundRadius(UIUtil.dip2px(context, 9));
                // Separate start and end interpolators move the line's two edges at different
                // rates during a swipe.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FA7A15"));
                return indicator;
            }
        });

        indicatorContainer.setNavigator(navigator);
        // Forwards the pager's page-change events to the indicator so the tab strip follows
        // swipes.
        ViewPagerHelper.bind(indicatorContainer, viewpager);
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        // Created once and kept in mFragments; getItem hands out these same instances.
        Fragment myReceiveGift = MyReceiveGiftsFra.getInstance();
        Fragment mySendGift = MySendGiftsFra.getInstance();
        mFragments.add(myReceiveGift);
        mFragments.add(mySendGift);
        // The adapter's count comes from mFragments, so the list must be filled before setAdapter.
        mPagerAdapter = new GiftsPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mPagerAdapter);
    }


    class GiftsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Kept to run the show and hide transactions below.
         */
        private FragmentManager manager;

        public GiftsPagerAdapter(FragmentManager fm) {
            super(fm);
            manager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // super.instantiateItem adds or reattaches the fragment. Showing it afterwards
            // reverses a hide left by destroyItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            manager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            Fragment fragment = mFragments.get(position);
            manager.beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount() {
            // Two pages, from the list filled in initFragments.
            return mFragments.size();
        }
    }
}
