/*
 * Fragment that embeds a chat view for one fixed group conversation. When its view is created, it
 * swaps a MiniChatFragment into its container and, shortly after, points that child at a group
 * ChatInfo. One instance is cached in a static field and reused by getInstance.
 */
package com.braletor.minichat.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.braletor.minichat.R;
import com.braletor.minichat.view.message.MiniChatFragment;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class HornFra extends BaseVMFragment {
    private static HornFra hornFra;
    private FrameLayout flMinichat;
    MiniChatFragment miniChatFragment;
    private ChatInfo chatInfo;

    /**
     * Creates the shared instance on the first call and returns that same instance on later calls.
     */
    public static HornFra getInstance() {
        if (hornFra == null) {
            hornFra = new HornFra();
        }
        return hornFra;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_horn;
    }


    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return null;
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        flMinichat = rootView.findViewById(R.id.fl_minichat);


        chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.Group);
        chatInfo.setId("@TGS#bEUZ44AGU");//群ID
        chatInfo.setChatName("");

        miniChatFragment = new MiniChatFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_minichat, miniChatFragment).commitAllowingStateLoss();


        // changeChat is delayed 500 ms because the replace transaction is committed
        // asynchronously, so the child may not have its views yet when initView returns.
        flMinichat.postDelayed(new Runnable() {
            @Override
            public void run() {
                miniChatFragment.changeChat(chatInfo);
            }
        }, 500);


    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache only if it still points at this instance, so a newer instance is not
        // dropped.
        if (hornFra == this) {
            hornFra = null;
        }
    }

    @Override
    protected BaseViewModel initViewModel() {
        return null;
    }
}
