/*
 * Hosts one group screen per launch, chosen by an integer code: initView reads the code and a
 * group id, builds the matching fragment and adds it to the container. The code and id arrive
 * either as routed fields filled by ARouter injection or, when fromType is left at -1, from the
 * "group" and "group_id" extras that the static launch helpers write. Activity results are passed
 * on to the chosen fragment. An event bus subscription pops the fragment on one event code, so
 * registration in initView is paired with unregistration in onDestroy.
 */
package com.alronix.future.view.group;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.backhandler.BackHandlerHelper;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.view.viewmodel.GroupVM;
import com.alronix.future.widget.TopSpaceView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/app/im/GroupAct")
public class GroupAct extends FutureBusinessAct {

    @Autowired(name = "type")
    public int type;
    @Autowired(name = "groupId")
    public long groupId;
    /**
     * -1 means no routed fromType was supplied; initView then ignores the routed type and groupId
     * and reads the helper extras.
     */
    @Autowired(name = "fromType")
    public int fromType = -1;

    GroupVM mGroupVM;
    BaseFragment mFragment;

    @Override
    protected BaseViewModel initViewModel() {
        mGroupVM = ViewModelProviders.of(this).get(GroupVM.class);
        return mGroupVM;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // Injection must run before the fromType check below, or fromType would still hold its
        // initializer value of -1 on every launch and routed launches would fall back to the
        // helper extras.
        ARouter.getInstance().inject(this);
        if (fromType == -1) {
            // A missing "group" extra falls back to 0x4BA, so an Intent with no extras shows
            // GroupCreateFra.
            type = getIntent().getIntExtra("group", 0x4BA);
        }
        // These codes must match the values the static helpers put under "group"; a code that
        // matches no branch creates no fragment.
        if (type == 0x4BA) {
            //创建群聊
            mFragment = new GroupCreateFra();
        } else if (type == 0x4C4) {
            //我的群聊
            mFragment = new MyGroupsFra();
        } else if (type == 0x4CE) {
            //群聊信息
            if (fromType == -1) {
                // group_id falls back to 0 when the extra is absent; the two branches below read
                // it the same way.
                groupId = getIntent().getLongExtra("group_id", 0);
            }
            mFragment = GroupInfoFra.getInstance(groupId);
        } else if (type == 0x4D8) {
            //群聊设置
            if (fromType == -1) {
                groupId = getIntent().getLongExtra("group_id", 0);
            }
            mFragment = GroupMainSetFra.getInstance(groupId);
        } else if (type == 0x251F) {
            //选择群成员
            if (fromType == -1) {
                groupId = getIntent().getLongExtra("group_id", 0);
            }
            mFragment = GroupMembersFraForSingle.getInstance(groupId);
        }
        addFragment(mFragment, R.id.container);
    }

    /**
     * Starts this activity from the context BaseUtil returns and adds FLAG_ACTIVITY_NEW_TASK,
     * which Android requires when the starting context is not an Activity. Each helper below
     * differs only in its code and, for group-specific screens, the group id.
     */
    public static void createGroup() {
        BaseUtil.getContext().startActivity(new Intent(BaseUtil.getContext(), GroupAct.class)
                .putExtra("group", 0x4BA)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    public static void showGroups() {
        BaseUtil.getContext().startActivity(new Intent(BaseUtil.getContext(), GroupAct.class)
                .putExtra("group", 0x4C4)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void showGroupSet(long id) {
        BaseUtil.getContext().startActivity(new Intent(BaseUtil.getContext(), GroupAct.class)
                .putExtra("group", 0x4D8)
                .putExtra("group_id", id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void showGroupInfo(long id) {
        BaseUtil.getContext().startActivity(new Intent(BaseUtil.getContext(), GroupAct.class)
                .putExtra("group", 0x4CE)
                .putExtra("group_id", id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    public static void showGroupMemberChoose(long id) {
        BaseUtil.getContext().startActivity(new Intent(BaseUtil.getContext(), GroupAct.class)
                .putExtra("group", 0x251F)
                .putExtra("group_id", id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on by hand so the hosted fragment sees the results of requests
        // started through this activity, such as GroupCreateFra's image picker with request code
        // 6002.
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onNoticeChagne(FutureEvent event) {
        // Only event code 0x251E pops the top fragment; other FutureEvent codes are ignored here.
        if (event.getCode() == 0x251E) {
            popFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when BackHandlerHelper reports that nothing handled the
        // press.
        if (!BackHandlerHelper.handleBackPress(this)) {
            finish();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_container;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }


    @Override
    public boolean isNeedTop() {
        return false;
    }
}
