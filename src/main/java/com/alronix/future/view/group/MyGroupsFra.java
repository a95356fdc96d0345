/*
 * Shows the user's groups as a paged list inside a loading wrapper, driven by a GroupVM.
 * initViewModel must set mGroupVM before initView runs, because every listener and observer there
 * dereferences it. initView wires the adapter, observes the group list and the all-loaded flag,
 * and then requests the first page. Each list emission replaces the adapter data and finishes the
 * pending load-more. A tap opens group info for the group at that position in the view model's
 * list.
 */
package com.alronix.future.view.group;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.R;
import com.alronix.future.adapter.GroupListAdapter;
import com.alronix.future.base.BaseStatusFra;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.widget.statusview.LoadingLayout;
import com.alronix.future.libdata.vo.GroupInfoVO;
import com.alronix.future.view.chat.ChatActivity;
import com.alronix.future.view.viewmodel.GroupVM;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

public class MyGroupsFra extends BaseStatusFra {
    @BindView(R.id.recycler_groups)
    RecyclerView recyclerGroups;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    GroupVM mGroupVM;
    GroupListAdapter mGroupListAdapter;

    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to this fragment, so a recreated fragment gets the same GroupVM instance back.
        mGroupVM = ViewModelProviders.of(this).get(GroupVM.class);
        return mGroupVM;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mGroupListAdapter = new GroupListAdapter();
        recyclerGroups.setAdapter(mGroupListAdapter);
        // Passing recyclerGroups lets the adapter notice when the list is scrolled to its end.
        // Each trigger asks the view model for another page.
        mGroupListAdapter.setOnLoadMoreListener(() -> {
            mGroupVM.getPageGroups();
        }, recyclerGroups);
        mGroupListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the view model's list, not the adapter's, so both must hold the
            // same groups in the same order.
            GroupAct.showGroupInfo(mGroupVM.getInfoVOS().get(position).getGroupId());
        });
        mGroupVM.getInfosLive().observe(getLifecycleOwner(), groupInfoVOS -> {
            mLoadingLayout.showContent();
            // setNewData replaces the whole list, so each emission must carry every group loaded
            // so far, not only the newest page.
            mGroupListAdapter.setNewData(groupInfoVOS);
            // Resets the load-more footer so that the next scroll to the end can request again.
            mGroupListAdapter.loadMoreComplete();
        });
        // Load-more stays enabled only while the emitted flag is false; when true,
        // loadMoreEnd(true) also hides the "no more data" footer.
        mGroupVM.getAllLive().observe(getLifecycleOwner(), allLoaded -> {
            mGroupListAdapter.setEnableLoadMore(!allLoaded);
            if (allLoaded) {
                mGroupListAdapter.loadMoreEnd(true);//没有更多数据
            }
        });
        // Requests the first page; later pages come only from the load-more listener.
        mGroupVM.getPageGroups();
    }

    @Override
    public int getWrapperResId() {
        return R.id.loading_layout;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void onRetry() {
        // A retry goes through regetPageGroups rather than getPageGroups.
        mGroupVM.regetPageGroups();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_my_groups;
    }

    private void startChatActivity(GroupInfoVO groupInfoVO) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.Group);
        // The conversation id is the group id with a "group_" prefix, e.g. group 42 becomes
        // "group_42".
        chatInfo.setId("group_" + groupInfoVO.getGroupId());
        chatInfo.setChatName(groupInfoVO.getGroupName()); //会话名称
        Intent intent = new Intent(BaseUtil.getContext(), ChatActivity.class);
        intent.putExtra("chat_info", chatInfo);
        // The intent is started from BaseUtil.getContext() rather than this fragment, so it needs
        // a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseUtil.getContext().startActivity(intent);
    }

}
