// Stand-in for Tencent's older chat UI kit (com.tencent.qcloud.uikit, not served): a vertical list layout
// that skips a layout pass in which the list's data changed under it, instead of crashing.
package com.tencent.qcloud.uikit.business.chat.view.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayout extends LinearLayoutManager {
    public WrapContentLinearLayout(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
