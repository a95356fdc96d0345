/*
 * Shows one item_merit row per Merit. convert binds nothing, so every row looks exactly as the
 * layout inflates it.
 */
package com.alronix.future.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.entity.Merit;

public class MeritAdapter extends BaseQuickAdapter<Merit, BaseViewHolder> {

    public MeritAdapter() {
        super(R.layout.item_merit);
    }

    @Override
    protected void convert(BaseViewHolder helper, Merit item) {

    }
}
