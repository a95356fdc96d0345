/*
 * Lists chat sessions for one of two tabs, and mFlag chooses which tab's sessions are requested.
 * Tab clicks and every onResume ask FansChatVM for the sessions of mFlag. The single observer set
 * in initView replaces the adapter data with each list that arrives. A row click opens
 * FansChatActivity with the face, nickname and sender id from that row, plus a session type
 * derived from mFlag.
 */
package com.alronix.future.view.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alronix.future.R;
import com.alronix.future.adapter.FansChatSessionAdapter;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libdata.vo.FutureChatVO;
import com.alronix.future.view.chat.FansChatActivity;
import com.alronix.future.view.viewmodel.FansChatVM;

/**
 * 通讯录页里的会话列表: 粉丝和偶像发来的消息(1 粉丝, 0 偶像), 点一行进入和他的粉丝聊天
 */
public class SessionFragment extends BaseVMFragment {
    TextView tvFansSession;
    TextView tvIdolSession;
    RecyclerView recyclerSession;

    FansChatVM mFansChatVM;
    FansChatSessionAdapter mAdapter;
    /**
     * Starts at 1 to match tvFansSession being selected in initView; onResume reloads whichever
     * tab was chosen last.
     */
    int mFlag = 1;

    @Override
    protected BaseViewModel initViewModel() {
        mFansChatVM = ViewModelProviders.of(this).get(FansChatVM.class);
        return mFansChatVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_session;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvFansSession = getView(R.id.tv_fansSession);
        tvIdolSession = getView(R.id.tv_idolSession);
        recyclerSession = getView(R.id.recycler_session);
        // The selected state is the only tab indicator, and onTabClick keeps exactly one of the
        // two views selected.
        tvFansSession.setSelected(true);
        tvFansSession.setOnClickListener(this::onTabClick);
        tvIdolSession.setOnClickListener(this::onTabClick);
        recyclerSession.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FansChatSessionAdapter();
        recyclerSession.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            // Indexes the adapter's current data, so the position maps into the list last
            // delivered by the observer.
            FutureChatVO vo = mAdapter.getData().get(position);
            // 会话类型: 对方是偶像为 1, 否则 2
            startActivity(new Intent(getHoldingActivity(), FansChatActivity.class)
                    .putExtra("face_url", vo.getFaceUrl())
                    .putExtra("user_nick", vo.getFromNickname())
                    .putExtra("peer", String.valueOf(vo.getFromUserId()))
                    .putExtra("session_type", String.valueOf(mFlag == 0 ? 1 : 2)));
        });
        // Each delivered list replaces the adapter contents as a whole rather than being appended.
        mFansChatVM.getChatSessionLive().observe(this, sessions -> mAdapter.setNewData(sessions));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, for example back from a chat, so the list is refreshed
        // without a manual reload.
        mFansChatVM.getSession(mFlag);
    }

    private void onTabClick(View view) {
        // Any view other than tv_fansSession maps to 0, so only the two tab views are expected
        // here.
        mFlag = view.getId() == R.id.tv_fansSession ? 1 : 0;
        tvFansSession.setSelected(mFlag == 1);
        tvIdolSession.setSelected(mFlag == 0);
        mFansChatVM.getSession(mFlag);
    }
}
