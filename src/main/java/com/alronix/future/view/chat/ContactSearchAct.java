/*
 * Search screen for either contacts or the members of one group, chosen by whether the launching
 * intent carries a group_id extra. initView wires the input field, the search button and the
 * keyboard, then attaches one of two adapters to recyclerResult. search() stores the query, resets
 * the view model's page to 1 and asks ContactVMPage for results. The view model's LiveData streams
 * feed results back: contact and member lists replace the adapter data, and the load-all flag ends
 * paging. Load-more requests reuse searchContent, so paging continues the last submitted query.
 */
package com.alronix.future.view.chat;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.adapter.GroupUserAdapter;
import com.alronix.future.adapter.SearchAdapter;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.GroupUserVO;
import com.alronix.future.view.viewmodel.ContactVMPage;
import com.alronix.future.widget.TopSpaceView;

import java.util.List;

public class ContactSearchAct extends FutureBusinessAct {
    @BindView(R.id.cancelSearch)
    TextView                  cancelSearch;
    @BindView(R.id.recycle_history)
    RecyclerView              recycleHistory;
    @BindView(R.id.recycler_result)
    RecyclerView              recyclerResult;
    @BindView(R.id.contact_search)
    EditText                  contactSearch;
    @BindView(R.id.tvSearch)
    TextView                  tvSearch;
    /**
     * initView creates only one of these two adapters, picked by the group_id extra; the other
     * stays null.
     */
    GroupUserAdapter          mGroupUserAdapter;
    SearchAdapter             searResultAdapter;
    ContactVMPage             mContactVM;
    /**
     * Last query passed to search(); the load-more callbacks reuse it so later pages match the
     * first.
     */
    String                    searchContent;
    int                       type;

    @Override
    protected BaseViewModel initViewModel() {
        // ViewModelProviders scopes the model to this activity, and the same instance is returned
        // to the base class.
        mContactVM = ViewModelProviders.of(this).get(ContactVMPage.class);
        return mContactVM;
    }

    @Override
    public void initView() {
        // Falls back to 2001 when the extra is absent; the value is handed straight to the view
        // model.
        type = getIntent().getIntExtra("subcontact", 2001);
        mContactVM.setType(type);
        recyclerResult.setLayoutManager(new LinearLayoutManager(this));
        recyclerResult.addItemDecoration(UIHelper.getDefaultVerticalDeco(this));
        findViewById(R.id.cancelSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.hideKeyboard(ContactSearchAct.this);
                finish();
            }
        });
        // Focus is requested at once, but the keyboard is opened 300 ms later from a Handler bound
        // to the current thread's looper.
        contactSearch.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtils.showkeyBoard(ContactSearchAct.this, contactSearch);
            }
        }, 300);

        contactSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a key-down of Search or Enter triggers a search; editor actions that arrive
                // with a null event are ignored here.
                if (event != null &&
                        (((event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN)
                )
                ) {
                    //当手机弹出的是字母拼写键盘时  对应的是键盘的Search键
                    //当手机弹出的是九宫格拼写键盘时   对应的是键盘的 Enter 键
                    KeyBoardUtils.hideKeyboard(ContactSearchAct.this);
                    String inputStr = v.getText().toString();
                    search(inputStr);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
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
                // INVISIBLE rather than GONE keeps the search button's space in the layout, so the
                // row does not shift as text appears or is cleared.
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
                KeyBoardUtils.hideKeyboard(ContactSearchAct.this);
                search(contactSearch.getText().toString());
            }
        });
        // When the view model reports that everything is loaded, paging stops on whichever adapter
        // exists; passing true to loadMoreEnd hides the load-more footer.
        mContactVM.getLoadAllLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    if (searResultAdapter != null) {
                        searResultAdapter.loadMoreEnd(true);
                    }
                    if (mGroupUserAdapter != null) {
                        mGroupUserAdapter.loadMoreEnd(true);
                    }
                }
            }
        });

        // The same group_id check decides the branch in search(), so the adapter chosen here
        // matches the fetch made there.
        if (getIntent().hasExtra("group_id")) {//群成员搜索
            ((EditText) findViewById(R.id.contact_search)).setHint("请输入ID或昵称");
            mGroupUserAdapter = new GroupUserAdapter(2);
            // Load-more fetches the next page of members for the stored query; the group id falls
            // back to 0 only if the extra were absent.
            mGroupUserAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mContactVM.getGorupMembers(searchContent, getIntent().getLongExtra("group_id", 0));
                }
            }, recyclerResult);
            recyclerResult.setAdapter(mGroupUserAdapter);
            mGroupUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping your own entry does nothing: the member's numeric id is turned into
                    // a string and compared with the stored user_id, so id 42 becomes "42" and
                    // matches a stored "42".
                    if (String.valueOf(mGroupUserAdapter.getData().get(position).getUserId()).equals(FutureApplication.getSpUtils().getString("user_id"))) {
                        return;
                    }
                    ARouter.getInstance().build("/app/act/profile")
                            .withLong("userId", mGroupUserAdapter.getData().get(position).getUserId())
                            .navigation();
                }
            });
        } else {//联系人
            searResultAdapter = new SearchAdapter();
            searResultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mContactVM.getContacts(searchContent);
                }
            }, recyclerResult);

            recyclerResult.setAdapter(searResultAdapter);
            searResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Here the id is read from the view model's contact list at the tapped
                    // position rather than from the adapter, with the same self check as the
                    // member list.
                    if (String.valueOf(mContactVM.getContactVOS().get(position).getId()).equals(FutureApplication.getSpUtils().getString("user_id"))) {
                        return;
                    }
                    ARouter.getInstance().build("/app/act/profile")
                            .withLong("userId", mContactVM.getContactVOS().get(position).getId())
                            .navigation();
                }
            });
        }


        // Each emission replaces the whole list through setNewData, then clears the loading state
        // so another page can be requested.
        mContactVM.getContactsLive().observe(this, new Observer<List<ContactVO>>() {
            @Override
            public void onChanged(@Nullable List<ContactVO> contactVOS) {
                searResultAdapter.setNewData(contactVOS);
                searResultAdapter.loadMoreComplete();
            }
        });
        mContactVM.getMembersLive().observe(this, new Observer<List<GroupUserVO>>() {
            @Override
            public void onChanged(@Nullable List<GroupUserVO> groupUserVOS) {
                mGroupUserAdapter.setNewData(groupUserVOS);
            }
        });
    }

    /**
     * Starts a fresh query: page 1 is set before fetching, so results begin from the top instead
     * of continuing an earlier query's paging. The group branch wins when both extras are present;
     * with neither extra nothing is fetched.
     */
    private void search(String inputStr) {
        if (getIntent().hasExtra("group_id")) {
            searchContent = inputStr;
            mContactVM.setCurPage(1);
            mContactVM.getGorupMembers(searchContent, getIntent().getLongExtra("group_id", 0));
        } else if (getIntent().hasExtra("subcontact")) {
            searchContent = inputStr;
            mContactVM.setCurPage(1);
            mContactVM.getContacts(searchContent);
        }
    }

    /**
     * No top space is used, which matches getTopSpaceView returning null.
     */
    @Override
    public boolean isNeedTop() {
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.act_contact_search;
    }


    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    /**
     * On each ACTION_DOWN, KeyBoardUtils.shouldHideInput decides from the focused view and the
     * touch whether to close the keyboard. The event is then passed to super in every case, so the
     * tap still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.shouldHideInput(v, ev)) {
                KeyBoardUtils.hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
