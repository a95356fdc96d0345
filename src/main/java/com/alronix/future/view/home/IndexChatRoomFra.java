/*
 * Hosts the chat-room home tab: a row of titles bound to a pager whose first page is a main page
 * and whose further pages are room lists, plus a toolbar with the user's avatar and buttons for
 * entering a room, rankings, notices and search. The view model is created in initViewModel and
 * used in initView to observe room info. A click on the home button either requests that info for
 * a stored room id, whose arrival joins the room, or opens the room-handling screen. The pager
 * adapter hides and shows pages instead of destroying them.
 */
package com.alronix.future.view.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.base.FutureTopInfoFra;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.StatusBarUtil;
import com.alronix.future.libcommon.widget.CircleImageView;
import com.alronix.future.libcommon.widget.ScaleTransitionPagerTitleView;
import com.alronix.future.libdata.utils.RoomHelper;
import com.alronix.future.libdata.vo.RoomInfoVO;
import com.alronix.future.widget.TopSpaceView;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.zego.chatroom.demo.viewmodel.RoomSetVM;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class IndexChatRoomFra extends FutureTopInfoFra {
    /**
     * The indicator's title count and, through initIndexfragments, the pager's page count both
     * come from this array, so adding or removing a title changes both together and title i always
     * matches page i.
     */
    String[] titles = new String[]{"热门", "女神", "男神", "游戏", "点唱", "吐槽","Pia戏"};
    @BindView(R.id.index_indicator)
    MagicIndicator indexIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.topSpace)
    TopSpaceView topSpace;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    List<Fragment> mFragments;
    IndexPagerAdapter mIndexPagerAdapter;//首页用于对接fragment的adapter
    CommonNavigator commonNavigator;
    CommonNavigatorAdapter indexNaviAdapter;
    private RoomSetVM mRoomSetVM;
    private int mCurindex = 0;

    // fragment可见状态发生变化时回调
    // 如 A页面 跳 B页面 ，触发A页面的该方法
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The avatar is reloaded only when the fragment becomes visible again, so a face URL saved
        // while it was hidden shows up on return.
        if (!hidden) {
            loadHead();
        }
    }

    private void loadHead() {
        String faceUrl = FutureApplication.getSpUtils().getString("faceUrl");
        // An empty or missing face URL leaves the current image in place instead of loading
        // nothing into it.
        if (!TextUtils.isEmpty(faceUrl)) {
            GlideEngine.loadImage(ivHead, Uri.parse(faceUrl));
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        toolbar.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        initIndexfragments();
        commonNavigator = new CommonNavigator(getContext());
        indexIndicator.setNavigator(commonNavigator);
        indexNaviAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView view = new ScaleTransitionPagerTitleView(context);
                view.setText(titles[index]);
                view.setTextSize(20);
                ((ScaleTransitionPagerTitleView) view).setMinScale(0.8f);
                view.setNormalColor(Color.parseColor("#333333"));
                view.setSelectedColor(Color.parseColor("#FF6CB8"));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false switches straight to the tapped page without the smooth
                        // scroll animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                // Keeps the current typeface family and only forces bold.
                view.setTypeface(view.getTypeface(), Typeface.BOLD);
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                if (index == 0)
                    return 1.0f;
                else if (index == 1)
                    return 1.0f;
                else
                    return 1.0f;
            }
        };
        commonNavigator.setAdapter(indexNaviAdapter);
        // Links pager scrolling and page selection to the indicator so the highlighted title
        // follows the visible page.
        ViewPagerHelper.bind(indexIndicator, viewPager);
        loadHead();

        // 观察房间信息请求
        mRoomSetVM.getRoomInfoLive().observe(getLifecycleOwner(), new Observer<RoomInfoVO>() {
            @Override
            public void onChanged(@Nullable RoomInfoVO vo) {
                RoomHelper.joinRoom(vo.getId(), vo.getChatRoomName(),
                        false, false);
            }
        });
    }

    /**
     * The main page goes first under the first title, then one room list per further title with
     * type 0 to titles.length-2, the room_type option index. Page k (k>0) is therefore type k-1.
     * With 7 titles this gives 7 pages.
     */
    private void initIndexfragments() {
        mFragments = new ArrayList<>();
        Fragment indexFra = (Fragment) ARouter.getInstance().build("/chatroom/list/mainpage").navigation();
        mFragments.add(indexFra);
        for (int i = 0; i < titles.length - 1; i++) {
            Fragment roomListFra = (Fragment) ARouter.getInstance().build("/chatroom/list/fragment").withInt("type", i).navigation();
            mFragments.add(roomListFra);
        }
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        mIndexPagerAdapter = new IndexPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mIndexPagerAdapter);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fra_chatroom_index;
    }


    /**
     * One handler serves all four views, and the binding class wraps each of them in a debouncing
     * listener.
     */
    @OnClick({R.id.ivHome, R.id.ivHomeTotalRanking, R.id.layout_search,R.id.layout_notice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivHome:
                // Example: a stored room_id of 42 calls getRoomInfo(42), and the observer in
                // initView then joins that room. A missing key yields 0, so the room-handling
                // screen opens with type 1 instead.
                long roomId = BaseApplication.getSPUtils().getLong("room_id", 0l);
                if (roomId > 0) {
                    mRoomSetVM.getRoomInfo(roomId);
                } else {
                    ARouter.getInstance().build("/chatroom/handle").withInt("type", 1).navigation();
                }

                break;
            case R.id.ivHomeTotalRanking:
                ARouter.getInstance().build("/app/chat/totalranking").withInt("type", 2).navigation();
                break;

            case R.id.layout_notice:
                // Opens the same screen as the home button's fallback, but with type 2.
                ARouter.getInstance().build("/chatroom/handle").withInt("type", 2).navigation();
                break;
            case R.id.layout_search:
                ARouter.getInstance().build("/chatroom/searchAct").navigation();
                break;
        }
    }

    @Override
    protected BaseViewModel initViewModel() {
        // The view model is scoped to this fragment, so the instance observed in initView is the
        // same one that onClick asks for room info.
        mRoomSetVM = ViewModelProviders.of(this).get(RoomSetVM.class);
        return mRoomSetVM;
    }

    @Override
    public int getWrapperResId() {
        return 0;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        // The fragment itself, not its view's lifecycle, bounds the room-info observation.
        return this;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return topSpace;
    }

    /**
     * Pages come from the prebuilt mFragments list rather than being created per position, so
     * getItem and destroyItem always address the same instances.
     */
    class IndexPagerAdapter extends FragmentStatePagerAdapter {
        private FragmentManager manager;

        public IndexPagerAdapter(FragmentManager fm) {
            super(fm);
            this.manager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        // 重新显示之前被隐藏的fragment
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Because destroyItem never calls super, the adapter still holds the fragment it added
            // earlier. This call therefore returns that same instance, and the show transaction
            // makes it visible again.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            manager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        // 删除Fra ，转而隐藏
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Hiding rather than removing keeps each page's fragment and its state alive while it
            // is off screen.
            Fragment fragment = mFragments.get(position);
            manager.beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount() {

            // This always equals titles.length, one main page plus one room list per further
            // title, keeping pages aligned with the titles.
            return mFragments.size();
        }
    }
}
