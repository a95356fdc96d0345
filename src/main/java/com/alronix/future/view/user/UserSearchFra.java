/*
 * One search tab that serves both people and group search, chosen by the type argument given to
 * getInstance. initView sets up the input field for that type and starts a search from the
 * keyboard's search or enter key, or from the tvSearch button. The button is shown only while the
 * field has text. Searches go to SearchVM, which is fetched from the holding activity, so both
 * tabs share it. Its group and user LiveData fill a RecyclerView, and tapping a result opens the
 * group info or the user's profile.
 */
package com.alronix.future.view.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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
import com.alronix.future.R;
import com.alronix.future.adapter.ContactSubAdapter;
import com.alronix.future.adapter.GroupSerchAdapter;
import com.alronix.future.base.BaseStatusFra;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.GroupSearchVO;
import com.alronix.future.view.group.GroupAct;
import com.alronix.future.view.viewmodel.SearchVM;

import java.util.List;

public class UserSearchFra extends BaseStatusFra {
    @BindView(R.id.contact_search)
    EditText contactSearch;
    @BindView(R.id.recycler_users)
    RecyclerView recyclerUsers;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    /**
     * Created lazily by the result observers; at most one of the two is ever set in an instance,
     * since each observer returns early for the other type.
     */
    GroupSerchAdapter mGroupSearchAdapter;
    ContactSubAdapter mUserSearchAdapter;

    SearchVM mSearchVM;
    /**
     * Read from the arguments in initView: 1 means group search, and any other value means user
     * search.
     */
    int mType;
    @Override
    public int getWrapperResId() {
        return R.id.loading_layout;
    }

    /**
     * The type travels in the arguments bundle, so it is still there when the system recreates the
     * fragment from saved state.
     */
    public static UserSearchFra getInstance(int type) {
        UserSearchFra fra = new UserSearchFra();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_user_search;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Requires the arguments set by getInstance; a fragment created any other way has none.
        mType = getArguments().getInt("type");
        if(mType == 0){
            contactSearch.setHint("请输入ID或昵称");
        }else if(mType == 1){
            contactSearch.setHint("请输入完整群号");
            // Group search takes a full group number, so input is limited to digits; type 0 keeps
            // the layout's input type.
            contactSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        contactSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a key event with SEARCH or ENTER on ACTION_DOWN starts a search, so the up
                // event of the same press does not search again; a null event starts nothing.
                if(event != null && (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyBoardUtils.hideKeyboard(getHoldingActivity());
                    search(v.getText().toString());
                }
                // Returning false leaves the action unconsumed, so the field's default handling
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
                String content = contactSearch.getText().toString();
                if(TextUtils.isEmpty(content)){
                    // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                    // shift when the first character is typed or the last one deleted.
                    tvSearch.setVisibility(View.INVISIBLE);
                }else{
                    tvSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the key path, but the text is read from the field itself rather
                // than from the event's view.
                KeyBoardUtils.hideKeyboard(getHoldingActivity());
                search(contactSearch.getText().toString());
            }
        });
        // Both observers are registered whatever mType is, with the activity as owner, and each
        // ignores results that do not match mType. On the first result an adapter is created and
        // attached to recyclerUsers; later results only replace its data.
        mSearchVM.getGroupsLive().observe(getLifecycleOwner(), new Observer<List<GroupSearchVO>>() {
            @Override
            public void onChanged(@Nullable List<GroupSearchVO> groupSearchVOS) {
                if(mType != 1) return;
                mLoadingLayout.showContent();
                // The adapter is made on the first group result only; the click listener reads the
                // adapter's current data, so clicks follow whatever setNewData last supplied.
                if(mGroupSearchAdapter == null){
                    mGroupSearchAdapter = new GroupSerchAdapter();
                    mGroupSearchAdapter.setEnableLoadMore(false);
                    recyclerUsers.setAdapter(mGroupSearchAdapter);
                    mGroupSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Opens the group info screen for the id at the clicked position.
                            GroupAct.showGroupInfo(mGroupSearchAdapter.getData().get(position).getId());
                        }
                    });
                }
                mGroupSearchAdapter.setNewData(groupSearchVOS);
            }
        });
        mSearchVM.getUserSearchLive().observe(getLifecycleOwner(), new Observer<List<ContactVO>>() {
            @Override
            public void onChanged(@Nullable List<ContactVO> data) {
                if(mType == 1) return;
                mLoadingLayout.showContent();
                // The adapter is made on the first user result only; later results just replace
                // its data below.
                if(mUserSearchAdapter == null){
                    mUserSearchAdapter = new ContactSubAdapter(false);
                    mUserSearchAdapter.setEnableLoadMore(false);
                    recyclerUsers.setAdapter(mUserSearchAdapter);
                    mUserSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Opens the profile route with the clicked contact's id as the long
                            // extra userId.
                            ARouter.getInstance().build("/app/act/profile")
                                    .withLong("userId", mUserSearchAdapter.getData().get(position).getId())
                                    .navigation();
                        }
                    });
                }
                mUserSearchAdapter.setNewData(data);
            }
        });
    }

    private void search(String keyword){
        // Type 1 goes to the group search and every other type to the user search; the keyword is
        // passed on unchanged, even when empty.
        if(mType == 1){ //找群
            mSearchVM.searcGroup(keyword);
        }else{
            mSearchVM.searchUser(keyword);
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected BaseViewModel initViewModel() {
        // Scoping to the holding activity gives both tabs the same SearchVM instance, which is why
        // each observer filters results by mType.
        mSearchVM = ViewModelProviders.of(getHoldingActivity()).get(SearchVM.class);
        return mSearchVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        // The observers follow the activity's lifecycle rather than the fragment's, so they stay
        // registered while the pager adapter hides this page.
        return getHoldingActivity();
    }
}
