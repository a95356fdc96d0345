/*
 * Hosts a two-page "honor" screen: the pager holds two fragments, with a MagicIndicator tab strip
 * above it. Two navigator adapters share the same titles but differ in colors. The page listener
 * swaps between them and recolors the top bar, back icon and status bar, so page 0 has a dark
 * themed bar and page 1 a white one. The pager adapter keeps both fragments attached and hides
 * them instead of destroying them. initView also asks HonorVM to load the user's honors.
 */
package com.alronix.future.view.user;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.NoScrollViewPager;
import com.alronix.future.libcommon.widget.ScaleTransitionPagerTitleView;
import com.alronix.future.view.honor.HonorFragment;
import com.alronix.future.view.honor.MeritFragment;
import com.alronix.future.view.viewmodel.HonorVM;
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

/**
 * 我的荣誉
 */

public class MyHonorActivity extends FutureBusinessAct {
    @BindView(R.id.pager_honor)
    NoScrollViewPager pagerHonor;
    @BindView(R.id.layout_bar)
    RelativeLayout layoutBar;
    @BindView(R.id.honor_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    HonorVM mHonorVM;

    /**
     * Both navigator adapters are built up front; onPageSelected calls setAdapter on
     * commonNavigator, which rebuilds the tab views with the chosen colors.
     */
    CommonNavigator commonNavigator;
    HonorPagerAdapter mPagerAdapter;
    CommonNavigatorAdapter mHonorAdapter;
    CommonNavigatorAdapter mMeritAdapter;

    /**
     * The same two instances are returned by getItem for the whole life of the activity.
     */
    List<Fragment> mFragments;

    /**
     * Drives the tab count and text of both navigator adapters, so its length must match
     * mFragments.
     */
    String[] titles={"我的荣耀","我的勋章"};


    @Override
    protected BaseViewModel initViewModel() {
        mHonorVM= ViewModelProviders.of(this).get(HonorVM.class);
        return mHonorVM;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    @Override
    public void initView() {

        // The pager adapter must be set, and both navigator adapters built, before the navigator
        // and indicator are attached to the pager below.
        initFragments();
        initHonorAdatper();
        initMeritAdapter();
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(mHonorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, pagerHonor);
        // Forwards scroll events to the indicator and switches the bar theme when the page
        // changes.
        pagerHonor.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position,positionOffset,positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
                // Page 0: bar_honor background, white back arrow, and white selected tab text; the
                // status bar is reset and rebuilt by this class's override.
                if(position==0){
                    layoutBar.setBackgroundColor(getResources().getColor(R.color.bar_honor));
                    ivLeft.setImageResource(R.mipmap.ic_bak_white);
                    commonNavigator.setAdapter(mHonorAdapter);

                    //更新状态栏配色
                    mImmersionBar.reset();
                    // Runs the override below, so the status bar goes back to bar_honor.
                    initImmersionBar();
                }else if(position==1){
                    layoutBar.setBackgroundColor(getResources().getColor(android.R.color.white));
                    ivLeft.setImageResource(R.drawable.ic_back_normal);
                    commonNavigator.setAdapter(mMeritAdapter);
                    //更新状态栏配色
                    mImmersionBar.reset();
                    // Calls the inherited FutureBusinessAct version instead of this class's
                    // override, so the status bar is not set to bar_honor on the white page.
                    MyHonorActivity.super.initImmersionBar();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });

        // Starts loading honor data through the activity-scoped HonorVM.
        mHonorVM.getUserHonors();
    }

    private void initHonorAdatper() {
        mHonorAdapter=new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Selected tab text is white so it reads on the bar_honor background.
                SimplePagerTitleView view = new ScaleTransitionPagerTitleView(context);
                view.setText(titles[index]);
                view.setTextSize(18);
                view.setNormalColor(Color.parseColor("#999999"));
                view.setSelectedColor(Color.parseColor("#ffffff"));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so each tab jumps to its own page.
                        pagerHonor.setCurrentItem(index);
                    }
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 18dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context,18));
                indicator.setRoundRadius(UIUtil.dip2px(context,9));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ffffff"));

                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every branch returns 1.0, so the two tabs split the width equally.
                if(index==0){
                    return 1.0f;
                }else if(index==1){
                    return 1.0f;
                }
                return 1.0f;
            }
        };
    }

    private void initMeritAdapter() {
        mMeritAdapter=new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView view = new ScaleTransitionPagerTitleView(context);
                view.setText(titles[index]);
                view.setTextSize(18);
                view.setNormalColor(Color.parseColor("#999999"));
                // Dark selected text and an orange underline to suit the white bar on page 1.
                view.setSelectedColor(Color.parseColor("#333333"));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pagerHonor.setCurrentItem(index);
                    }
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context,18));
                indicator.setRoundRadius(UIUtil.dip2px(context,9));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FA7A15"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                if(index==0){
                    return 1.0f;
                }else if(index==1){
                    return 1.0f;
                }
                return 1.0f;
            }
        };
    }

    private void initFragments() {
        mFragments=new ArrayList<>();
        mFragments.add(HonorFragment.getInstance());
        mFragments.add(MeritFragment.getInstance());

        // Uses the activity's own FragmentManager, which HonorPagerAdapter also uses for the show
        // and hide transactions.
        mPagerAdapter=new HonorPagerAdapter(getSupportFragmentManager());

        pagerHonor.setAdapter(mPagerAdapter);
    }

    /**
     * Serves the prebuilt fragments from mFragments and keeps them in the FragmentManager across
     * page changes.
     */
    class HonorPagerAdapter extends FragmentPagerAdapter{

        private FragmentManager manager;

        public HonorPagerAdapter(FragmentManager fm) {
            super(fm);
            this.manager=fm;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        //从新显示被销毁的Fragment视图
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The super call finds or attaches the fragment by position; the explicit show undoes
            // an earlier hide from destroyItem.
            Fragment fragment =(Fragment) super.instantiateItem(container, position);
            manager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        //销毁时只隐藏fragment
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // No super call, so the fragment and its view stay attached and keep their state; the
            // next instantiateItem shows it again.
            Fragment fragment=mFragments.get(position);
            manager.beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @Override
    protected void initImmersionBar(){
        // Status bar in bar_honor with fitsSystemWindows; the "honor" tag names this configuration
        // in ImmersionBar.
        mImmersionBar=ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.bar_honor)
            .fitsSystemWindows(true)
            .addTag("honor")
            .init();
    }

    @Override
    public int getLayout() {
        return R.layout.act_my_honor;
    }

    @OnClick({R.id.frame_left})
    public void onClick(View view) {
        // frame_left is the only id bound to this handler, and it closes the screen.
        if (view.getId() == R.id.frame_left) {
            finish();
        }
    }
}
