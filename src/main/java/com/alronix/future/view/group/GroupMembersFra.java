/*
 * Screen listing a group's members with search, paging, manager setting and profile links.
 * initView reads the group id and exclude flag from the arguments, passes them to GroupMemberVM,
 * builds the adapter, loads the first page and then subscribes to the list and load-all LiveData.
 * Taps call the view model (search, next page, setManager) or open a profile; list updates come
 * back through the observers. The view model and the observers are scoped to this fragment, and
 * the layout is shared with the invite screen.
 */
package com.alronix.future.view.group;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.adapter.GroupUserAdapter;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.vo.GroupUserVO;
import com.alronix.future.view.viewmodel.GroupMemberVM;

import java.util.List;

public class GroupMembersFra extends BaseVMFragment {

    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.recycler_members)
    RecyclerView recyclerMembers;
    @BindView(R.id.recycler_invite)
    RecyclerView recyclerInvite;
    @BindView(R.id.contact_search)
    EditText contactSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    long groupId;
    GroupUserAdapter mGroupUserAdapter;
    GroupMemberVM mGroupMemberVM;


    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to this fragment, so each member screen gets its own view model, dropped along
        // with the fragment.
        mGroupMemberVM = ViewModelProviders.of(this).get(GroupMemberVM.class);
        return mGroupMemberVM;
    }

    /**
     * The only factory shown that supplies arguments; initView reads both values and needs the
     * arguments to be present.
     */
    public static GroupMembersFra getInstance(long groupId, boolean exclude) {
        GroupMembersFra fra = new GroupMembersFra();
        Bundle bundle = new Bundle();
        bundle.putLong("groupId", groupId);
        bundle.putBoolean("exclude", exclude);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        topBar.setTitle(getString(R.string.group_member_list))
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                        // Back pops this fragment instead of finishing the activity.
                        popFragment();
                    }
                });
        // The shared invite layout is adapted here: the selected-heads strip is hidden and the
        // search area shown.
        recyclerInvite.setVisibility(View.GONE);
        view.findViewById(R.id.layout_search).setVisibility(View.VISIBLE);

        groupId = getArguments().getLong("groupId");

        initSearch();

        mGroupMemberVM.setGroupId(groupId);
        // Must run before initGroupUsers, which picks the adapter item type from isExclude.
        mGroupMemberVM.setExcludeOwner(getArguments().getBoolean("exclude"));
        initGroupUsers();
        // Requested before subscribeData; LiveData delivers its latest value on subscription, so
        // an early result is not lost.
        mGroupMemberVM.getPageData();
        subscribeData();
    }

    private void initSearch() {
        contactSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only a SEARCH or ENTER key-down triggers a search; null-event editor actions are
                // ignored, and returning false leaves the action unconsumed.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH
                        || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyBoardUtils.hideKeyboard(getHoldingActivity());
                    search(view.getText().toString());
                }
                return false;
            }
        });
        contactSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search button appears only while the box has text.
                if (TextUtils.isEmpty(contactSearch.getText().toString())) {
                    tvSearch.setVisibility(View.INVISIBLE);
                } else {
                    tvSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.hideKeyboard(getHoldingActivity());
                search(contactSearch.getText().toString());
            }
        });
    }

    private void search(String s) {
        mGroupMemberVM.search(s);
    }

    private void initGroupUsers() {
        // item type: 0 when the owner is excluded, 2 shows the manager setting
        mGroupUserAdapter = new GroupUserAdapter(mGroupMemberVM.isExclude() ? 0 : 2);
        recyclerMembers.setAdapter(mGroupUserAdapter);

        mGroupUserAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ends the footer once every page is loaded; otherwise fetches the next page.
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
                // Only taps on the tvSet child act, passing the adapter position to the view
                // model.
                if (view.getId() == R.id.tvSet) {
                    mGroupMemberVM.setManager(position);
                }
            }
        });

        mGroupUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                long userId = mGroupUserAdapter.getData().get(position).getUserId();

                // The user id is compared as a string with the stored user_id, so tapping your own
                // row does nothing; any other row opens the profile route with that id.
                if (!String.valueOf(userId).equals(FutureApplication.getSpUtils().getString("user_id"))) {
                    ARouter.getInstance().build("/app/act/profile")
                            .withLong("userId", userId)
                            .navigation();
                }
            }
        });
    }


    private void subscribeData() {

        mGroupMemberVM.getListLive().observe(this, new Observer<List<GroupUserVO>>() {
            @Override
            public void onChanged(@Nullable List<GroupUserVO> data) {
                // Each emission replaces the full list and clears the loading state for the next
                // page request.
                mGroupUserAdapter.setNewData(data);
                mGroupUserAdapter.loadMoreComplete();
            }
        });

        mGroupMemberVM.getLoadAll().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Unlike the invite screen, load-more is not disabled here; the listener's
                // load-all check keeps ending it.
                if (aBoolean) {
                    mGroupUserAdapter.loadMoreEnd(true);
                }
            }
        });

    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        // Observers live and die with this fragment, matching the view model's scope.
        return this;
    }

    @Override
    protected int setLayoutId() {
        // Reuses the invite screen's layout, which is why initView hides recyclerInvite.
        return R.layout.fra_group_member_invite;
    }
}
