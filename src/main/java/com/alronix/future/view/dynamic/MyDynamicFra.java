/*
 * Fragment version of the moments list, built from arguments made by getDynamicFra instead of
 * intent extras. For the user's own moments it shows a header view with a publish button and the
 * date of the newest moment. The header moves between the adapter and the empty view depending on
 * whether the list has data. Besides the full list, it observes single-moment like updates from
 * DynamicVM and redraws only that row, allowing for the header offset. Refresh, paging, detail
 * navigation, delete confirmation and result handling follow the same view model calls as the
 * activity.
 */
package com.alronix.future.view.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.R;
import com.alronix.future.adapter.MyDynamicAdapter;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.TipDialog;
import com.alronix.future.libdata.vo.MomentsVo;
import com.alronix.future.view.viewmodel.DynamicVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyDynamicFra extends BaseVMFragment {


    @BindView(R.id.recycler_myDynamic)
    RecyclerView recyclerMyDynamic;

    /**
     * Created on the first non-empty list and kept afterwards. It may still be null when an empty
     * list arrives, which is why the empty branch checks it.
     */
    MyDynamicAdapter dynamicAdapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_status_empty)
    LinearLayout emptyView;
    @BindView(R.id.tv_status_empty)
    TextView tvEmpty;

    DynamicVM mDynamicVM;
    /**
     * Inflated once without a parent and reused. disposeHeadView detaches it from wherever it sits
     * before attaching it again.
     */
    View headview;

    private int mType;
    public static final int TYPE_ME=1;
    public static final int TYPE_HIS=2;
    public static final int TYPE_HER=3;

    /**
     * Bundles the person type and friend id that initView reads. A fragment built without these
     * arguments has no bundle to read.
     */
    public static MyDynamicFra getDynamicFra(int personType,long friendId){
        MyDynamicFra dynamicFra=new MyDynamicFra();
        Bundle bundle=new Bundle();
        bundle.putInt("dynamic_detail_type",personType);
        bundle.putLong("friendId",friendId);
        dynamicFra.setArguments(bundle);
        return dynamicFra;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_my_dynamic;
    }

    @Override
    protected BaseViewModel initViewModel() {
        mDynamicVM = ViewModelProviders.of(this).get(DynamicVM.class);
        return mDynamicVM;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        EventBus.getDefault().register(this);
        // Content follows the finger one to one. With a 50 header height and a trigger rate of
        // 0.5, a pull of about 25 is enough to start a refresh.
        refreshLayout.setDragRate(1f);
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setHeaderTriggerRate(0.5f);
        headview = getLayoutInflater().inflate(R.layout.item_mydynamichead, null);
        recyclerMyDynamic.setLayoutManager(new LinearLayoutManager(getActivity()));
        Bundle bundle=getArguments();
        // A missing type defaults to TYPE_ME and a missing friend id to 0, as in the activity.
        mType = bundle.getInt("dynamic_detail_type",TYPE_ME);
        mDynamicVM.setFriendId(bundle.getLong("friendId",0));
        // Only the empty-state text depends on the type. Types 2, 3 and any other value share the
        // "them" text.
        if(mType==TYPE_ME){
            tvEmpty.setText(R.string.self_no_dynamic);
        }else{
            tvEmpty.setText(R.string.them_no_dynamic);
        }
        mDynamicVM.setPersonMomentType(mType);
        refreshLayout.autoRefresh();
        mDynamicVM.getLiveMoments().observe(this, new Observer<List<MomentsVo>>() {
            @Override
            public void onChanged(@Nullable List<MomentsVo> momentsVos) {
                // For TYPE_ME, a blank result moves the header into the empty view. The adapter,
                // if present, is cleared so old rows do not stay behind it.
                if (ValidateUtil.isBlack(momentsVos)) {
                    disposeHeadView(null);
                    if (null != dynamicAdapter) dynamicAdapter.setNewData(null);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    // For TYPE_ME the header is added right after the adapter is constructed. This
                    // works because dynamicAdapter is already assigned when disposeHeadView uses
                    // it.
                    if (null == dynamicAdapter) {
                        if (mType==TYPE_ME) {
                            dynamicAdapter = new MyDynamicAdapter(momentsVos,true);
                            // The header shifts every row down by one.
                            disposeHeadView(momentsVos);
                        } else {
                            dynamicAdapter = new MyDynamicAdapter(momentsVos,false);
                        }

                        dynamicAdapter.setEnableLoadMore(false);
                        recyclerMyDynamic.setAdapter(dynamicAdapter);
                        setAdapterClick();
                        dynamicAdapter.setNewData(momentsVos);
                    } else {
                        // On later non-empty lists, the header is pulled back out of the empty
                        // view (if it was there) and re-added to the adapter, and its date is
                        // recomputed from the new first moment.
                        disposeHeadView(momentsVos);
                        dynamicAdapter.setNewData(momentsVos);
                    }
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        mDynamicVM.getLikeTopicLive().observe(this, new Observer<MomentsVo>() {
            @Override
            public void onChanged(MomentsVo momentsVo) {
                // own moments have a header view, which shifts adapter positions by one
                int mpstion=momentsVo.getPosition();
                // For example, a like on data position 2 of the user's own list stores the moment
                // at index 2 but redraws adapter row 3. For other types, the row is 2.
                if(mType==TYPE_ME) mpstion++;
                dynamicAdapter.setData(momentsVo.getPosition(),momentsVo);
                dynamicAdapter.notifyItemChanged(mpstion);

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });


        // Page 1 is set before loading, so a pull always starts over. The load-more handler below
        // keeps the view model's current page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mDynamicVM.setCpage(1);
                mDynamicVM.getMyMoments();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mDynamicVM.getMyMoments();
            }
        });
    }


    /**
     * @param moments null是无数据状态
     */
    public void disposeHeadView(List<MomentsVo> moments) {
        // Every other type returns at once, so only the user's own list ever shows the header.
        if (mType!=TYPE_ME)return;
        TextView tvMonth=headview.findViewById(R.id.tv_month);
        TextView tvDate=headview.findViewById(R.id.tv_date);
     ImageView pubDynamic= headview.findViewById(R.id.iv_senddynamic);
     pubDynamic.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             toDynamicPublish();
         }
     });
        // A view can have only one parent. Removing it first lets the same header move between the
        // adapter and the empty view.
        if (headview.getParent()!=null) {
            ((ViewGroup)headview.getParent()).removeView(headview);
        }
        // A non-null list is expected to hold at least one moment, because get(0) is read below.
        if(null!=moments){
            dynamicAdapter.addHeaderView(headview);
            Date date=new Date();
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            String datestr=sdf.format(date);
            // The first ten characters of publishTime are compared with today's date formatted as
            // yyyy-MM-dd. A match shows the two characters that read "today"; otherwise the month
            // and the day with the day suffix are shown.
            String date1=moments.get(0).getPublishTime().substring(0,10);
            if (datestr.equals(date1)){
                tvMonth.setText("今");
                tvDate.setText("天");
            }else {
                tvMonth.setText(moments.get(0).getMonth()+"");
                tvDate.setText(moments.get(0).getDate()+"日");
            }


        }else {
            // In the empty state the header is placed at the top of the empty view with full width
            // and a 60dp height.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getPxByDp(60));
            emptyView.addView(headview,0,layoutParams);
        }
    }

    @Subscribe
    public void onPublish(FutureEvent event) {
        // Only code 9292 triggers a reload, the same as in the activity.
        if (event.getCode() == 9292) {
            refreshLayout.autoRefresh();
        }
    }


    public void toDynamicPublish() {
        startActivity(new Intent(getActivity(), DynamicPublishAct.class).putExtra("launch_from", "self"));
    }

    private void toDetailPage(int momentPosition, long momentId) {
        Intent intent = new Intent(getActivity(), DynamicDetailAct.class);
        intent.putExtra("moment_id", momentId);
        intent.putExtra("click_position", momentPosition);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // and not only to the host activity's.
        startActivityForResult(intent, 153);
    }

    private void setAdapterClick() {
        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toDetailPage(position, dynamicAdapter.getData().get(position).getTopicId());
            }
        });

        dynamicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_comment) {
                toDetailPage(position, dynamicAdapter.getData().get(position).getTopicId());
            }

            if (view.getId() == R.id.iv_fav) {
                Log.d("dianzhan","postion11="+position);
                mDynamicVM.likeTopic(position);
            }

            if (view.getId() == R.id.iv_delete) {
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
                        }).show(getActivity().getSupportFragmentManager(),null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // As in the activity, the request code is not checked. Missing values arrive as -1 or
        // false, and any exception is printed and ignored.
        if (resultCode == Activity.RESULT_OK && data.hasExtra("click_position")) {
            try {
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
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        // The fragment itself is returned as the lifecycle owner, the same owner the live-data
        // observers above use.
        return this;
    }
}
