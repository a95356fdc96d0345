/*
 * Hosts a nearby-users screen: a new IndexFragment replaces the layout_near container, a back
 * button calls onBackPressed, and a filter label opens a popup with three gender choices. Choosing
 * one sets the label's text to that choice's name and posts a FutureEvent on the default EventBus;
 * subscribers, such as NearByUserFra, turn the code into a new query. The popup list and its click
 * handling share mNearFilterPopActions, so the list's order is the menu order. The activity
 * registers with EventBus in initView and unregisters in onDestroy.
 */
package com.alronix.future.view.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseVMActivity;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.UIUtils;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NearByUserActivity extends BaseVMActivity {
    /**
     * Filled once by initPopActions in the order male, female, no limit; the popup adapter and the
     * item-click lookup both index into this same list.
     */
    private List<PopMenuAction> mNearFilterPopActions = new ArrayList<>();
    private ListView mFilterItemList;
    private PopupWindow mFilterPopWindow;
    private PopDialogAdapter mConversationPopAdapter;
    private FrameLayout iv_left;
    private TextView tvFilter;

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        iv_left = findViewById(R.id.iv_left);
        tvFilter = findViewById(R.id.tvFilter);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPop();
            }
        });

        replaceFrgment(new IndexFragment(),R.id.layout_near);

        // Called once per initView; a second call would append three more actions, because the
        // list is only ever added to.
        initPopActions();
    }

    // Event codes: 1252 = male only, 1251 = female only, 1250 = no limit
    private void initPopActions() {
        PopMenuAction maleAction = new PopMenuAction();
        maleAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // The cast holds because showFilterPop's item listener passes the clicked
                // PopMenuAction itself as data.
                NearByUserActivity.this.tvFilter.setText(((PopMenuAction) data).getActionName());
                EventBus.getDefault().post(new FutureEvent(1252, null));
            }
        });
        maleAction.setActionName(getResources().getString(R.string.only_boy));
        PopMenuAction femaleAction = new PopMenuAction();
        femaleAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                NearByUserActivity.this.tvFilter.setText(((PopMenuAction) data).getActionName());
                EventBus.getDefault().post(new FutureEvent(1251, null));
            }
        });
        femaleAction.setActionName(getResources().getString(R.string.only_gril));
        PopMenuAction nonLimitAction = new PopMenuAction();
        nonLimitAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                NearByUserActivity.this.tvFilter.setText(((PopMenuAction) data).getActionName());
                EventBus.getDefault().post(new FutureEvent(1250, null));
            }
        });
        nonLimitAction.setActionName(getResources().getString(R.string.no_limit));
        mNearFilterPopActions.add(maleAction);
        mNearFilterPopActions.add(femaleAction);
        mNearFilterPopActions.add(nonLimitAction);
    }

    private void showFilterPop() {
        // The base y offset is the status bar height plus 50 dp. With a top count of 1 another 50
        // dp is added, and with 2 another 100 dp, so the popup sits below that many stacked top
        // views. For example, a count of 2 gives status bar + 150 dp.
        int offset = ImmersionBar.getStatusBarHeight(this) + UIUtils.getPxByDp(50);
        int count = ((FutureApplication) BaseUtil.getContext()).getTopCount();
        if (count == 0) {
            ((FutureApplication) BaseUtil.getContext()).hideTopView();
        } else if (count == 1) {
            offset += UIUtils.getPxByDp(50);
        } else if (count == 2) {
            offset += UIUtils.getPxByDp(100);
        }

        // The popup, its list and its adapter are built anew on each call, so each tap on the
        // filter label makes a fresh window.
        final View view = LayoutInflater.from(this).inflate(R.layout.pop_menu_filter, null); //提供自定义的弹窗布局文件
        mFilterItemList = view.findViewById(R.id.pop_menu_list);
        mFilterItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position maps straight to mNearFilterPopActions, because the adapter is
                // fed this same list.
                PopMenuAction action = mNearFilterPopActions.get(position);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, action);
                }
                // Dismisses after the action runs, whether or not the action had a listener.
                mFilterPopWindow.dismiss();
            }
        });

        mConversationPopAdapter = new PopDialogAdapter();
        mFilterItemList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mNearFilterPopActions);
        mFilterPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable together with focusable and a non-null background lets a touch outside
        // the window close it.
        mFilterPopWindow.setOutsideTouchable(true);
        mFilterPopWindow.setFocusable(true);
        mFilterPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup is anchored to the top-right of the window, 16 dp in from the right edge and
        // offset pixels down.
        mFilterPopWindow.showAtLocation(tvFilter, Gravity.RIGHT | Gravity.TOP, UIUtils.getPxByDp(16), offset);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_nearbyuser;
    }

    @Override
    protected BaseViewModel initViewModel() {
        return null;
    }

    @Subscribe
    public void onFilterChange(FutureEvent futureEvent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
