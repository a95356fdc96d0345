/*
 * Shows a group's members as a paged list, lets the user check one member, and on confirm
 * broadcasts that member and closes the activity. getInstance puts the group id into the
 * arguments. initView passes that id to GroupMemberVM, builds the adapter, wires load-more and
 * check clicks, requests the first page, and then subscribes to the view model's LiveData. The
 * view model holds the member list, the loaded-all flag and the checked user. The fragment
 * forwards clicks to it and renders what it publishes. Confirm posts event 9503 with the checked
 * user on the default EventBus, then finishes the holding activity 200 ms later.
 */
package com.alronix.future.view.group;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.adapter.GroupUserAdapter;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.BackgroundTasks;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.vo.GroupUserVO;
import com.alronix.future.view.viewmodel.GroupMemberVM;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupMembersFraForSingle extends BaseVMFragment {

    @BindView(R.id.topBar)
    FutureTopBar topBar;

    GroupMemberVM mGroupMemberVM;

    GroupUserAdapter mGroupUserAdapter;


    @BindView(R.id.recycler_members)
    RecyclerView recyclerMembers;

    @Override
    protected BaseViewModel initViewModel() {

        // Scoped to this fragment, so this member list, paging state and check are separate from
        // the activity-scoped view models used by the group edit screens.
        mGroupMemberVM = ViewModelProviders.of(this).get(GroupMemberVM.class);

        return mGroupMemberVM;
    }

    public static GroupMembersFraForSingle getInstance(long groupId) {

        GroupMembersFraForSingle fra = new GroupMembersFraForSingle();

        Bundle bundle = new Bundle();
        bundle.putLong("groupId", groupId);
        // The "groupId" key must match the one initView reads back. "exclude" is always stored as
        // false here.
        bundle.putBoolean("exclude", false);

        fra.setArguments(bundle);

        return fra;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        topBar.setTitle(getString(R.string.group_member_list))
                .setRightText(getString(R.string.sure))
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                        popFragment();
                    }
                })
                .setRightClick(new FutureTopBar.OnRightClick() {
                    @Override
                    public void clickRight() {

                        // Confirm does nothing until a member has been checked in the view model.
                        if (mGroupMemberVM.getCheckUser() != null) {

                            EventBus.getDefault().post(new FutureEvent(9503, mGroupMemberVM.getCheckUser()));

                            // Finishes the whole holding activity, not just this fragment, after a
                            // 200 ms delay on BackgroundTasks.
                            BackgroundTasks.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    getHoldingActivity().finish();

                                }
                            }, 200);
                        }

                    }
                });


        // The fragment must be created through getInstance, because getArguments() is dereferenced
        // here with no null check.
        mGroupMemberVM.setGroupId(getArguments().getLong("groupId"));
        mGroupUserAdapter = new GroupUserAdapter(1 );
        recyclerMembers.setAdapter(mGroupUserAdapter);

        mGroupUserAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Once the view model reports that every page is loaded, the footer is ended
                // instead of requesting another page.
                if (mGroupMemberVM.getLoadAll().getValue()) {
                    mGroupUserAdapter.loadMoreEnd(true);
                } else {

                    mGroupMemberVM.getPageData();
                }
            }
        }, recyclerMembers);

        mGroupUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.layout_check) {

                    // Compares the member's id, as a string, with the "user_id" saved in the app's
                    // shared preferences. A match shows a long toast saying you cannot send
                    // yourself a gift in the group, and leaves the check unchanged.
                    if (String.valueOf(mGroupUserAdapter.getData().get(position).getUserId())
                            .equals(FutureApplication.getSpUtils().getString("user_id"))) {

                        UIUtils.toastLongMessage("不能在群组中给自己送礼");

                        return;
                    }

                    // The check is recorded in the view model by adapter position, so position
                    // must index the same list the adapter shows.
                    mGroupMemberVM.setCheck(position);

                }
            }
        });

        // The first page is requested before subscribing. LiveData hands its current value to a
        // new active observer, so a result published earlier is still rendered.
        mGroupMemberVM.getPageData();

        subscribeData();
    }

    private void subscribeData() {
        mGroupMemberVM.getListLive().observe(this, new Observer<List<GroupUserVO>>() {
            @Override
            public void onChanged(@Nullable List<GroupUserVO> groupMemberVOS) {

                // Each emission replaces the adapter's whole data set, then clears the loading
                // footer so the next load-more can fire.
                mGroupUserAdapter.setNewData(groupMemberVOS);
                mGroupUserAdapter.loadMoreComplete();
            }
        });

        mGroupMemberVM.getLoadAll().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean loadAll) {
                // Only true acts here: it ends paging for good. A false value leaves the footer as
                // it is.
                if (loadAll) {
                    mGroupUserAdapter.loadMoreEnd(true);
                }
            }
        });
    }

    /**
     * The fragment itself is the lifecycle owner, unlike the edit screens, which hand over the
     * activity.
     */
    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_group_members;
    }
}
