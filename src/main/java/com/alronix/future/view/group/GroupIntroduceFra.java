/*
 * Shows the group description page: its top bar gets a title and a back action that pops this
 * fragment instead of finishing the activity.
 */
package com.alronix.future.view.group;

import android.view.View;

import butterknife.BindView;

import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.widget.FutureTopBar;

/**
 * 群描述
 */
public class GroupIntroduceFra extends BaseFragment {

    @BindView(R.id.futureTopBar2)
    FutureTopBar topBar;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // setTitle returns the bar, which lets setLeftClick be chained on it.
        topBar.setTitle(getString(R.string.group_desc)).setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                popFragment();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_group_introduce;
    }
}
