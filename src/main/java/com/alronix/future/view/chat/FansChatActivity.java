/*
 * Hosts a one-to-one chat: initView reads the peer, session type, nickname and avatar URL from the
 * intent, sets up the title bar and places a FansChatFragment in chat_container. Between initView
 * and onDestroy the activity listens on EventBus for FutureEvent code 1600 and routes its
 * ApiException either to token expiry or to the base error handler. Back presses go to the
 * fragments first, and the activity finishes only if none of them consumes the press.
 */
package com.alronix.future.view.chat;

import android.view.View;

import butterknife.BindView;

import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.backhandler.BackHandlerHelper;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.widget.TopSpaceView;
import com.tencent.qcloud.uikit.common.component.titlebar.PageTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FansChatActivity extends FutureBusinessAct {
    protected PageTitleBar mTitleBar;//标题栏
    @BindView(R.id.topSpace)
    TopSpaceView           topSpace;
    BaseFragment           mCurrentFragment;//当前显示主界面
    private String faceUrl;
    private String peer;
    private String type;
    private String nickName;

    @Override
    public int getLayout() {
        return R.layout.act_fans_chat;
    }

    @Override
    public void initView() {
        mTitleBar = (PageTitleBar) findViewById(R.id.chat_page_title);
        faceUrl = getIntent().getStringExtra("face_url");
        peer = getIntent().getStringExtra("peer");
        type = getIntent().getStringExtra("session_type");
        nickName = getIntent().getStringExtra("user_nick");
        mTitleBar.getRightGroup().setVisibility(View.GONE);
        mTitleBar.setTitle(nickName, PageTitleBar.POSITION.CENTER);
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast relies on mCurrentFragment being the FansChatFragment set further down in
        // initView; the right group is hidden again before the profile opens.
        mTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTitleBar.getRightGroup().setVisibility(View.GONE);
                ((FansChatFragment) mCurrentFragment).showProfile();
            }
        });
        mCurrentFragment = FansChatFragment.getInstance(type, peer, nickName, faceUrl);
        addFragment(mCurrentFragment, R.id.chat_container);
        // Registered last, after the fragment is added; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onGiftSendResult(FutureEvent event) {
        // Every FutureEvent posted reaches this method, including the codes the fragment posts or
        // handles, so only code 1600 is acted on, and its value must be an ApiException.
        if (event.getCode() == 1600) {
            ApiException apiException = (ApiException) event.getValue();
            if (apiException.getCode() == 205) {
                onTokenExpire();
            } else {
                super.onApiException(apiException);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // BackHandlerHelper offers the press to the fragments, where FansChatFragment closes an
        // open gift panel; if nothing consumes it, the activity finishes.
        if (!BackHandlerHelper.handleBackPress(this)) {
            finish();
        }
    }

    @Override
    public boolean isNeedTop() {
        return true;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return topSpace;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // This screen uses no view model.
        return null;
    }
}
