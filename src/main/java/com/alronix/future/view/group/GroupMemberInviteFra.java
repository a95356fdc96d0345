/*
 * Screen for picking contacts to invite into a group: a searchable, paged contact list with
 * checkboxes, a strip of selected heads, and a top bar that shows the selection count and sends
 * the invite. initView sets up the views, hands the group id to GroupMemberInviteVM, requests the
 * first page and then subscribes to the view model's LiveData. User actions only call the view
 * model (search, toggle, next page, invite); list, selection, count and completion changes come
 * back through the observers in subscribeData. The view model and the observers are both tied to
 * the holding activity rather than to this fragment.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.R;
import com.alronix.future.adapter.ContactSubAdapter;
import com.alronix.future.adapter.GiftHeadAdapter;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.BackgroundTasks;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.view.viewmodel.GroupMemberInviteVM;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupMemberInviteFra extends BaseVMFragment {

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

    ContactSubAdapter mGroupUserAdapter;
    GiftHeadAdapter mGiftHeadAdapter;
    GroupMemberInviteVM mGroupInviteVM;

    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to the holding activity, so any fragment of that activity asking for
        // GroupMemberInviteVM gets this same instance and its state.
        mGroupInviteVM = ViewModelProviders.of(getHoldingActivity()).get(GroupMemberInviteVM.class);
        return mGroupInviteVM;
    }

    /**
     * Stores the group id and exclude flag as arguments; initView reads the group id back from
     * them.
     */
    public static GroupMemberInviteFra getInstance(long groupId, boolean exclude) {
        GroupMemberInviteFra fra = new GroupMemberInviteFra();
        Bundle bundle = new Bundle();
        bundle.putLong("groupId", groupId);
        bundle.putBoolean("exclude", exclude);
        fra.setArguments(bundle);
        return fra;
    }

    /**
     * Creates the fragment without arguments, so initView passes no group id to the view model.
     */
    public static GroupMemberInviteFra getInstance() {
        return new GroupMemberInviteFra();
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        // The observers in subscribeData use this owner, so they stay registered for the
        // activity's lifecycle, matching the view model's scope.
        return getHoldingActivity();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        topBar.setTitle(getString(R.string.group_member_invite))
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
                        // Sends the invite for the current selection; the outcome arrives through
                        // getInviteLive.
                        mGroupInviteVM.inviteUsers();
                    }
                });

        if (getArguments() != null) {
            mGroupInviteVM.setGroupId(getArguments().getLong("groupId"));
        }

        initSearch();
        initUserList();
        initHead();

        // The first page is requested before subscribing; LiveData hands its latest value to a new
        // observer, so a result set before subscribeData still reaches the adapter.
        mGroupInviteVM.getPageData();
        subscribeData();



    }

    private void initSearch() {
        contactSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only a SEARCH or ENTER key press with ACTION_DOWN triggers a search; editor
                // actions delivered with a null KeyEvent do nothing here.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH
                        || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyBoardUtils.hideKeyboard(getHoldingActivity());
                    search(view.getText().toString());
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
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
                // The search button shows only while the box has text; INVISIBLE keeps its layout
                // space, so the field does not shift.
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
                // Same search as the keyboard path, using the box's current text.
                search(contactSearch.getText().toString());
            }
        });
    }

    private void search(String s) {
        mGroupInviteVM.getUserBySearch(s);
    }

    private void initHead() {
        mGiftHeadAdapter = new GiftHeadAdapter();
        recyclerInvite.setAdapter(mGiftHeadAdapter);
    }

    private void initUserList() {
        mGroupUserAdapter = new ContactSubAdapter(true);
        recyclerMembers.setAdapter(mGroupUserAdapter);

        mGroupUserAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When the view model reports every page loaded, the footer is ended instead of
                // requesting another page.
                if (mGroupInviteVM.getLoadAll().getValue()) {
                    mGroupUserAdapter.loadMoreEnd(true);
                } else {
                    mGroupInviteVM.getPageData();
                }
            }
        }, recyclerMembers);

        mGroupUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.layout_check) {
                    if (mGroupUserAdapter.getData().get(position).isJoinGroup()) {
                        // 群成员禁止点击
                        return;
                    }
                    // Toggles selection by adapter position; the new selection comes back through
                    // getSelectLive into the head strip.
                    mGroupInviteVM.togglePosition(position);
                }
            }
        });
    }


    private void subscribeData() {

        mGroupInviteVM.getSelectLive().observe(getLifecycleOwner(), new Observer<List<ContactVO>>() {
            @Override
            public void onChanged(@Nullable List<ContactVO> newData) {
                // Replaces the head strip's data with the whole selected list on each change.
                mGiftHeadAdapter.setNewData(newData);
            }
        });
        mGroupInviteVM.getInviteLive().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a true result acts; the activity finishes 300 ms after the success toast is
                // posted.
                if (aBoolean) {
                    UIUtils.toastLongMessage(getString(R.string.invite_ok));
                    BackgroundTasks.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getHoldingActivity().finish();
                        }
                    }, 300);
                }
            }
        });

        mGroupInviteVM.getInviteCount().observe(getLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {

                // With nothing selected the plain title is shown; otherwise the count fills the
                // format string, e.g. 3 gives mumInviteFormat formatted with 3.
                if (integer == 0) {
                    topBar.setTitle(getString(R.string.group_member_invite));
                } else {
                    topBar.setTitle(String.format(getString(R.string.mumInviteFormat), integer));
                }

            }
        });

        mGroupInviteVM.getListLive().observe(getLifecycleOwner(), new Observer<List<ContactVO>>() {
            @Override
            public void onChanged(@Nullable List<ContactVO> contactVOS) {
                // Each emission replaces the whole list, and loadMoreComplete clears the loading
                // state so scrolling to the end can request the next page.
                mGroupUserAdapter.setNewData(contactVOS);
                mGroupUserAdapter.loadMoreComplete();
            }
        });

        mGroupInviteVM.getLoadAll().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {

                if (aBoolean) {
                    mGroupUserAdapter.loadMoreEnd(true);
                    // Once all pages are in, load-more is switched off entirely, so the listener
                    // in initUserList is no longer called.
                    mGroupUserAdapter.setEnableLoadMore(false);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Posts a FutureEvent with code 9700 and no payload on the default EventBus whenever this
        // fragment is destroyed.
        EventBus.getDefault().post(new FutureEvent(9700, null));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_group_member_invite;
    }
}
