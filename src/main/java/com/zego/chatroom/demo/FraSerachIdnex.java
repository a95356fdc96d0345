/*
 * Hosts search results as two swipeable pages, rooms and users, under a tab indicator. initView
 * calls initIndicator, which builds both result fragments through ARouter with the current
 * searchContent and puts them in IndexPagerAdapter. It then binds a CommonNavigator title strip to
 * the pager, so taps and swipes stay in sync. A page-change listener keeps curIndex current, and
 * setSearchContent uses it to forward a new key only to the visible page's fragment.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.libcommon.base.BaseFragment;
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

@Route(path = "/chatroom/searchIndex")
public class FraSerachIdnex extends BaseFragment {
    MagicIndicator mMagicIndicator;
    ViewPager mPager;
    /**
     * Tab labels; their order must match the fragments in mFragments, with room search first and
     * user search second.
     */
    String[] titles = new String[]{"房间","用户"};
    CommonNavigator commonNavigator;
    CommonNavigatorAdapter indexNaviAdapter;
    List<Fragment> mFragments;
    IndexPagerAdapter mIndexPagerAdapter;
    /**
     * Filled from the searchKey argument by ARouter injection; it must be set before
     * initIndicator, which passes it to both child fragments.
     */
    @Autowired(name = "searchKey")
    String searchContent;

    /**
     * Index of the selected page, 0 for rooms and 1 for users; only onPageSelected updates it.
     */
    int curIndex = 0;//当前界面

    @Override
    protected int setLayoutId() {
        return R.layout.fra_search_index;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mMagicIndicator = (MagicIndicator)getView(R.id.indicator);
        mPager = (ViewPager)getView(R.id.pager_search);
        initIndicator();
    }

    private void initIndicator(){

        // The list must be filled before the adapter is attached, because getCount and getItem
        // read it; index 0 is the room route and index 1 the user route.
        mFragments = new ArrayList<>();
        mFragments.add((Fragment) ARouter.getInstance().build("/chatroom/searchRoom").withString("searchKey",searchContent).navigation());
        mFragments.add((Fragment) ARouter.getInstance().build("/chatroom/searchUser").withString("searchKey",searchContent).navigation());
        mIndexPagerAdapter = new IndexPagerAdapter(getChildFragmentManager());
        mPager.setAdapter(mIndexPagerAdapter);

        commonNavigator = new CommonNavigator(getContext());
        //适应屏幕宽度的
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        indexNaviAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(20);
                ((ScaleTransitionPagerTitleView)simplePagerTitleView).setMinScale(0.8f);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FA7A15"));
                // A title tap moves the pager, and ViewPagerHelper.bind then updates the
                // indicator, so taps and swipes end in the same state.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPager.setCurrentItem(index);
                    }
                });
                simplePagerTitleView.setTypeface(simplePagerTitleView.getTypeface(), Typeface.BOLD);

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setRoundRadius(UIUtil.dip2px(context, 9));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(Color.parseColor("#FA7A15"));

                return indicator;
            }

            // Every title gets weight 1, so in adjust mode the two titles split the width evenly,
            // half each.
            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }
        };
        commonNavigator.setAdapter(indexNaviAdapter);

        // Forwards the pager's scroll and selection events to the indicator, so the line and title
        // colours follow swipes.
        ViewPagerHelper.bind(mMagicIndicator,mPager);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                curIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Stores the new key and pushes it only to the current page's fragment; the other page is not
     * told here. For example, with curIndex 1 the key goes to FraUserSearch.search, which sets it
     * on UserSearchVM and auto-refreshes.
     */
    public void setSearchContent(String key){
        searchContent = key;
        // The casts rely on index 0 holding the room search fragment and every other index holding
        // the user one.
        if(curIndex == 0){
            ((FraRoomSerch)mFragments.get(curIndex)).search(key);
        }
        else{
            ((FraUserSearch)mFragments.get(curIndex)).search(key);
        }
    }



    /**
     * Serves the pre-built fragments from mFragments rather than creating new ones, and hides or
     * shows them instead of removing them.
     */
    class IndexPagerAdapter extends FragmentStatePagerAdapter {
        private FragmentManager manager;

        public IndexPagerAdapter(FragmentManager fm) {
            super(fm);
            manager = fm;
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The superclass returns the fragment it adds or reuses; showing it undoes the hide
            // from an earlier destroyItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            manager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The superclass is not called, so the fragment stays in the child FragmentManager; it
            // is only hidden and keeps its instance for when the page returns.
            Fragment fragment = mFragments.get(position);
            manager.beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
