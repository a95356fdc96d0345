package com.braletor.minichat.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alronix.future.libcommon.FutureEvent;
import com.braletor.minichat.R;
import com.braletor.minichat.view.message.MessageFra;
import com.braletor.minichat.view.mine.MineFra;
import com.braletor.minichat.vm.MessageVM;
import com.braletor.minichat.widget.inputview.EmojiFragment;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Bottom sheet holding the message, mine and horn tabs, reachable by route path.
 */
@Route(path = "/minichat/minichatfra")
public class MiniChatFra extends BottomSheetDialogFragment {

    ViewPager viewPager;
    MagicIndicator indexIndicator;
    List<Fragment> mFragments;
    CommonNavigator commonNavigator;
    CommonNavigatorAdapter indexNaviAdapter;

    FrameLayout emojiContainer;

    /**
     * Badge views are kept in title order; index 0 is the message tab's unread badge.
     */
    List<TextView> badges = new ArrayList<>(3);
    String[] titles = new String[]{"消息", "我的", "喇叭"};

    /**
     * Shared single instance returned by getInstance.
     */
    static MiniChatFra mMiniChatFra;
    MessageVM mMessageVM;

    public static MiniChatFra getInstance() {
        if (mMiniChatFra == null) mMiniChatFra = new MiniChatFra();
        return mMiniChatFra;
    }

    private BottomSheetBehavior<View> mBottomSheetBehavior;
    /**
     * Any drag forces the sheet back to collapsed, so the user cannot resize it by dragging.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };


    /**
     * The behavior is only reachable after the sheet view is attached to its CoordinatorLayout
     * parent, hence the post.
     */
    @Override
    public void onStart() {
        super.onStart();
        final View view = getView();
        view.post(new Runnable() {
            @Override
            public void run() {
                final View parent = (View) view.getParent();
                final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent)
                        .getLayoutParams();
                final CoordinatorLayout.Behavior behavior = params.getBehavior();
                mBottomSheetBehavior = (BottomSheetBehavior) behavior;
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection and EventBus registration happen before any view exists; unregistering is done
        // in onDestroyView.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        // Scoped to the activity so the unread count is shared with other fragments of the same
        // activity.
        mMessageVM = ViewModelProviders.of(getActivity()).get(MessageVM.class);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fra_minichat, null);
        initView(root);
        // subscribeData reads badges, which initView fills, so the two calls must stay in this
        // order.
        subscribeData();
        return root;
    }

    public void initView(View root) {

        viewPager = root.findViewById(R.id.viewPager);
        indexIndicator = root.findViewById(R.id.index_indicator);
        emojiContainer = root.findViewById(R.id.emoji_container);
        initIndexfragments();
        initEmoji();
        // Clearing the badges first stops a rebuilt view from appending a second set after the
        // stale views.
        badges.clear();
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        indexIndicator.setNavigator(commonNavigator);
        indexNaviAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(getContext());
                View v = LayoutInflater.from(getContext()).inflate(R.layout.item_indicator, null);
                TextView tvTitle, tvBadge;
                tvTitle = v.findViewById(R.id.tv_title);
                tvBadge = v.findViewById(R.id.tv_badge);
                // Badges are added in the order title views are built, which keeps index 0 bound
                // to the first tab.
                badges.add(tvBadge);
                tvTitle.setText(titles[index]);
                titleView.setContentView(v);

                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tvTitle.setTextColor(Color.parseColor("#FF8100"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvTitle.setTextColor(Color.parseColor("#DCDCDC"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 21));
                indicator.setRoundRadius(UIUtil.dip2px(context, 5));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#F37200"));
                return indicator;
            }

            // All three tabs get the same weight, so they share the width equally.
            @Override
            public float getTitleWeight(Context context, int index) {
                if (index == 0) {
                    return 1.0f;
                } else if (index == 1) {
                    return 1.0f;
                } else
                    return 1.0f;
            }
        };
        commonNavigator.setAdapter(indexNaviAdapter);
        // Binding keeps the indicator in step with page swipes.
        ViewPagerHelper.bind(indexIndicator, viewPager);
    }


    public void initEmoji() {
        EmojiFragment fragment = new EmojiFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.emoji_container, fragment).commitAllowingStateLoss();
    }

    public void hideEmoji() {
        emojiContainer.setVisibility(View.GONE);
    }

    public void showEmoji() {
        emojiContainer.setVisibility(View.VISIBLE);
    }


    public void subscribeData() {

        // If the count arrives before the title views are built, badges is still empty and get(0)
        // throws.
        mMessageVM.getUnReadMsgCount().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Zero or negative counts hide the badge but still set its text.
                if (integer <= 0) {
                    badges.get(0).setVisibility(View.GONE);

                } else {
                    badges.get(0).setVisibility(View.VISIBLE);
                }
                badges.get(0).setText(integer + "");
            }
        });

    }


    /**
     * Uses the shared instances of each tab fragment, so the same objects come back when the sheet
     * is reopened.
     */
    public void initIndexfragments() {
        mFragments = new ArrayList<>();
        mFragments.add(MessageFra.getInstance());
        mFragments.add(MineFra.getInstance());
        mFragments.add(HornFra.getInstance());
        MiniChatFra.IndexPagerAdapter adapter = new IndexPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells subscribers that the sheet closed (event code 5000) before this fragment stops
        // listening.
        FutureEvent event = new FutureEvent(5000, "");
        EventBus.getDefault().post(event);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRoomModify(FutureEvent futureEvent) {
    }

    /**
     * Pages are shown and hidden instead of detached, so each tab keeps its view state while off
     * screen.
     */
    class IndexPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager manager;

        public IndexPagerAdapter(FragmentManager fm) {
            super(fm);
            this.manager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }


        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The super call attaches or reuses the fragment; show undoes a hide done earlier by
            // destroyItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            manager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        /**
         * Deliberately skips super, so the fragment stays added and is only hidden.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            Fragment fragment = mFragments.get(position);
            manager.beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
