/*
 * Hosts one chat conversation. initView takes a ChatInfo from a serialized "chat_info" extra, or
 * builds one from the routed id, name and group flag when the chatFrom flag is set. It then sets
 * up the title bar and places a ChatFragment carrying that ChatInfo and any "share_msg" text. If
 * no ChatInfo can be obtained, the user is sent to the splash screen instead. The activity also
 * reacts to app-wide EventBus events, registering at the start of initView and unregistering in
 * onDestroy.
 */
package com.alronix.future.view.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.backhandler.BackHandlerHelper;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.view.SplashAct;
import com.alronix.future.view.group.GroupAct;
import com.alronix.future.widget.TopSpaceView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.uikit.common.component.titlebar.PageTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/app/im/ChatActivity")
public class ChatActivity extends FutureBusinessAct {

    protected PageTitleBar mTitleBar;
    private ChatInfo mChatInfo;
    private String mChatTitle;
    private ChatFragment mChatFragment;

    @Autowired(name = "isGroup")
    boolean isGroup = false;
    
    @Autowired(name = "chatFrom")
    boolean isFromMimi = false;

    @Autowired(name = "chatId")
    String chatId;
    
    @Autowired(name = "chatName")
    String ChatName;
    
    BaseFragment mCurrentFragment = null;

    TopSpaceView mTopSpaceView;

    @Override
    public TopSpaceView getTopSpaceView() {
        return mTopSpaceView;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // Injection has to come before the isFromMimi check below, because that flag and the chat
        // id, name and group flag are only filled from the intent here.
        ARouter.getInstance().inject(this);
        mTopSpaceView = findViewById(R.id.topSpace);
        Bundle bundle = getIntent().getExtras();
        // When the flag is false the ChatInfo must arrive serialized; an intent with no extras at
        // all sends the user to the splash screen and finishes this activity.
        if (!isFromMimi) {
            if (null == bundle) {
                startSplashActivity();
                return;
            }
            mChatInfo = (ChatInfo) bundle.getSerializable("chat_info");
        }else {
            mChatInfo = new ChatInfo();
            // Example: chatFrom true and isGroup false gives a C2C ChatInfo whose id is chatId and
            // whose name is chatName.
            if (isGroup) {
                mChatInfo.setType(TIMConversationType.Group);
            }else {
                mChatInfo.setType(TIMConversationType.C2C);
            }
            mChatInfo.setId(chatId);
            mChatInfo.setChatName(ChatName);
        }
        // Catches a bundle that lacks a "chat_info" entry; past this check mChatInfo is non-null.
        if (null == mChatInfo) {
            startSplashActivity();
            return;
        }
        mTitleBar = findViewById(R.id.chat_page_title);

        /**
         * 除这两个固定群外，群聊显示群设置入口
         */
        if (mChatInfo.getType().equals(TIMConversationType.Group) && !mChatInfo.getId().equals("@TGS#bEUZ44AGU")&&!mChatInfo.getId().equals("@TGS#bC5Z44AGR")) {
            mTitleBar.getRightGroup().setVisibility(View.VISIBLE);
            mTitleBar.getRightIcon().setImageResource(R.mipmap.ic_group_more);
            mTitleBar.setRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupAct.showGroupSet(UIUtils.IMIdtoBusinessid(mChatInfo.getId()));
                }
            });
        }
        else {
            mTitleBar.getRightGroup().setVisibility(View.GONE);
        }
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popFragment runs only with more than one back-stack entry; with zero or one the
                // arrow closes the activity.
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    popFragment();
                }else {
                    //收起键盘
                    KeyBoardUtils.hideKeyboard(ChatActivity.this);
                    finish();
                }
            }
        });
        mChatTitle = mChatInfo.getChatName();
        mTitleBar.setTitle(mChatTitle, PageTitleBar.POSITION.CENTER);
        mTitleBar.getLeftGroup().setVisibility(View.VISIBLE);
        // The fragment gets the same ChatInfo plus the "share_msg" extra, which is null when the
        // intent does not carry it.
        mChatFragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putSerializable("chat_info", mChatInfo);
        args.putString("share_msg", getIntent().getStringExtra("share_msg"));
        mChatFragment.setArguments(args);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of this transaction not being kept in that saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();
    }
    
    /**
     * Dispatches by event code, and each matched branch returns. Code 1600 must carry an
     * ApiException: error code 205 goes to onTokenExpire and any other code to the base
     * onApiException. Code 1601 must carry a String to toast. Code 6000 hides the group settings
     * entry, and 7001 closes the chat. All other codes are ignored.
     */
    @Subscribe
    public void onHornsendResult(FutureEvent event) {
        if (event.getCode() == 1600) {
            ApiException ex = (ApiException) event.getValue();
            if (ex.getCode() == 205){
                onTokenExpire();
            }
            else {
                super.onApiException(ex);
            }
            return;
        }
        if (event.getCode() == 1601) {
            UIUtils.toastLongMessage((String) event.getValue());
            return;
        }
        if (event.getCode() == 6000){
            mTitleBar.getRightGroup().setVisibility(View.GONE);
            return;
        }
        if (event.getCode() == 7001){
            finish();
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the top of initView, which also happens on the paths that
        // jump to the splash screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The chat is passed as a C2C ChatInfo under "chat_info", the key initView reads.
     */
    public static void startC2CChatSingle(Context context, String id, String title) {
        Intent intent = new Intent(context, ChatActivity.class);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(id);
        chatInfo.setChatName(title);
        intent.putExtra("chat_info", chatInfo);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // BackHandlerHelper gets the first chance at the press; finish runs only when it returns
        // false.
        if (!BackHandlerHelper.handleBackPress(this)) {
            finish();
        }
    }

    private void startSplashActivity() {
        // Finishing right after starting the splash screen keeps this chat out of the back stack.
        Intent intent = new Intent(this, SplashAct.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Returns null because this screen keeps no view model.
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public boolean isNeedTop() {
        return true;
    }
}
