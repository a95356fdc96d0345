/*
 * Group settings screen. On start it asks GroupVM for the group home data; bindView then fills the
 * member grid, nickname and role-dependent controls and hands the same data to GroupModifyVM. Both
 * view models come from the holding activity, so the edit fragments added into the same container
 * share one state with this page, and renames or intro edits flow back through GroupModifyVM's
 * live data. Switches send changes at once, and the quit button destroys or leaves the group; the
 * operate result then finishes the activity.
 */
package com.alronix.future.view.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.alronix.future.R;
import com.alronix.future.adapter.GroupMemberAdatepr;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.vo.GroupHomeVO;
import com.alronix.future.view.viewmodel.GroupModifyVM;
import com.alronix.future.view.viewmodel.GroupVM;

/**
 * 群聊设置: 成员格子(邀请、删除)、群名称、我的群昵称、群介绍、消息免打扰、全员禁言、退出或解散。
 * 用所在 activity 的 GroupVM 和 GroupModifyVM, 修改页(GroupNameModifyFra...)读的是同一份群资料
 */
public class GroupMainSetFra extends BaseVMFragment implements MumberSetInterface {
    /**
     * Views are looked up by hand in initView, not bound by annotation.
     */
    FutureTopBar topBar;
    GridView gridMember;
    TextView tvMemberCount;
    TextView tvName;
    TextView tvNick;
    TextView tvIntroduce;
    Switch switchNoDisturb;
    Switch switchAdminSpeak;
    Button btnQuit;

    GroupVM mGroupVM;
    GroupModifyVM mModifyVM;
    long mGroupId;

    public static GroupMainSetFra getInstance(long groupId) {
        GroupMainSetFra fra = new GroupMainSetFra();
        Bundle bundle = new Bundle();
        bundle.putLong("group_id", groupId);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to the activity rather than this fragment, so other fragments of the same
        // activity get the same instance.
        mGroupVM = ViewModelProviders.of(getHoldingActivity()).get(GroupVM.class);
        return mGroupVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        topBar = getView(R.id.topBar);
        gridMember = getView(R.id.gridMember);
        tvMemberCount = getView(R.id.tvMemberCount);
        tvName = getView(R.id.tvName);
        tvNick = getView(R.id.tvNick);
        tvIntroduce = getView(R.id.tvIntroduce);
        switchNoDisturb = getView(R.id.switchNoDisturb);
        switchAdminSpeak = getView(R.id.switchAdminSpeak);
        btnQuit = getView(R.id.btnQuit);
        getView(R.id.ivMemberMore).setOnClickListener(this::onMoreMemberClick);
        getView(R.id.layoutName).setOnClickListener(this::onNameClick);
        getView(R.id.layoutNick).setOnClickListener(this::onNickClick);
        getView(R.id.layoutIntroduce).setOnClickListener(this::onIntroduceClick);
        btnQuit.setOnClickListener(this::onQuitClick);
        mModifyVM = ViewModelProviders.of(getHoldingActivity()).get(GroupModifyVM.class);
        // The id comes from the arguments written by getInstance and is reused for every request
        // and for the invite and delete screens.
        mGroupId = getArguments().getLong("group_id");
        topBar.setTitle(getString(R.string.group_setting)).setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                getHoldingActivity().finish();
            }
        });
        // This live data drives the whole screen and fires again after each refresh from onResume.
        mGroupVM.getGroupHomeLive().observe(this, this::bindView);
        // 改名、改介绍后本页跟着变
        mModifyVM.getGroupLive().observe(this, vo -> {
            tvName.setText(vo.getGroupName());
            tvIntroduce.setText(TextUtils.isEmpty(vo.getIntroduction()) ? getString(R.string.default_group_introduce) : vo.getIntroduction());
        });
        // True after a successful quit or destroy; the whole activity closes, not just this
        // fragment.
        mGroupVM.getOperateLive().observe(this, done -> {
            if (done) {
                getHoldingActivity().finish();
            }
        });
        switchNoDisturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sent as soon as the user toggles; there is no confirm step.
                mGroupVM.modifyUserGroupNoDisturb(isChecked);
            }
        });
        switchAdminSpeak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mModifyVM.modifyOnlyAdminSpeak(isChecked);
            }
        });
        // Initial load; the result arrives through the observer registered above.
        mGroupVM.getGroupHome(mGroupId);
    }

    private void bindView(GroupHomeVO vo) {
        // Copying the data into GroupModifyVM is what lets the name and introduction pages start
        // from current values.
        mModifyVM.setGroupInfo(vo);
        tvMemberCount.setText(String.format(getString(R.string.groupCountFormat), vo.getMemberNum()));
        // The third flag is true only for role 2, the same role that gets the destroy button
        // below.
        GroupMemberAdatepr adapter = new GroupMemberAdatepr(vo.getGroupUsers(), true, vo.getRoleType() == 2);
        adapter.setNumberSetlistener(this);
        gridMember.setAdapter(adapter);
        tvNick.setText(vo.getGroupNickname());
        // 群主和管理员才能改群名称、群介绍和全员禁言
        boolean manager = vo.getRoleType() == 2 || vo.getRoleType() == 1;
        getView(R.id.layoutName).setEnabled(manager);
        getView(R.id.layoutIntroduce).setEnabled(manager);
        // GONE rather than disabled, so the row takes no space for other roles.
        getView(R.id.layoutAdminSpeak).setVisibility(manager ? View.VISIBLE : View.GONE);
        // Role 2 sees destroy and every other role sees quit; onQuitClick applies the same test.
        btnQuit.setText(getString(vo.getRoleType() == 2 ? R.string.group_destroy : R.string.group_quit));
    }

    private void onMoreMemberClick(View view) {
        addFragment(GroupMembersFra.getInstance(mGroupId, false), R.id.container);
    }

    private void onNameClick(View view) {
        // Read from GroupModifyVM, so a name already changed on this screen is the one prefilled.
        addFragment(GroupNameModifyFra.getInstance(mModifyVM.getGroupVO().getGroupName()), R.id.container);
    }

    private void onNickClick(View view) {
        // The nickname comes from GroupVM's home data, which each refresh replaces.
        addFragment(GroupNickModifyFra.getInstance(mGroupVM.getGroupHomeVO().getGroupNickname()), R.id.container);
    }

    private void onIntroduceClick(View view) {
        addFragment(new GroupIntroduceModifyFra(), R.id.container);
    }

    private void onQuitClick(View view) {
        // The role is checked again on click instead of relying on the button text.
        if (mGroupVM.getGroupHomeVO().getRoleType() == 2) {
            mGroupVM.destoryGroup();
        } else {
            mGroupVM.quitGroup();
        }
    }

    @Override
    public void onMemberAdd() {
        // Invite and delete are separate activities, so coming back from them runs onResume below.
        startActivity(new Intent(getHoldingActivity(), GroupInviteAct.class).putExtra("group_id", mGroupId));
    }

    @Override
    public void onMemberDel() {
        startActivity(new Intent(getHoldingActivity(), GroupDeleteAct.class).putExtra("group_id", mGroupId));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 邀请、删除成员页回来后刷新成员
        if (mGroupVM.getGroupHomeVO() != null) {
            mGroupVM.getGroupHome(mGroupId);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_group_main_set;
    }
}
