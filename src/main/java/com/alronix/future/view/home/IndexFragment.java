/*
 * Builds the home screen: a ViewPager of child fragments under a MagicIndicator tab strip, plus a
 * right-hand toolbar button that either opens a filter popup or starts a group chat. initView
 * wires it in order: it registers with EventBus, creates the page list and pager adapter, builds
 * the navigator whose title and indicator views read the titles array, binds the indicator to the
 * pager, and builds the filter actions. Picking a filter updates tvFilter and posts a FutureEvent
 * code for other subscribers, while an incoming 9800 event switches the page. mCurindex, kept by
 * the page listener, decides what the right button does, and onDestroy undoes the EventBus
 * registration.
 */
package com.alronix.future.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.base.FutureTopInfoFra;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.StatusBarUtil;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.ScaleTransitionPagerTitleView;
import com.alronix.future.view.chat.ChatActivity;
import com.alronix.future.widget.TopSpaceView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexFragment extends FutureTopInfoFra {

    @BindView(R.id.index_indicator)
    MagicIndicator indexIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.topSpace)
    TopSpaceView topSpace;
    @BindView(R.id.iv_notice)
    ImageView ivRight;
    @BindView(R.id.layout_right)
    LinearLayout layoutRight;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    List<Fragment> mFragments;
    /**
     * The tab count comes from titles.length while the page count comes from mFragments.size();
     * both hold one entry here.
     */
    String[] titles = {"附近的人"};
    CommonNavigator commonNavigator;
    CommonNavigatorAdapter indexNaviAdapter;
    IndexPagerAdapter mIndexPagerAdapter;

    private ListView mFilterItemList;
    private PopupWindow mFilterPopWindow;
    private PopDialogAdapter mConversationPopAdapter;
    /**
     * Filled once by initPopActions in the order boy, girl, no limit; the popup's row click
     * indexes this list by position, so list order is row order.
     */
    private List<PopMenuAction> mNearFilterPopActions = new ArrayList<>();

    /**
     * Index of the selected page, written by onPageSelected; it starts at 0, so before any page
     * change the right button opens the filter popup.
     */
    private int mCurindex = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fra_index;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        StatusBarUtil.setPaddingTop(getHoldingActivity(), toolbar);
        // Paired with unregister in onDestroy; guideChagne receives events only between the two
        // calls.
        EventBus.getDefault().register(this);
        // Gives the pager its adapter and page listener before the indicator is bound to it
        // further down.
        initIndexfragments();
        commonNavigator = new CommonNavigator(getContext());
        indexIndicator.setNavigator(commonNavigator);
        indexNaviAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The variable is typed as SimplePagerTitleView, so the cast below is needed to
                // reach setMinScale.
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setTextSize(20);
                ((ScaleTransitionPagerTitleView)titleView).setMinScale(0.8f);
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#FA7A15"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the pager is moved here; the indicator follows through the binding
                        // made by ViewPagerHelper.bind.
                        viewPager.setCurrentItem(index);
                    }
                });
                titleView.setTypeface(titleView.getTypeface(),Typeface.BOLD);

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                // MODE_EXACTLY makes the line use the fixed 18dp width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context,  18));
                indicator.setRoundRadius(UIUtil.dip2px(context, 9));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FA7A15"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every title gets the same weight of 1, so tabs share the strip equally.
                return 1.0f;
            }
        };
        commonNavigator.setAdapter(indexNaviAdapter);
        ViewPagerHelper.bind(indexIndicator, viewPager);
        initPopActions();
    }

    /**
     * Each of the three listeners shows its action's name in tvFilter and posts its own
     * FutureEvent code with no payload: 1252, 1251 and 1250 in list order.
     */
    private void initPopActions(){
        //过滤附近的人Action
        PopMenuAction boy_action = new PopMenuAction();
        boy_action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // data is the PopMenuAction itself, because showFilterPop's row listener passes
                // the action as the second argument.
                tvFilter.setText(((PopMenuAction) data).getActionName());
                EventBus.getDefault().post(new FutureEvent(1252, null));
            }
        });
        boy_action.setActionName(getResources().getString(R.string.only_boy));

        PopMenuAction girl_action = new PopMenuAction();
        girl_action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                tvFilter.setText(((PopMenuAction) data).getActionName());
                EventBus.getDefault().post(new FutureEvent(1251, null));
            }
        });
        girl_action.setActionName(getResources().getString(R.string.only_gril));

        PopMenuAction no_limit_action = new PopMenuAction();
        no_limit_action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                tvFilter.setText(((PopMenuAction) data).getActionName());
                EventBus.getDefault().post(new FutureEvent(1250, null));
            }
        });
        no_limit_action.setActionName(getResources().getString(R.string.no_limit));

        mNearFilterPopActions.add(boy_action);
        mNearFilterPopActions.add(girl_action);
        mNearFilterPopActions.add(no_limit_action);
    }

    private void initIndexfragments() {
        mFragments = new ArrayList<>();
        mFragments.add(new NearByUserFra());
        // The child fragment manager keeps the pages nested inside this fragment's lifecycle.
        mIndexPagerAdapter = new IndexPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mIndexPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurindex = position;
                // Page 0 shows the filter label and filter icon; any other index hides the label
                // and swaps the icon.
                if(position == 0){
                    tvFilter.setVisibility(View.VISIBLE);
                    ivRight.setImageResource(R.mipmap.ic_filter);
                }else{
                    tvFilter.setVisibility(View.GONE);
                    ivRight.setImageResource(R.mipmap.ic_trumpet);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 大喇叭或者过滤按钮
     */
    @OnClick(R.id.layout_right)
    void onHornClick(View view) {
        // Only index 1 starts the group chat; index 0 and every other value open the filter popup.
        if (mCurindex == 1) {
            startHornChat();
        } else {
            showFilterPop();
        }
    }

    /**
     * 显示过滤附近的人的dialog
     */
    private void showFilterPop(){
        // The popup's y offset is the status bar height plus 50dp, plus 50dp more per extra top
        // view reported by the application: with 2 it is status bar + 150dp. A count of 0 hides
        // the top view and adds nothing, and counts above 2 also add nothing.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        int bottom = statusBarHeight + UIUtils.getPxByDp(50);
        int topCount = ((FutureApplication) BaseUtil.getContext()).getTopCount();
        if (topCount == 0) {
            ((FutureApplication) BaseUtil.getContext()).hideTopView();
        } else if (topCount == 1) {
            bottom += UIUtils.getPxByDp(50);
        } else if (topCount == 2) {
            bottom += UIUtils.getPxByDp(100);
        }
        //显示popup
        View popActionsView = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.pop_menu_filter, null);

        mFilterItemList = (ListView) popActionsView.findViewById(R.id.pop_menu_list);
        mFilterItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The row position indexes mNearFilterPopActions directly, because that same list
                // is the adapter's data source.
                PopMenuAction action = mNearFilterPopActions.get(position);
                if (action.getActionClickListener() != null){
                    action.getActionClickListener().onActionClick(position,action);
                }
                // Closes the popup after running the action, so each choice needs a new click on
                // the button.
                mFilterPopWindow.dismiss();
            }
        });
        mConversationPopAdapter = new PopDialogAdapter();
        mFilterItemList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mNearFilterPopActions);

        mFilterPopWindow = new PopupWindow(popActionsView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mFilterPopWindow.setOutsideTouchable(true);
        mFilterPopWindow.setFocusable(true);
        // A non-null background together with outside-touchable and focusable lets outside taps
        // and the back key dismiss the popup.
        mFilterPopWindow.setBackgroundDrawable(new ColorDrawable());
        // Placed at the top-right of the window holding viewPager, 16dp from the right edge and
        // bottom pixels down.
        mFilterPopWindow.showAtLocation(viewPager, Gravity.TOP | Gravity.RIGHT, UIUtils.getPxByDp(16),bottom);
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return null;
    }

    @Override
    protected BaseViewModel initViewModel() {
        return null;
    }

    @Override
    public int getWrapperResId() {
        return 0;
    }

    /**
     * Keeps pages alive by hiding and showing them rather than letting the base adapter remove
     * them; getItem hands back the existing instances in mFragments instead of creating new ones.
     */
    class IndexPagerAdapter extends FragmentStatePagerAdapter {
        private FragmentManager manager;

        public IndexPagerAdapter(FragmentManager fm) {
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
            Fragment item = (Fragment) super.instantiateItem(container, position);
            // Re-shows a fragment that destroyItem hid earlier, so a page coming back into range
            // is visible again.
            manager.beginTransaction().show(item).commit();
            return item;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Hide instead of destroying so the page's fragment is kept
            Fragment item = mFragments.get(position);
            // super is not called, so the base adapter neither removes the fragment nor saves its
            // state.
            manager.beginTransaction().hide(item).commit();
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return topSpace;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats showFilterPop's rule on every resume: when the application reports no top views,
        // the top view is hidden.
        if (((FutureApplication) BaseUtil.getContext()).getTopCount() == 0) {
            ((FutureApplication) BaseUtil.getContext()).hideTopView();
        }
    }

    /**
     * Builds a group ChatInfo with a fixed id and name and hands it to ChatActivity as the
     * chat_info extra; FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
     * application context, not from an Activity.
     */
    private void startHornChat() {
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.Group);
        info.setId("@TGS#bEUZ44AGU");
        info.setChatName("喇叭消息");
        Intent intent = new Intent(BaseUtil.getContext(), ChatActivity.class);
        intent.putExtra("chat_info", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseUtil.getContext().startActivity(intent);
    }

    @Subscribe
    public void guideChagne(FutureEvent event) {
        // Only code 9800 changes the page, selecting index 1; all other codes are ignored.
        if (event.getCode() == 9800) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed fragment and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
