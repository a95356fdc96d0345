package com.braletor.minichat.view.mine;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.CommonItemDecoration;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.GroupInfoVO;
import com.braletor.minichat.R;
import com.braletor.minichat.adapter.MineMenulistAdapter;
import com.braletor.minichat.adapter.MineOwnerGroupAdapter;
import com.braletor.minichat.vm.MineVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * Shows one list of the profile screen, chosen by the "type" argument: friends, fans, idols,
 * groups, or the guild tab, which loads nothing. Only scrolling to the end loads more;
 * pull-to-refresh is turned off.
 */
public class MineChildFra extends BaseVMFragment implements OnLoadMoreListener {

    private MineVM mMineVM;
    private RecyclerView rcvMenuList;
    private String type;
    private SmartRefreshLayout mSmartRefreshLayout;
    MineMenulistAdapter mMineMenulistAdapter;
    MineOwnerGroupAdapter mMineOwnerGroupAdapter;

    @Override
    protected BaseViewModel initViewModel() {
        mMineVM = ViewModelProviders.of(this).get(MineVM.class);
        return mMineVM;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_minechild;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Resets the shared page counter to 1 so the first load after the view is built fetches
        // the first page and replaces the list instead of appending.
        mMineVM.setPage(1);
        mSmartRefreshLayout = view.findViewById(R.id.srf_refresh);
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        rcvMenuList = view.findViewById(R.id.fl_menulist);
        // The "type" argument must be set before the fragment is shown; without it this line
        // throws, and every branch below depends on it.
        type = getArguments().getString("type");
        rcvMenuList.setLayoutManager(new LinearLayoutManager(mActivity));
        rcvMenuList.addItemDecoration(new CommonItemDecoration(mActivity, LinearLayoutManager.VERTICAL, 8, 0, R.color.bg_color2));
        // The groups tab uses a different adapter and item type, so every group callback must go
        // through mMineOwnerGroupAdapter and the others through mMineMenulistAdapter.
        if (type.equals("群组")) {
            mMineOwnerGroupAdapter = new MineOwnerGroupAdapter();
            rcvMenuList.setAdapter(mMineOwnerGroupAdapter);
            mMineOwnerGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GroupInfoVO vo = mMineOwnerGroupAdapter.getData().get(position);
                    // Group chat ids carry the "group_" prefix; the chat screen receives isGroup
                    // true.
                    ARouter.getInstance().build("/app/im/ChatActivity")
                            .withString("chatId", "group_" + vo.getGroupId())
                            .withString("chatName", vo.getGroupName())
                            .withBoolean("isGroup", true)
                            .withBoolean("chatFrom", true).navigation();
                }
            });
        } else {
            mMineMenulistAdapter = new MineMenulistAdapter();
            rcvMenuList.setAdapter(mMineMenulistAdapter);
            mMineMenulistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ContactVO vo = mMineMenulistAdapter.getData().get(position);
                    // Person chat ids carry the "yihou_" prefix; the chat screen receives isGroup
                    // false.
                    ARouter.getInstance().build("/app/im/ChatActivity")
                            .withString("chatId", "yihou_" + vo.getId())
                            .withString("chatName", vo.getNickname())
                            .withBoolean("isGroup", false)
                            .withBoolean("chatFrom", true).navigation();
                }
            });
        }
        subscribeData();
    }

    /**
     * Starts the first load, then attaches only the observer matching this tab. The result comes
     * back through LiveData, so it still reaches the observer even though the request was sent
     * before the observer was attached.
     */
    public void subscribeData() {
        loadData();
        switch (type) {
            case "好友":
                subscribeFriends();
                break;
            case "粉丝":
                subscribefans();
                break;
            case "偶像":
                subscribeIdo();
                break;
            case "群组":
                subscribeGroup();
                break;
            case "公会":
                break;
        }
        // Any failed request stops the load-more spinner so it does not spin forever, and shows
        // the server message.
        mMineVM.getExceptionLive().observe(this, new Observer<ApiException>() {
            @Override
            public void onChanged(ApiException apiException) {
                UIUtils.toastShortMessage(apiException.getMsg());
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    public void subscribeFriends() {
        mMineVM.getFriendsLive().observe(this, new Observer<List<ContactVO>>() {
            @Override
            public void onChanged(List<ContactVO> list) {
                mSmartRefreshLayout.finishLoadMore();
                // From page 2 on, the new rows are appended to the adapter's current list. On page
                // 1 the result replaces the list. A null list on a later page throws in addAll.
                if (mMineVM.getPage() > 1) {
                    List<ContactVO> data = mMineMenulistAdapter.getData();
                    data.addAll(list);
                    list = data;
                }
                mMineMenulistAdapter.setNewData(list);
            }
        });
    }

    public void subscribefans() {
        mMineVM.getFansLive().observe(this, new Observer<List<ContactVO>>() {
            @Override
            public void onChanged(List<ContactVO> list) {
                mSmartRefreshLayout.finishLoadMore();
                // Unlike the other tabs, an empty or null fans page leaves the list unchanged, so
                // an empty first page keeps whatever was shown before.
                if (list != null && list.size() > 0) {
                    if (mMineVM.getPage() > 1) {
                        List<ContactVO> data = mMineMenulistAdapter.getData();
                        data.addAll(list);
                        list = data;
                    }
                    mMineMenulistAdapter.setNewData(list);
                }
            }
        });
    }

    public void subscribeIdo() {
        mMineVM.getIdolLive().observe(this, new Observer<List<ContactVO>>() {
            @Override
            public void onChanged(List<ContactVO> list) {
                mSmartRefreshLayout.finishLoadMore();
                if (mMineVM.getPage() > 1) {
                    List<ContactVO> data = mMineMenulistAdapter.getData();
                    data.addAll(list);
                    list = data;
                }
                mMineMenulistAdapter.setNewData(list);

            }
        });
    }

    public void subscribeGroup() {
        mMineVM.getGroupLive().observe(this, new Observer<List<GroupInfoVO>>() {
            @Override
            public void onChanged(List<GroupInfoVO> list) {
                mSmartRefreshLayout.finishLoadMore();
                if (mMineVM.getPage() > 1) {
                    List<GroupInfoVO> data = mMineOwnerGroupAdapter.getData();
                    data.addAll(list);
                    list = data;
                }
                mMineOwnerGroupAdapter.setNewData(list);
            }
        });
    }

    /**
     * Any value other than 1 makes setPage increment the page, so -1 here means "next page", not
     * page -1.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mMineVM.setPage(-1);
        loadData();
    }

    /**
     * "公会" and unknown types send no request, so the load-more spinner on that tab is never
     * finished here.
     */
    public void loadData() {
        switch (type) {
            case "好友":
                mMineVM.loadFriends();
                break;
            case "粉丝":
                mMineVM.loadFans();
                break;
            case "偶像":
                mMineVM.loadIdol();
                break;
            case "群组":
                mMineVM.loadGroup();
                break;
            case "公会":
                break;
        }
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
