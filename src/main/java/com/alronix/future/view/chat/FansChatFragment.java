/*
 * Chat fragment wrapping a C2CFansChatPanel: getInstance packs the conversation details into
 * arguments, and initView reads them back, sets up the panel and registers this fragment as the
 * panel's profile callback. EventBus links it to the rest of the screen: it posts code 6001 on
 * each resume and reloads all messages on code 5000 until onDestroy unregisters it. Back presses
 * close the gift panel first.
 */
package com.alronix.future.view.chat;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.R;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.backhandler.FragmentBackHandler;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.view.user.UserProfileFragment;
import com.tencent.qcloud.uikit.business.chat.c2c.view.C2CFansChatPanel;
import com.tencent.qcloud.uikit.business.chat.view.widget.ShowExpandEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 聊天界面
 */

public class FansChatFragment extends BaseFragment implements FragmentBackHandler, ShowExpandEvent {

    private C2CFansChatPanel mFansChatPanel;
    private String mNickName;
    private String mPeer;
    private String mType;
    private String faceUrl;

    /**
     * 实例化聊天界面对象
     *
     * @param conversationId 当前会话的用户id
     * @param type           当前会话的类型
     * @return FansChatFragment
     */
    public static FansChatFragment getInstance(String type, String conversationId, String userNick, String faceUrl) {
        // These argument keys must match the ones read in initView, where chatId, type and faceUrl
        // are read back.
        FansChatFragment popuChatFragment = new FansChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chatId", conversationId);
        bundle.putString("type", type);
        bundle.putString("nickname", userNick);
        bundle.putString("faceUrl", faceUrl);
        popuChatFragment.setArguments(bundle);
        return popuChatFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_fans_chat;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        EventBus.getDefault().register(this);
        mPeer = getArguments().getString("chatId");
        mType = getArguments().getString("type");
        faceUrl = getArguments().getString("faceUrl");
        mFansChatPanel = (C2CFansChatPanel) mRootView.findViewById(R.id.chat_page);
        // The panel is initialised before setBaseChatId and before this fragment is set as its
        // event handler.
        mFansChatPanel.initDefault();
        mFansChatPanel.setBaseChatId(mType, mPeer, mNickName, faceUrl);
        mFansChatPanel.setPorfileEvent(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, not just the first, so subscribers hear each return to the chat.
        EventBus.getDefault().post(new FutureEvent(6001, null));
    }

    @Subscribe
    public void onMsfArrive(FutureEvent msgEvent) {
        // Other FutureEvent codes, including the 1600 handled by the activity, are ignored here.
        if (msgEvent.getCode() == 5000) {
            mFansChatPanel.loadAllMessage();
        }
    }

    @Override
    public void topicClick(long topicId) {

    }

    @Override
    public void showProfile() {
        // The profile for the current peer is added into the activity's chat_container, on top of
        // this fragment.
        addFragment(UserProfileFragment.getInstance(mPeer), R.id.chat_container);
    }

    @Override
    public void showUserDetail(String userId) {
        // userId must parse as a long; a value such as "abc" throws NumberFormatException, which
        // is caught, so the tap does nothing.
        try {
            ARouter.getInstance().build("/app/act/profile")
                    .withLong("userId", Long.parseLong(userId))
                    .navigation();
        } catch (Exception e) {

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressed() {
        // True tells the back handler that hiding the gift panel consumed the press; false lets
        // the activity finish.
        if (mFansChatPanel.isGiftPanelShow()) {
            mFansChatPanel.hideGiftPanel();
            return true;
        }
        return false;
    }
}
