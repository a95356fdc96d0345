/*
 * Shows users matching a search key in a paged list with pull-to-refresh and load-more, driven by
 * UserSearchVM. The key starts from the searchKey argument and can change through search or
 * through a String posted on the default EventBus. Each change is set on the view model and
 * followed by autoRefresh, whose refresh callback asks the view model for fresh data. The view
 * model's list LiveData replaces the adapter data and ends both spinners, and its loadAll flag
 * turns load-more off once everything has been loaded.
 */
package com.zego.chatroom.demo;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libdata.vo.ContactVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zego.chatroom.demo.adapter.UserSearchAdapter;
import com.zego.chatroom.demo.viewmodel.UserSearchVM;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/chatroom/searchUser")
public class FraUserSearch extends BaseVMFragment {
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerResult;
    UserSearchAdapter mSearchAdapter;
    @Autowired(name = "searchKey")
    String serachContent;
    UserSearchVM mUserSearchVM;

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // initView dereferences this field, so it must be set before initView runs.
        mUserSearchVM = ViewModelProviders.of(this).get(UserSearchVM.class);
        return mUserSearchVM;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_room_search;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Registers onkeyReceive for EventBus delivery; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mRefreshLayout = (SmartRefreshLayout)getView(R.id.refresh_layout);
        mRecyclerResult = (RecyclerView)getView(R.id.recycler_result);
        mRecyclerResult.setLayoutManager(new LinearLayoutManager(getContext()));
        mSearchAdapter = new UserSearchAdapter();
        //应该为没有更多状态
        mSearchAdapter.setEnableLoadMore(false);
        mRecyclerResult.setAdapter(mSearchAdapter);
        // Sets the argument key on the view model, so a refresh started later searches for it.
        mUserSearchVM.setSearchContent(serachContent);
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the profile screen for the tapped contact, passing its id as userId.
                ContactVO contactVO = mSearchAdapter.getData().get(position);
                ARouter.getInstance().build("/app/act/profile").withLong("userId",contactVO.getId()).navigation();
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
               mUserSearchVM.getPageData();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mUserSearchVM.refreshPageData();
            }
        });

        // One LiveData serves both refresh and load-more, so both spinners are ended on every
        // update and the whole list is replaced.
        mUserSearchVM.getListLive().observe(getLifecycleOwner(), new Observer<List<ContactVO>>() {
            @Override
            public void onChanged(@Nullable List<ContactVO> contactVOS) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mSearchAdapter.setNewData(contactVOS);
            }
        });

        mUserSearchVM.getLoadAll().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // When the view model reports everything loaded, load-more is switched off; a
                // later false turns it back on.
                mRefreshLayout.setEnableLoadMore(!aBoolean);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted on the default EventBus, not only search keys.
     */
    @Subscribe
    public void onkeyReceive(String key){
        // Skips repeat searches against the last key searched.
        if(key.equals(serachContent)) return;
        serachContent = key;
        mUserSearchVM.setSearchContent(key);
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        mRefreshLayout.autoRefresh();
    }

    /**
     * Unlike onkeyReceive, this does not update serachContent, so a later event carrying the same
     * key is still compared against the earlier value.
     */
    public void search(String key){
        mUserSearchVM.setSearchContent(key);
        mRefreshLayout.autoRefresh();
    }
}
