/*
 * Hosts MyGroupsFra under a title bar whose back button finishes the activity; the page itself has
 * no view model.
 */
package com.alronix.future.view.group;

import butterknife.BindView;

import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.widget.TopSpaceView;

/**
 * 我的群聊: 标题栏下放群聊列表(MyGroupsFra)
 */
public class MyGroupsAct extends FutureBusinessAct {
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.top_view)
    TopSpaceView topView;

    @Override
    public int getLayout() {
        return R.layout.act_my_groups;
    }

    @Override
    public void initView() {
        topBar.setTitle(getString(R.string.group_chats)).setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                finish();
            }
        });
        // The list and all its data live in the fragment.
        addFragment(new MyGroupsFra(), R.id.container);
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Null because the activity has no view model of its own.
        return null;
    }

    @Override
    public boolean isNeedTop() {
        // Paired with getTopSpaceView: this page reports that it needs the top space and hands
        // over its top_view.
        return true;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return topView;
    }
}
