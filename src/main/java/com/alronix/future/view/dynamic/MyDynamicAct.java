/*
 * Shows a list of moments for the current user or for another person and keeps it in sync with
 * DynamicVM. The launching intent supplies a person type and a friend id, which are handed to the
 * view model before the first automatic refresh. The view model publishes each new list through
 * live data; the observer shows the empty state or fills a lazily created adapter. Pull-to-refresh
 * resets to page 1, while load-more asks for the view model's next page. Row clicks open the
 * detail screen, and the result it returns patches a single row back in the view model.
 */
package com.alronix.future.view.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.R;
import com.alronix.future.adapter.MyDynamicAdapter;
import com.alronix.future.base.BaseStatusAct;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libcommon.widget.TipDialog;
import com.alronix.future.libdata.vo.MomentsVo;
import com.alronix.future.view.home.HomeActivity;
import com.alronix.future.view.viewmodel.DynamicVM;
import com.alronix.future.widget.TopSpaceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyDynamicAct extends BaseStatusAct {

    /**
     * Person types carried in the dynamic_detail_type extra. setMyTitle compares mType against the
     * literals 1, 2 and 3, so these values must stay as they are.
     */
    public static final int TYPE_ME = 1;
    public static final int TYPE_HIS = 2;
    public static final int TYPE_HER = 3;
    @BindView(R.id.recycler_myDynamic)
    RecyclerView recyclerMyDynamic;

    /**
     * Stays null until the first non-empty list arrives. After that it is reused, and every new
     * list replaces its data.
     */
    MyDynamicAdapter dynamicAdapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.topSpace)
    TopSpaceView topSpace;
    @BindView(R.id.topBar)
    FutureTopBar topBar;

    DynamicVM mDynamicVM;

    /**
     * Read once from the intent in initView. It decides the title, whether the adapter gets true
     * (own moments), and what the right-hand button does.
     */
    private int mType;

    @Override
    public int getWrapperResId() {
        return R.id.layout_loading;
    }

    @Override
    public boolean isNeedTop() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.act_my_dynamic;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return topSpace;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // The view model is scoped to this activity, so it outlives configuration changes along
        // with its page and friend id.
        mDynamicVM = ViewModelProviders.of(this).get(DynamicVM.class);
        return mDynamicVM;
    }

    public static void toDynamicDetail(Context context,int personType,long friendId){
        // Both extras are read back in initView. A missing type falls back to TYPE_ME and a
        // missing friend id to 0.
        context.startActivity(new Intent(context, MyDynamicAct.class).putExtra("friendId", friendId).putExtra("dynamic_detail_type", personType));
    }

    @Override
    public void initView() {
        super.initView();
        // Registering here is paired with unregister in onDestroy, so onPublish only runs while
        // the screen exists.
        EventBus.getDefault().register(this);
        mLoadingLayout.setEmptyImage(R.drawable.img_no_dynamic);
        mLoadingLayout.setEmptyText(getString(R.string.no_dynamic));
        mLoadingLayout.showContent();

        recyclerMyDynamic.setLayoutManager(new LinearLayoutManager(this));
        mType = getIntent().getIntExtra("dynamic_detail_type", MyDynamicAct.TYPE_ME);
        // The friend id and person type must reach the view model before autoRefresh below
        // triggers the first load.
        mDynamicVM.setFriendId(getIntent().getLongExtra("friendId", 0));

        setMyTitle(mType);
        mDynamicVM.setPersonMomentType(mType);
        // This is called before the refresh and load-more listeners are attached further down.
        refreshLayout.autoRefresh();
        mDynamicVM.getLiveMoments().observe(this, new Observer<List<MomentsVo>>() {
            @Override
            public void onChanged(@Nullable List<MomentsVo> momentsVos) {
                // A blank result shows the empty image and text, and leaves any existing adapter
                // data untouched.
                if (ValidateUtil.isBlack(momentsVos)) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();

                    if (null == dynamicAdapter) {
                        // Only TYPE_ME builds the adapter with true. Types 2, 3 and any other
                        // value get false.
                        if (mType == MyDynamicAct.TYPE_ME) {
                            dynamicAdapter = new MyDynamicAdapter(momentsVos, true);
                        } else {
                            dynamicAdapter = new MyDynamicAdapter(momentsVos, false);
                        }

                        // The adapter's own load-more is switched off. Paging goes only through
                        // the SmartRefreshLayout load-more listener.
                        dynamicAdapter.setEnableLoadMore(false);
                        recyclerMyDynamic.setAdapter(dynamicAdapter);
                        // This must run after dynamicAdapter is assigned, because setAdapterClick
                        // dereferences it.
                        setAdapterClick();
                        dynamicAdapter.setNewData(momentsVos);
                    } else {
                        dynamicAdapter.setNewData(momentsVos);
                    }
                }
                // Both indicators are stopped on every emission, empty or not, so whichever
                // gesture started the load is always ended.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Leaving the empty or error state first lets the refresh header and list show
                // while the request runs.
                mLoadingLayout.showContent();
                // Resetting to page 1 makes getMyMoments fetch from the start, not the next page.
                mDynamicVM.setCpage(1);
                mDynamicVM.getMyMoments();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is not reset here, so the request uses whatever page the view model
                // holds at that point.
                mDynamicVM.getMyMoments();
            }
        });
    }

    @Subscribe
    public void onPublish(FutureEvent event) {
        // Only events with code 9292 reload the list. Other FutureEvent codes are ignored.
        if (event.getCode() == 9292) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * For example, type 1 shows the my-dynamic title and an edit icon that opens
     * DynamicPublishAct. Type 2 first gets the index text and home click in the else branch, then
     * hideRight hides them and the his title is set. Any value other than 1 to 3 keeps the visible
     * index button and never sets a title.
     */
    private void setMyTitle(int mType) {
        topBar.setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                finish();
            }
        });
        if (mType == 1) {
            topBar.setTitle(getString(R.string.my_dynamic));
            topBar.setRightBtn(R.mipmap.dynamic_icon_eidt);
            topBar.setRightClick(new FutureTopBar.OnRightClick() {
                @Override
                public void clickRight() {
                    startActivity(new Intent(MyDynamicAct.this, DynamicPublishAct.class).putExtra("launch_from", "self"));
                }
            });
        } else {
            // Types 2 and 3 also pass through here, but the hideRight calls below undo this for
            // them.
            topBar.setRightText(getString(R.string.index));
            topBar.setRightTextColor("#333333");
            topBar.setRightClick(new FutureTopBar.OnRightClick() {
                @Override
                public void clickRight() {
                    Intent intent = new Intent(MyDynamicAct.this, HomeActivity.class);
                    startActivity(intent);
                }
            });
        }
        if (mType == 2) {
            topBar.hideRight();
            topBar.setTitle(getString(R.string.his_dynamic));
        }

        if (mType == 3) {
            topBar.hideRight();
            topBar.setTitle(getString(R.string.her_dynamic));
        }
    }

    @Override
    public void onRetry() {
        // The loading layout goes back to content so the refresh header can run the reload.
        mLoadingLayout.showContent();
        refreshLayout.autoRefresh();
    }

    /**
     * The row position travels with the moment id under click_position. onActivityResult reads the
     * same key to know which row to update.
     */
    private void toDetailPage(int momentPosition, long momentId) {
        Intent intent = new Intent(this, DynamicDetailAct.class);
        intent.putExtra("moment_id", momentId);
        intent.putExtra("click_position", momentPosition);
        startActivityForResult(intent, 153);
    }

    private void setAdapterClick() {
        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both item clicks and comment-icon clicks go through the same detail route, with
                // the id taken from getTopicId of the clicked row.
                toDetailPage(position, dynamicAdapter.getData().get(position).getTopicId());
            }
        });

        dynamicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_comment) {
                toDetailPage(position, dynamicAdapter.getData().get(position).getTopicId());
            }

            if (view.getId() == R.id.iv_fav) {
                // Liking is done in the view model by position. This screen does not observe a
                // separate per-row like result.
                mDynamicVM.likeTopic(position);
            }

            if (view.getId() == R.id.iv_delete) {
                // Deletion only happens after the positive button of the confirmation dialog is
                // pressed. The negative button does nothing.
                new TipDialog.Builder().content(getString(R.string.sure_delete_dynamic)).positiveText(getString(R.string.sure))
                        .positiveBtnColor(R.color.red).build()
                        .setFunClickLisenter(new TipDialog.funClickLisenter() {
                            @Override
                            public void onPositiveClick() {
                                mDynamicVM.deleteMoment(position);
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        }).show(getSupportFragmentManager(), null);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Any OK result that carries click_position is applied.
        if (resultCode == Activity.RESULT_OK && data.hasExtra("click_position")) {
            try {
                // Missing extras fall back to -1 or false, and the view model receives them as
                // they are. Any exception thrown here is printed and then ignored.
                mDynamicVM.refresSingleMoment(data.getIntExtra("click_position", -1),
                        data.getBooleanExtra("is_like", false),
                        data.getIntExtra("like_count", -1),
                        data.getIntExtra("comment_count", -1),
                        data.getIntExtra("share_count", -1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the registration done in initView.
        EventBus.getDefault().unregister(this);
    }
}
