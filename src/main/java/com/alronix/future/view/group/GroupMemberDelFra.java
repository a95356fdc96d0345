/*
 * Member removal screen, reusing the invite layout. The fragment-scoped GroupMemberDelVM owns the
 * group id, paging, search results and the selection; the fragment only forwards user actions and
 * renders its live data. Tapping a row's check area toggles that position, the header strip
 * mirrors the selected list, and the title shows the count. The title's right button deletes all
 * selected members in one call. Paging starts before the observers attach; LiveData hands them the
 * latest value when they do.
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

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.R;
import com.alronix.future.adapter.GroupHeadAdapter;
import com.alronix.future.adapter.GroupMemberDelAdapter;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.view.viewmodel.GroupMemberDelVM;

/**
 * 删除群成员: 勾选成员(上方横条显示已选), 确定后一起移出群
 */
public class GroupMemberDelFra extends BaseVMFragment {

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

    /**
     * The lower list holds the searchable members with check boxes; the upper strip shows the ones
     * picked.
     */
    GroupMemberDelAdapter mMemberAdapter;
    GroupHeadAdapter mHeadAdapter;
    GroupMemberDelVM mDelVM;

    public static GroupMemberDelFra getInstance(long groupId, boolean exclude) {
        GroupMemberDelFra fra = new GroupMemberDelFra();
        Bundle bundle = new Bundle();
        bundle.putLong("groupId", groupId);
        bundle.putBoolean("exclude", exclude);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to this fragment, so the selection and loaded pages go away with it.
        mDelVM = ViewModelProviders.of(this).get(GroupMemberDelVM.class);
        return mDelVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        topBar.setTitle(getString(R.string.group_member_del))
                .setRightText(getString(R.string.sure))
                .setRightTextColor("#FA7A15")
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                        getHoldingActivity().finish();
                    }
                })
                .setRightClick(new FutureTopBar.OnRightClick() {
                    @Override
                    public void clickRight() {
                        // Acts on the selection held by the view model; the fragment passes no
                        // ids.
                        mDelVM.deleteMembers();
                    }
                });
        // 群主不在可删的成员里
        mDelVM.setGroupId(getArguments().getLong("groupId"));
        mDelVM.setExcludeOwner(getArguments().getBoolean("exclude"));

        contactSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Actions delivered without a KeyEvent are skipped; only a key-down of Search or
                // Enter starts a search, and returning false leaves the default handling in place.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH
                        || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyBoardUtils.hideKeyboard(getHoldingActivity());
                    mDelVM.getMembersBySearch(v.getText().toString());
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
                // The search button shows only while there is text; INVISIBLE keeps its space so
                // the field does not shift.
                tvSearch.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.hideKeyboard(getHoldingActivity());
                mDelVM.getMembersBySearch(contactSearch.getText().toString());
            }
        });

        mHeadAdapter = new GroupHeadAdapter();
        recyclerInvite.setAdapter(mHeadAdapter);
        mMemberAdapter = new GroupMemberDelAdapter();
        recyclerMembers.setAdapter(mMemberAdapter);
        mMemberAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // If the view model already reports everything loaded, the footer is closed
                // instead of requesting another page.
                if (mDelVM.getLoadAll().getValue()) {
                    mMemberAdapter.loadMoreEnd(true);
                } else {
                    mDelVM.getPageData();
                }
            }
        }, recyclerMembers);
        mMemberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.layout_check) {
                    // Toggling is by adapter position, so the adapter's data and the view model's
                    // list must keep the same order.
                    mDelVM.togglePosition(position);
                }
            }
        });

        mDelVM.getPageData();
        mDelVM.getListLive().observe(this, data -> {
            // The whole list is replaced on each emission, so paging relies on the view model
            // emitting the accumulated pages.
            mMemberAdapter.setNewData(data);
            mMemberAdapter.loadMoreComplete();
        });
        mDelVM.getLoadAll().observe(this, loadAll -> {
            if (loadAll) {
                // Passing true hides the end-of-list footer entirely.
                mMemberAdapter.loadMoreEnd(true);
            }
        });
        mDelVM.getSelectLive().observe(this, selected -> mHeadAdapter.setNewData(selected));
        // A count of 0 restores the plain title; otherwise the count fills the format string, e.g.
        // 3 selected gives the format with 3.
        mDelVM.getDeleCount().observe(this, count -> topBar.setTitle(count == 0 ? getString(R.string.group_member_del)
                : String.format(getString(R.string.mumDelFormat), count)));
    }

    @Override
    protected int setLayoutId() {
        // Shares the invite screen's layout; the bound view ids above come from it.
        return R.layout.fra_group_member_invite;
    }
}
