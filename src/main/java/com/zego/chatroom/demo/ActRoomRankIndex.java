/*
 * Activity at route "/chatroom/rank" that shows a room's two rank lists as swipeable tabs.
 * initView finds the top bar, indicator and pager, titles the bar "seven-day rankings", and wires
 * its buttons to close the screen or open a RoomRankRuleFra dialog. It then builds a
 * CommonNavigator adapter whose tabs come from titles, and creates two pages from the same route
 * with the same roomId but types 10 and 9. ViewPagerHelper.bind ties tab selection to the pager
 * page. initView passes roomId as it stands when called, so injection has to happen before it.
 */
package com.zego.chatroom.demo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.libcommon.adapter.IndicatorAdapter;
import com.alronix.future.libcommon.base.BaseActivity;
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

@Route(path = "/chatroom/rank")
public class ActRoomRankIndex extends BaseActivity {
    private FutureTopBar mTopBar;
    private MagicIndicator mIndicator;
    private ViewPager mPager;
    /**
     * Pager pages in tab order; page i belongs to titles[i].
     */
    List<Fragment> mFragments;
    IndicatorAdapter mIndicatorAdapter;
    CommonNavigator commonNavigator;
    CommonNavigatorAdapter indexNaviAdapter;
    /**
     * Tab labels, contribution ranking and charm ranking; the array length is the tab count
     * returned by getCount.
     */
    String[] titles = {"贡献榜", "魅力榜"};
    //房间号
    @Autowired(name = "roomId")
    long roomId;

    @Override
    public int getLayout() {
        return R.layout.fra_room_rank_index;
    }

    @Override
    public void initView() {
        mTopBar = (FutureTopBar) findViewById(R.id.topBar);
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        mPager = (ViewPager) findViewById(R.id.pager);

        mTopBar.setTitle("七天榜单")
                .setRightBtn(R.mipmap.ic_room_question)
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                        finish();
                    }
                })
                .setRightClick(new FutureTopBar.OnRightClick() {
                    @Override
                    public void clickRight() {
                        RoomRankRuleFra roomRankRuleFra = new RoomRankRuleFra();
                        // Each tap creates and shows a new dialog instance with a null tag.
                        roomRankRuleFra.show(getSupportFragmentManager(), null);
                    }
                });

        // The navigator is attached to the indicator now, but gets its adapter only at the end of
        // initView, after the pager has its adapter.
        commonNavigator = new CommonNavigator(this);
        mIndicator.setNavigator(commonNavigator);
        indexNaviAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Scale-transition title with a minimum scale of 0.8, grey when unselected and
                // dark grey when selected, bold 20sp text.
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setTextSize(20);
                ((ScaleTransitionPagerTitleView) titleView).setMinScale(0.8f);
                titleView.setNormalColor(Color.parseColor("#BEBEBE"));
                titleView.setSelectedColor(Color.parseColor("#4E4E4E"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping tab i moves the pager to page i; the binding made at the end of
                        // initView then moves the indicator too.
                        mPager.setCurrentItem(index);
                    }
                });
                titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the bar at the fixed 18dp width; it is a 4dp-high orange line
                // that accelerates at its start and decelerates at its end while sliding between
                // tabs.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setRoundRadius(UIUtil.dip2px(context, 9));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FA7A15"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every tab gets the same weight of 1.
                return 1;
            }
        };
        // Both pages come from one route and differ only in type: 10 goes with titles[0], 9 with
        // titles[1].
        mFragments = new ArrayList<>(2);
        // navigation() builds the fragment registered at the route with these arguments.
        mFragments.add((BaseFragment) ARouter.getInstance().build("/chatroom/rank/contribute")
                .withLong("roomId", roomId)
                .withInt("type", 10)
                .navigation());
        mFragments.add((BaseFragment) ARouter.getInstance().build("/chatroom/rank/contribute")
                .withLong("roomId", roomId)
                .withInt("type", 9)
                .navigation());
        mIndicatorAdapter = new IndicatorAdapter(getSupportFragmentManager(), mFragments);
        mPager.setAdapter(mIndicatorAdapter);
        // The navigator adapter is set after the pager adapter, then bind forwards pager scroll
        // and page changes to the indicator.
        commonNavigator.setAdapter(indexNaviAdapter);
        ViewPagerHelper.bind(mIndicator, mPager);
    }
}
