/*
 * Shows the current user's past search terms as wrapping tags and lets the user pick one or clear
 * them all. initView builds the list, subscribes to that user's history from LocalSearchHistoryDS
 * and feeds each emitted list into SearchTagAdapter. A tapped tag's text goes to the
 * HistoryTagListener set by the host, and the clear button deletes every entry through DBThread.
 * The subscription is held in the disposable field until onDestroy disposes it.
 */
package com.zego.chatroom.demo;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.RxTransfromer;
import com.alronix.future.libdata.DBThread;
import com.alronix.future.libdata.datasource.local.LocalSearchHistoryDS;
import com.alronix.future.libdata.persistent.db.FutureRoomDataBase;
import com.alronix.future.libdata.vo.LocalSearchVO;
import com.zego.chatroom.demo.adapter.SearchTagAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class FraSearchHistory extends BaseVMFragment {
    RecyclerView mRecycerHistory;
    SearchTagAdapter mSearchTagAdapter;
    LocalSearchHistoryDS mLocalSearchHistoryDS;
    Disposable disposable;
    HistoryTagListener mHistoryTagListener;

    /**
     * Callback for the host screen; it receives the content string of the tapped history tag.
     */
    public interface HistoryTagListener{
        void onHistoryTagClick(String history);
    }

    public void setHistoryTagListener(HistoryTagListener historyTagListener) {
        mHistoryTagListener = historyTagListener;
    }

    /**
     * No view model or lifecycle owner is supplied; the history comes straight from
     * LocalSearchHistoryDS.
     */
    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return null;
    }

    @Override
    protected BaseViewModel initViewModel() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_search_history;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mRecycerHistory = (RecyclerView)view.findViewById(R.id.recycler_history);
        // Flexbox rows wrap tags of different widths onto new lines instead of stacking them in
        // one column.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        //方向 主轴为水平方向，起点在左端
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent( JustifyContent.FLEX_START);
        mRecycerHistory.setLayoutManager(flexboxLayoutManager);
        mSearchTagAdapter = new SearchTagAdapter();
        mRecycerHistory.setAdapter(mSearchTagAdapter);

        mLocalSearchHistoryDS = new LocalSearchHistoryDS(FutureRoomDataBase.getInstance(BaseUtil.getContext()).searchHistoryDao());
        // The history is scoped to the user id stored under the key user_id, read through
        // BaseApplication.getSPUtils().
        String userId = BaseApplication.getSPUtils().getString("user_id");
        // Each list the Flowable emits replaces the adapter's data in full; the Disposable is kept
        // so onDestroy can end the subscription.
        disposable = mLocalSearchHistoryDS.getLocalHistory(userId).compose(RxTransfromer.applyFlowable())
                .subscribe(new Consumer<List<LocalSearchVO>>() {
            @Override
            public void accept(List<LocalSearchVO> localSearchVOS) throws Exception {
                mSearchTagAdapter.setNewData(localSearchVOS);
            }
        });

        mSearchTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are dropped when no listener has been set.
                if(mHistoryTagListener != null){
                    mHistoryTagListener.onHistoryTagClick(mSearchTagAdapter.getData().get(position).getContent());
                }
            }
        });

        view.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete is handed to DBThread.executeTask instead of running directly in the
                // click handler.
                DBThread.executeTask(new Runnable() {
                    @Override
                    public void run() {
                        mLocalSearchHistoryDS.dleteAllSearch();
                    }
                });
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guard for the case where initView never ran and no subscription exists.
        if(disposable != null){
            disposable.dispose();
        }
    }
}
