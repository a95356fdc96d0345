/*
 * Shows a group's home page for the group id passed in the fragment arguments. initView asks
 * GroupVM to load the group home data, then observes its LiveData and calls bindView on each
 * emission to fill the title, the fields, a grid of up to six members and the main button. The
 * button's click reads the role again: it either requests to join the group, or opens ChatActivity
 * on the group conversation and finishes the host activity. The "more members" icon pushes
 * GroupMembersFra into R.id.container. initView uses mGroupVM, so it relies on initViewModel
 * having assigned it first.
 */
package com.alronix.future.view.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alronix.future.R;
import com.alronix.future.adapter.GroupMemberAdatepr;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.GroupHomeVO;
import com.alronix.future.libdata.vo.GroupUserVO;
import com.alronix.future.view.chat.ChatActivity;
import com.alronix.future.view.viewmodel.GroupVM;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

/**
 * 群主页
 */
public class GroupInfoFra extends BaseVMFragment {
    @BindView(R.id.topBar)
    FutureTopBar topBar;

    @BindView(R.id.gridMember)
    GridView gridMember;

    @BindView(R.id.layoutNotice)
    LinearLayout layoutNotice;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvGroupType)
    TextView tvGroupType;

    @BindView(R.id.tvMemberCount)
    TextView tvMemberCount;

    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;

    @BindView(R.id.tv_notice)
    TextView tvNotice;

    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;

    @BindView(R.id.tvGroupID)
    TextView tvGroupID;

    @BindView(R.id.btnSendMsg)
    Button btnSendMsg;

    GroupMemberAdatepr mGroupMemberAdapter;

    GroupVM mGroupVM;

    long mGroupId;

    Unbinder unbinder;

    /**
     * Stores the id under "group_id", which is the key initView reads back with getArguments(), so
     * the fragment must be created through this method for initView to find its id.
     */
    public static GroupInfoFra getInstance(long groupId) {
        GroupInfoFra fra = new GroupInfoFra();
        Bundle bundle = new Bundle();
        bundle.putLong("group_id", groupId);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // mGroupId is kept for later use by the member list and by the chat conversation id.
        mGroupId = getArguments().getLong("group_id");
        // The load request is sent before the observer is registered; LiveData still hands its
        // latest value to an observer once it becomes active.
        mGroupVM.getGroupHome(mGroupId);
        topBar.setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                getHoldingActivity().finish();
            }
        });

        // The fragment is the lifecycle owner, and every emission rebinds the whole page with the
        // new GroupHomeVO.
        mGroupVM.getGroupHomeLive().observe(this, new Observer<GroupHomeVO>() {
            @Override
            public void onChanged(@Nullable GroupHomeVO groupHomeVO) {
                bindView(groupHomeVO);
            }
        });
    }

    private void bindView(GroupHomeVO groupHomeVO) {
        topBar.setTitle(groupHomeVO.getGroupName());
        tvName.setText(groupHomeVO.getGroupName());
        tvGroupType.setText(UIHelper.getShowType(groupHomeVO.getGroupType()));
        tvMemberCount.setText(String.format(getString(R.string.groupCountFormat), groupHomeVO.getMemberNum()));
        // The adapter is built only from the first emission; later emissions reuse it as it is and
        // only set it on the grid again.
        if (mGroupMemberAdapter == null) {
            List<GroupUserVO> groupUsers;
            // The grid shows at most six members: with 9 members, subList(0, 6) keeps the first
            // six, and with 4 members all four are shown.
            if (groupHomeVO.getGroupUsers().size() >= 6) {
                groupUsers = groupHomeVO.getGroupUsers().subList(0, 6);
            } else {
                groupUsers = groupHomeVO.getGroupUsers();
            }
            // The third argument is true only when roleType is 2; the second is always false here.
            mGroupMemberAdapter = new GroupMemberAdatepr(groupUsers, false, groupHomeVO.getRoleType() == 2);
        }
        tvGroupID.setText(String.format(getString(R.string.groupNumberFormat), groupHomeVO.getGroupNumber()));
        gridMember.setAdapter(mGroupMemberAdapter);
        // A null or empty introduction or notice falls back to the default text resource.
        tvIntroduce.setText(TextUtils.isEmpty(groupHomeVO.getIntroduction()) ? getString(R.string.default_group_introduce) : groupHomeVO.getIntroduction());
        tvNotice.setText(TextUtils.isEmpty(groupHomeVO.getNotification()) ? getString(R.string.default_group_notice) : groupHomeVO.getNotification());
        tvCreateTime.setText(groupHomeVO.getCtime());
        // roleType -1 is the not-yet-joined case, which the click handler also treats that way, so
        // the button reads "join"; any other role reads "send message".
        if (groupHomeVO.getRoleType() == -1) {
            btnSendMsg.setText(getString(R.string.group_join));
        } else {
            btnSendMsg.setText(getString(R.string.send_message));
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_group_info;
    }

    @OnClick(R.id.ivMemberMore)
    void onMoreMemberClick(View view) {
        // Opens the full member list for the same group, with false as its second argument.
        addFragment(GroupMembersFra.getInstance(mGroupId, false), R.id.container);
    }

    @OnClick(R.id.btnSendMsg)
    void onSendMSgClick(View view) {
        // The role is read from getGroupHomeVO() here, while the chat name below is taken from the
        // LiveData's current value.
        if (mGroupVM.getGroupHomeVO().getRoleType() == -1) {//还未加入群
            mGroupVM.applyJoinGroup();
        } else {
            //进入聊天
            ChatInfo info = new ChatInfo();
            info.setType(TIMConversationType.Group);
            // The conversation id is the group id prefixed with "group_", so group 42 becomes
            // "group_42".
            info.setId("group_" + mGroupId);
            info.setChatName(mGroupVM.getGroupHomeLive().getValue().getGroupName());
            // The activity is started through BaseUtil.getContext() rather than the host activity;
            // Android requires FLAG_ACTIVITY_NEW_TASK when that context is not an Activity.
            Intent intent = new Intent(BaseUtil.getContext(), ChatActivity.class);
            intent.putExtra("chat_info", info);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseUtil.getContext().startActivity(intent);
            // Finishing the host activity means leaving the chat does not return to this page.
            getHoldingActivity().finish();
        }
    }

    @Override
    protected BaseViewModel initViewModel() {
        // The view model is scoped to this fragment, so its data is not shared with other
        // fragments of the activity.
        mGroupVM = ViewModelProviders.of(this).get(GroupVM.class);
        return mGroupVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

}
