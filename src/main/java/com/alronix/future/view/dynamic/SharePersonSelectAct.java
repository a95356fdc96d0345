/*
 * Lets the user pick one contact to share a dynamic with and returns that choice to the calling
 * activity. A caller starts it through startForShareDyanmic, and initView then connects the view
 * model's contact LiveData to a list and requests the first contacts. Each load-more gesture
 * requests contacts again. Tapping a row puts that contact's nickname and id into the result and
 * closes the screen.
 */
package com.alronix.future.view.dynamic;

import android.app.Activity;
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
import com.alronix.future.adapter.ContactSubAdapter;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libcommon.widget.statusview.LoadingLayout;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.view.viewmodel.ContactVMPage;
import com.alronix.future.widget.TopSpaceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 动态-选择分享好友
 */
public class SharePersonSelectAct extends FutureBusinessAct {


    //选择好友
    public static final int REQUEST_SELECT_PERSON = 0x99;

    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.recyclerFriends)
    RecyclerView recyclerFriends;

    /**
     * Assigned in initViewModel and used throughout initView, so initViewModel has to run first;
     * item clicks also read its contact list directly.
     */
    ContactVMPage mContactVM;
    /**
     * Created after the observers are registered but before contacts are requested, since the
     * contacts observer calls setNewData on it.
     */
    ContactSubAdapter mAdapter;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @Override
    protected BaseViewModel initViewModel() {
        mContactVM = ViewModelProviders.of(this).get(ContactVMPage.class);
        return mContactVM;
    }

    @Override
    public int getLayout() {
        return R.layout.act_share_select;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    @Override
    public void initView() {

        topBar.setTitle(getString(R.string.select_friends)).setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                // Leaving through the top bar sets no result, so the caller sees RESULT_CANCELED.
                finish();
            }
        });


        // contact list type used when selecting a friend to share with
        mContactVM.setType(2003);
        // With pull-down refresh off, the load-more gesture below is the only way to fetch again;
        // the adapter's own load-more is disabled further down, so only this layout triggers it.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Repeats the initial request with the same empty argument; whatever list the view
                // model then posts reaches the observer below.
                mContactVM.getContacts("");
            }
        });

        mContactVM.getContactsLive().observe(this, new Observer<List<ContactVO>>() {
            @Override
            public void onChanged(@Nullable List<ContactVO> data) {
                // An isBlack list shows the empty state and leaves the adapter untouched;
                // otherwise the whole posted list replaces the adapter data rather than being
                // appended.
                if (ValidateUtil.isBlack(data)) {
                    loadingLayout.showEmpty();
                } else {
                    loadingLayout.showContent();
                    mAdapter.setNewData(data);
                }
                // Runs in both branches so the load-more footer stops its indicator either way.
                refreshLayout.finishLoadMore();
            }
        });

        mContactVM.getLoadAllLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isEnableLoadMore) {
                // Only true is acted on; false leaves the current load-more setting unchanged.
                if (isEnableLoadMore) {
                    refreshLayout.setEnableLoadMore(isEnableLoadMore);
                }
            }
        });

        recyclerFriends.setLayoutManager(new LinearLayoutManager(this));
        recyclerFriends.addItemDecoration(UIHelper.getDefaultVerticalDeco(this));
        mAdapter = new ContactSubAdapter(false);
        recyclerFriends.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mContactVM.getContacts("");
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes the view model's getContactVOS list, not the adapter, so that
                // list must stay in the same order as the data given to setNewData; the caller
                // reads the extras back under user_nick and user_id.
                intent.putExtra("user_nick", mContactVM.getContactVOS().get(position).getNickname());
                intent.putExtra("user_id", mContactVM.getContactVOS().get(position).getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    public static void startForShareDyanmic(Activity activity) {
        // The caller matches REQUEST_SELECT_PERSON in onActivityResult to receive the chosen
        // contact.
        activity.startActivityForResult(new Intent(activity, SharePersonSelectAct.class), REQUEST_SELECT_PERSON);
    }

}
