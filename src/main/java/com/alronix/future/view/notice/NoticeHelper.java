/*
 * Holds a RecyclerView and a Context for top notices. setNotice gives the list a vertical
 * LinearLayoutManager while no notices are held, and clear empties the held notice list.
 */
package com.alronix.future.view.notice;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class NoticeHelper {


    private RecyclerView mRecyclerView;
    private Context mContext;



    public NoticeHelper(RecyclerView recyclerView, Context context) {
        mRecyclerView = recyclerView;
        mContext = context;
    }


    private void init() {
        // Skipped when no context was passed, which leaves the RecyclerView's layout manager
        // unchanged.
        if (mContext != null)
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }




    List<TopNoticeBean> mDatas;

    public void setNotice(TopNoticeBean data) {
        if (mDatas == null || mDatas.size() == 0)
            init();
        data.getType();
    }

    /**
    清空通知数据
     **/
    public void clear() {
        if (mDatas != null)
            mDatas.clear();

    }
}
