package com.alronix.future.view.home.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import com.google.gson.Gson;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.base.FutureTopInfoFra;
import com.alronix.future.entity.DynamicNotice;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.RxTransfromer;
import com.alronix.future.libcommon.utils.StatusBarUtil;
import com.alronix.future.libcommon.widget.CircleImageView;
import com.alronix.future.libcommon.widget.ScaleTransitionPagerTitleView;
import com.alronix.future.libdata.DBThread;
import com.alronix.future.libdata.datasource.local.LocalMomentsDS;
import com.alronix.future.libdata.vo.MyMomentsNoticeVO;
import com.alronix.future.view.dynamic.DynamicPublishAct;
import com.alronix.future.view.home.DynamicFragment;
import com.alronix.future.view.user.LocalDynamicNoticeAct;
import com.alronix.future.widget.TopSpaceView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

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

/**
 * Home-tab host for three moment feeds. It also listens to every incoming IM message so that
 * moment notices from one admin conversation get stored locally and surfaced in the notice bar.
 */
public class IndexDynamicFra extends FutureTopInfoFra implements TIMMessageListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.index_indicator)
    MagicIndicator indexIndicator;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.layout_notice)
    RelativeLayout layoutNotice;
    @BindView(R.id.layout_publish)
    RelativeLayout layoutPublish;
    @BindView(R.id.topSpace)
    TopSpaceView topSpace;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.dy_notice)
    LinearLayout dyNotice;
    @BindView(R.id.ivUser)
    CircleImageView ivUser;
    @BindView(R.id.tvContent)
    TextView tvContent;


    /**
     * The order has to match the DynamicFragment.getInstance indices 0..2 in initIndexfragments.
     * The tab count comes from this array and the page count from mFragments, so the two must stay
     * the same length.
     */
    String []titles = new String[]{"关注", "推荐", "最新"};
    List<Fragment> mFragments;
    CommonNavigator commonNavigator;
    CommonNavigatorAdapter indexNaviAdapter;
    IndexPagerAdapter mIndexPagerAdapter;

    private int mCurindex = 0;

    CompositeDisposable mCompositeDisposable;
    Disposable mNoticeDisposable;
    LocalMomentsDS mLocalMomentsDS;

    @Override
    protected int setLayoutId() {
        return R.layout.fra_dynamic_index;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        StatusBarUtil.setPaddingTop(getHoldingActivity(), toolbar);
        mCompositeDisposable = new CompositeDisposable();
        // Must be created before the message listener is registered, because onNewMessages and
        // mHandler use it straight away.
        mLocalMomentsDS = new LocalMomentsDS(FutureApplication.getRoomDataBase().momentsNoticeDao());
        // Registered here and removed only in onDestroy. A message can therefore arrive while the
        // fragment is hidden, and the handler still touches the views.
        TIMManager.getInstance().addMessageListener(this);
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
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setTextSize(20);
                titleView.setMinScale(0.8f);
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#FA7A15"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setRoundRadius(UIUtil.dip2px(context, 9));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(Color.parseColor("#FA7A15"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                if (index == 0) {
                    return 1.0f;
                } else if (index == 1) {
                    return 1.0f;
                }
                return 1.0f;
            }
        };
        commonNavigator.setAdapter(indexNaviAdapter);
        // Binding links the indicator's scroll and selection to the pager. The title click
        // listeners above drive the pager directly.
        ViewPagerHelper.bind(indexIndicator, viewPager);
    }

    /**
     * The fragments are created once and held for the life of this host. The adapter hides and
     * shows them instead of recreating them.
     */
    private void initIndexfragments() {
        mFragments = new ArrayList<>();
        mFragments.add(DynamicFragment.getInstance(0));
        mFragments.add(DynamicFragment.getInstance(1));
        mFragments.add(DynamicFragment.getInstance(2));
        mIndexPagerAdapter = new IndexPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mIndexPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only page 0 shows the publish button. The initial state on first display comes
                // from the layout, not from this callback.
                mCurindex = i;
                if (i == 0) {
                    layoutPublish.setVisibility(View.VISIBLE);
                } else {
                    layoutPublish.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public int getWrapperResId() {
        return 0;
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

    @OnClick({R.id.dy_notice, R.id.layout_notice, R.id.layout_publish})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.dy_notice:
            case R.id.layout_notice:
                startActivity(new Intent(BaseUtil.getContext(), LocalDynamicNoticeAct.class));
                break;
            case R.id.layout_publish:
                startActivity(new Intent(BaseUtil.getContext(), DynamicPublishAct.class));
                break;
        }
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return topSpace;
    }

    /**
     * This is a state adapter, but destroyItem is overridden to hide the fragment rather than
     * remove it. Pages therefore keep their views and state when they scroll off-screen.
     */
    class IndexPagerAdapter extends FragmentStatePagerAdapter {

        private FragmentManager manager;

        public IndexPagerAdapter(FragmentManager fm) {
            super(fm);
            this.manager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance. A position outside 0..2 throws
            // IndexOutOfBoundsException.
            return mFragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // 手动将创建好了的fragment显示出来
            manager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        /**
         * The super call is skipped on purpose. Calling it would remove the fragment, and getItem
         * hands back that same held instance.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // 将不可见的变成隐藏状态，并没有真正的销毁
            Fragment mFragment = mFragments.get(position);
            // 当此fragment对用户完全不可见时，我们要手动在这里将fragment隐藏
            manager.beginTransaction().hide(mFragment).commit();
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    List<DynamicNotice> pushNotice = new ArrayList<>();

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            // Only this peer's messages are handled. For them, element 0 is cast to a custom
            // element. A different element type throws ClassCastException, which the catch logs
            // and skips.
            if (msg.getConversation().getPeer().equals("yihou_administrator")) {
                try {
                    List<MyMomentsNoticeVO> noticeVOList = new ArrayList<>();
                    TIMCustomElem elem = (TIMCustomElem) msg.getElement(0);
                    // Messages with other descriptions from the same peer are ignored.
                    if (elem.getDesc().equals("momentsMessage")) {
                        String str = new String(elem.getData(), "utf-8");
                        MyMomentsNoticeVO momentsNoticeVO = new Gson().fromJson(str, MyMomentsNoticeVO.class);
                        noticeVOList.add(momentsNoticeVO);
                        // The insert must run off the main thread. The handler then reloads the
                        // notices on the main looper to update the UI.
                        DBThread.executeTask(new Runnable() {
                            @Override
                            public void run() {
                                mLocalMomentsDS.insertMNtices(noticeVOList);
                                mHandler.sendEmptyMessage(0);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        // Returning false lets other registered listeners also receive these messages.
        return false;
    }

    /**
     * Bound to the main looper so the subscription and view changes start on the UI thread. Any
     * message, whatever its what value, triggers a reload.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // getLocalNotices is a Flowable. Every trigger replaces the previous subscription, and
            // the current one stays in the composite until onDestroy.
            if (mNoticeDisposable != null) {
                mCompositeDisposable.remove(mNoticeDisposable);
            }
            Disposable disposable = mLocalMomentsDS.getLocalNotices(false)
                    .compose(RxTransfromer.applyFlowable())
                    .subscribe(new Consumer<List<MyMomentsNoticeVO>>() {
                        @Override
                        public void accept(List<MyMomentsNoticeVO> notices) throws Exception {
                            // With a non-empty list, the avatar comes from the first notice and
                            // the count is the total list size. For example, 3 notices show
                            // "3条新消息".
                            if (!ValidateUtil.isBlack(notices)) {
                                dyNotice.setVisibility(View.VISIBLE);
                                GlideEngine.loadImage(ivUser, Uri.parse(notices.get(0).getFaceUrl()));
                                tvContent.setText(notices.size() + "条新消息");
                            } else {
                                dyNotice.setVisibility(View.GONE);
                            }
                        }
                    });
            mNoticeDisposable = disposable;
            mCompositeDisposable.add(disposable);
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The unread count is a database read, so it runs on DBThread.
            DBThread.executeTask(new Runnable() {
                @Override
                public void run() {
                    if (mLocalMomentsDS.getUnredCount() > 0) {
                        mHandler.sendEmptyMessage(0);
                    } else {
                        // This branch posts the view change to mHandler's main looper.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dyNotice.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions are disposed first so no Flowable emission reaches views. Pending reloads
        // and the IM listener are removed after that.
        mCompositeDisposable.dispose();
        mHandler.removeMessages(0);
        TIMManager.getInstance().removeMessageListener(this);
    }

}
