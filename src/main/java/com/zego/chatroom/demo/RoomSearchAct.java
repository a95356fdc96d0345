/*
 * Shows a search screen whose container first holds a history fragment and, after the first
 * non-empty query, a results fragment obtained through ARouter. Queries come from the keyboard
 * search or enter key, the search text button, or a tapped history tag, and all three meet in
 * search(). Each accepted query also updates the results fragment and is saved as a history record
 * through DBThread. The search button is visible only while the box holds text.
 */
package com.zego.chatroom.demo;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.backhandler.BackHandlerHelper;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.base.BaseVMActivity;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.ViewUtils;
import com.alronix.future.libdata.DBThread;
import com.alronix.future.libdata.datasource.local.LocalSearchHistoryDS;
import com.alronix.future.libdata.persistent.db.FutureRoomDataBase;
import com.alronix.future.libdata.vo.LocalSearchVO;

@Route(path = "/chatroom/searchAct")
public class RoomSearchAct extends BaseVMActivity implements FraSearchHistory.HistoryTagListener {
    EditText contactSearch;
    TextView tvCancel;
    TextView tvSearch;
    BaseFragment mFragment;
    /**
     * Holds the first accepted query and is not changed afterwards; search() uses its emptiness to
     * decide whether the results fragment still has to replace the history fragment.
     */
    String searchContent;
    /**
     * Created on the first accepted search and reused for later history inserts.
     */
    private LocalSearchHistoryDS mLocalSearchHistoryDS;

    @Override
    public int getLayout() {
        return R.layout.act_room_search;
    }

    @Override
    protected BaseViewModel initViewModel() {
        return null;
    }

    @Override
    public void initView() {
        findView();
        // The history fragment reports tag taps back through onHistoryTagClick, which runs the
        // same search as typed input.
        mFragment = new FraSearchHistory();
        ((FraSearchHistory) mFragment).setHistoryTagListener(this);
        addFragment(mFragment, R.id.search_container);
    }

    private void findView() {
        contactSearch = (EditText) getView(R.id.contact_search);
        contactSearch.setHint("房间搜索/用户搜索");
        tvCancel = (TextView) getView(R.id.tv_cancel);
        tvSearch = (TextView) getView(R.id.tvSearch);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contactSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Acts only on a key event for the search or enter key in its down phase; editor
                // actions that arrive without an event do nothing here, and returning false leaves
                // the default handling in place.
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            KeyBoardUtils.hideKeyboard(RoomSearchAct.this);
                            search(v.getText().toString());
                        }
                    }
                }
                return false;
            }
        });
        contactSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses INVISIBLE rather than GONE, so the button keeps its space in the layout.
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
                KeyBoardUtils.hideKeyboard(RoomSearchAct.this);
                search(contactSearch.getText().toString());
            }
        });
    }

    private void search(String searchContent) {
        // The whole search, history insert included, is skipped unless ViewUtils.isFastClick()
        // returns true; empty text is ignored as well.
        if (ViewUtils.isFastClick()) {
            if (TextUtils.isEmpty(searchContent)) {
                return;
            }

            // First query: the results fragment is built with the query as its searchKey argument
            // and swapped into the container; later queries cast the current fragment to
            // FraSerachIdnex and pass the new text in, so by then mFragment must be that fragment.
            if (TextUtils.isEmpty(this.searchContent)) {
                this.searchContent = searchContent;
                mFragment = (BaseFragment) ARouter.getInstance().build("/chatroom/searchIndex").withString("searchKey", searchContent).navigation();
                replaceFrgment(mFragment, R.id.search_container);
            } else {
                ((FraSerachIdnex) mFragment).setSearchContent(searchContent);
            }
            if (mLocalSearchHistoryDS == null) {
                mLocalSearchHistoryDS = new LocalSearchHistoryDS(FutureRoomDataBase.getInstance(BaseUtil.getContext()).searchHistoryDao());
            }
            // The record pairs the query with the user id read from shared preferences and the
            // current time in milliseconds; the insert is handed to DBThread rather than run in
            // the click handler.
            LocalSearchVO localSearchVO = new LocalSearchVO();
            localSearchVO.setUserId(BaseApplication.getSPUtils().getString("user_id"));
            localSearchVO.setContent(searchContent);
            localSearchVO.setCreateTime(System.currentTimeMillis());
            DBThread.executeTask(new Runnable() {
                @Override
                public void run() {
                    mLocalSearchHistoryDS.insertHistory(localSearchVO);
                }
            });
        }
    }

    @Override
    public void onHistoryTagClick(String s) {
        search(s);
    }

    @Override
    public void onBackPressed() {
        // Finishes only when BackHandlerHelper reports that nothing in this activity consumed the
        // back press.
        if (!BackHandlerHelper.handleBackPress(this)) {
            finish();
        }
    }
}
