/*
 * Shows a paged screen of three room lists under a tab strip whose labels come from titles. Each
 * list is a fragment fetched from the "/chatroom/home/list" route with a different type argument.
 * initView binds the top bar, pager and indicator, then calls initIndicator, which builds the
 * fragments, attaches IndexPagerAdapter to the ViewPager, builds the tab titles and underline, and
 * binds indicator and pager so each follows the other. The adapter hides and shows the prebuilt
 * fragments instead of destroying them, so each list keeps its instance while the user pages.
 */
package com.zego.chatroom.demo;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libcommon.widget.ScaleTransitionPagerTitleView;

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

public class RoomMainPageFra extends BaseFragment {

    MagicIndicator mIndicator;
    ViewPager mPager;
    // 下划线指示器
    CommonNavigator commonNavigator;
    CommonNavigatorAdapter indexNaviAdapter;
    FutureTopBar mTopBar;
    /**
     * titles[i] labels mFragments[i], so both must keep the same order and length; the navigator
     * counts titles while the pager adapter counts mFragments.
     */
    String[] titles = {"最近访问", "我的收藏", "我的房间"};
    List<Fragment> mFragments;
    IndexPagerAdapter mIndexPagerAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fra_chat_room_main_page;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTopBar = getView(R.id.topBar);
        mIndicator = getView(R.id.indicator);
        mPager = getView(R.id.viewPager);

        mTopBar.setTitle(getString(R.string.my_room))
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    // The left top-bar button closes the whole hosting activity, not just this
                    // fragment.
                    @Override
                    public void clickLeft() {
                        getHoldingActivity().finish();
                    }

                });

        initIndicator();
    }

    private void initIndicator() {
        mFragments = new ArrayList<>();
        // Tab order and type arguments: index 0 uses type 2, index 1 uses type 0 and index 2 uses
        // type 1. IndexPagerAdapter.getItem hands out these same instances.
        mFragments.add((Fragment) ARouter.getInstance().build("/chatroom/home/list")
                .withInt("type", 2)
                .navigation());
        mFragments.add((Fragment) ARouter.getInstance().build("/chatroom/home/list")
                .withInt("type", 0)
                .navigation());
        mFragments.add((Fragment) ARouter.getInstance().build("/chatroom/home/list")
                .withInt("type", 1)
                .navigation());
        // The child fragment manager is used because the pages live inside this fragment.
        mIndexPagerAdapter = new IndexPagerAdapter(getChildFragmentManager());
        mPager.setAdapter(mIndexPagerAdapter);

        commonNavigator = new CommonNavigator(getContext());

        // Adjust mode spreads the titles across the strip by their weights; getTitleWeight returns
        // 1 for every index, so the three tabs get equal width.
        commonNavigator.setAdjustMode(true);

        mIndicator.setNavigator(commonNavigator);

        indexNaviAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a ScaleTransitionPagerTitleView with minimum scale 0.8, colour
                // #333333 normally and #FA7A15 when selected; tapping it moves the pager to its
                // index.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(20);
                ((ScaleTransitionPagerTitleView) simplePagerTitleView).setMinScale(0.8f);

                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FA7A15"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPager.setCurrentItem(index);
                    }
                });

                simplePagerTitleView.setTypeface(simplePagerTitleView.getTypeface(), Typeface.BOLD);
                return simplePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the underline at the fixed 18 dp width set below instead of
                // the title width; it is 4 dp high with a 9 dp corner radius.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));

                //设置圆角
                indicator.setRoundRadius(UIUtil.dip2px(context, 9));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FA7A15"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                if(index == 0)
                    return 1f;
                if(index == 1)
                    return 1f;
                return 1f;
            }
        };

        commonNavigator.setAdapter(indexNaviAdapter);
        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // underline and title colours follow swipes.
        ViewPagerHelper.bind(mIndicator, mPager);

    }


    /**
     * Returns the fragments from mFragments rather than creating new ones, and overrides item
     * creation and removal so pages are hidden and shown instead of destroyed.
     */
    class IndexPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Kept so that instantiateItem and destroyItem can run their own show and hide
         * transactions.
         */
        private FragmentManager manager;

        public IndexPagerAdapter(FragmentManager fm) {
            super(fm);
            manager = fm;
        }


        @Override
        public Fragment getItem (int position){
            return mFragments.get(position);
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // super adds or reattaches the fragment; the extra show undoes an earlier hide from
            // destroyItem, which would otherwise leave a returning page invisible.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            manager.beginTransaction().show(fragment).commit();//缓存
            return fragment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // super is not called, so the page fragment stays with the manager and keeps its
                // state; it is only hidden, using the instance taken from mFragments by position.
                Fragment fragment = mFragments.get(position);
                manager.beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount () {
            return mFragments.size();
        }
    }
}
