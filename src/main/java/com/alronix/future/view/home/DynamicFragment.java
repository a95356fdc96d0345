/*
 * One tab of the moments feed, keyed by the type argument handed to DynamicVM. The
 * SmartRefreshLayout drives paging: refresh restarts at page 1, load more fetches again, and both
 * spinners stop when the view model emits a list or a failure. Row clicks open the detail page and
 * the share button opens a friend picker, both for a result, and onActivityResult tells the two
 * apart by their extras. Sharing ends by opening a one-to-one chat with the moment packed as JSON.
 */
package com.alronix.future.view.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.adapter.DynamicAdapter;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.widget.ReportDialog;
import com.alronix.future.libdata.vo.IMShareVO;
import com.alronix.future.libdata.vo.MomentsVo;
import com.alronix.future.view.chat.ChatActivity;
import com.alronix.future.view.dynamic.DynamicDetailAct;
import com.alronix.future.view.dynamic.SharePersonSelectAct;
import com.alronix.future.view.viewmodel.DynamicVM;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 朋友圈的一栏(0 关注, 1 推荐, 2 最新): 下拉刷新、上拉加载, 点行或评论进详情, 点赞、举报、分享给好友
 */
public class DynamicFragment extends BaseVMFragment {
    @BindView(R.id.recycler_dynamic)
    RecyclerView recyclerDynamic;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    DynamicVM mDynamicVM;
    /**
     * The adapter's own load-more is switched off at creation; paging runs through the refresh
     * layout.
     */
    DynamicAdapter mAdapter;

    public static DynamicFragment getInstance(int type) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseViewModel initViewModel() {
        mDynamicVM = ViewModelProviders.of(this).get(DynamicVM.class);
        return mDynamicVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_dynamic;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mDynamicVM.setType(getArguments().getInt("type"));
        recyclerDynamic.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created empty; rows arrive from the live data.
        mAdapter = new DynamicAdapter(null);
        mAdapter.setEnableLoadMore(false);
        recyclerDynamic.setAdapter(mAdapter);
        setAdapterClick();
        refreshLayout.setOnRefreshListener((RefreshLayout layout) -> {
            // Refresh restarts at page 1 and re-enables load more, which an earlier end of data
            // may have disabled.
            mDynamicVM.setCpage(1);
            refreshLayout.setEnableLoadMore(true);
            mDynamicVM.getAllMoments();
        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout layout) -> mDynamicVM.getAllMoments());
        mDynamicVM.getLiveMoments().observe(this, moments -> {
            // The full list is set each time, so pages must arrive already merged.
            mAdapter.setNewData(moments);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        });
        // Once the view model marks all data loaded, pulling up stays off until the next refresh.
        mDynamicVM.getLoadAllFlagLive().observe(this, all -> refreshLayout.setEnableLoadMore(!all));
        // On failure only the spinners stop; the current list stays as it was.
        mDynamicVM.getFailLive().observe(this, e -> {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        });
        // Redraws just the liked row, using the position stored in the moment.
        mDynamicVM.getLikeTopicLive().observe(this, moment -> mAdapter.notifyItemChanged(moment.getPosition()));
        mDynamicVM.getReportLive().observe(this, ok -> {
            if (ok) {
                UIUtils.toastLongMessage(getString(R.string.report_ok));
            }
        });
        // Starts the first load by firing the refresh listener above.
        refreshLayout.autoRefresh();
    }

    private void setAdapterClick() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> toDetailPage(position));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_comment) {
                toDetailPage(position);
            } else if (view.getId() == R.id.iv_fav) {
                // Liking is by position; the result comes back through getLikeTopicLive.
                mDynamicVM.likeTopic(position);
            } else if (view.getId() == R.id.ivReport) {
                ReportDialog dialog = ReportDialog.getInstance(getString(R.string.dynamic_report));
                // The report is sent only from the dialog's confirm callback.
                dialog.setClicklisenter(() -> mDynamicVM.informTopic(position));
                dialog.show(getChildFragmentManager(), null);
            } else if (view.getId() == R.id.layoutShare) {
                // The position is kept in the view model because the picker's result carries only
                // the chosen user.
                mDynamicVM.setSharePosi(position);
                startActivityForResult(new Intent(getContext(), SharePersonSelectAct.class), SharePersonSelectAct.REQUEST_SELECT_PERSON);
            }
        });
    }

    private void toDetailPage(int position) {
        Intent intent = new Intent(getActivity(), DynamicDetailAct.class);
        // click_position goes out and comes back, so the result can update that one row.
        intent.putExtra("moment_id", mAdapter.getData().get(position).getTopicId());
        intent.putExtra("click_position", position);
        // 153 is never checked in onActivityResult; the returned extras decide the branch.
        startActivityForResult(intent, 153);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored for both the detail page and the picker.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // A detail result carrying click_position updates that row; any missing count is passed on
        // as -1.
        if (data.hasExtra("click_position")) {
            // 详情页带回的点赞、评论、分享数
            mDynamicVM.refresSingleMoment(data.getIntExtra("click_position", -1),
                    data.getBooleanExtra("is_like", false),
                    data.getIntExtra("like_count", -1),
                    data.getIntExtra("comment_count", -1),
                    data.getIntExtra("share_count", -1));
        } else if (data.hasExtra("user_id")) {
            // Otherwise it is a picker result with the chosen user's id and nickname; a missing id
            // reads as 0.
            shareTo(data.getLongExtra("user_id", 0), data.getStringExtra("user_nick"));
        }
    }

    /*把分享的动态做成卡片, 在和选中好友的单聊里发出*/
    private void shareTo(long userId, String nick) {
        // The moment chosen earlier through setSharePosi.
        MomentsVo moment = mDynamicVM.getShareDynamic();
        IMShareVO vo = new IMShareVO();
        vo.setTopicId(moment.getTopicId());
        // The sender is the logged-in user from preferences, whose id is stored as a string and
        // parsed to long.
        vo.setUserId(Long.parseLong(FutureApplication.getSpUtils().getString("user_id")));
        vo.setUserName(FutureApplication.getSpUtils().getString("nick_name"));
        vo.setTopicUserName(moment.getNickname());
        vo.setContent(moment.getContent());
        // The card title is the author's nickname followed by a fixed suffix.
        vo.setTitle(moment.getNickname() + "的动态");
        // Only the first picture becomes the card image; if ValidateUtil finds the list blank, no
        // picture is set.
        if (!ValidateUtil.isBlack(moment.getPictureUrls())) {
            vo.setPicUrl(moment.getPictureUrls().get(0));
        }
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        // The IM conversation id is the user id after a fixed prefix, e.g. user 42 becomes
        // "yihou_42".
        info.setId("yihou_" + userId);
        info.setChatName(nick);
        Intent intent = new Intent(BaseUtil.getContext(), ChatActivity.class);
        intent.putExtra("chat_info", info);
        intent.putExtra("share_msg", new Gson().toJson(vo));
        // Started from BaseUtil's context instead of this activity, so the new-task flag is added,
        // which a non-activity context needs.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseUtil.getContext().startActivity(intent);
    }
}
