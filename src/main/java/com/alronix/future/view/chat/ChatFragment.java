/*
 * Shows one conversation's messages and input in a ChatLayout, configured from the ChatInfo passed
 * in its arguments under "chat_info". When the view is built it may send a custom share message
 * from "share_msg", turns off several input actions, and wires taps on avatars and on custom share
 * and packet messages. A packet tap verifies the packet over the network, records drawn, emptied
 * or expired packets in a local database cache, and shows either the packet dialog or the detail
 * screen. Incoming EventBus events drive gift and packet sending; registration in onCreateView
 * pairs with unregistration in onDestroy.
 */
package com.alronix.future.view.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.BackgroundTasks;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.LoadingDialog;
import com.alronix.future.libdata.DBThread;
import com.alronix.future.libdata.datasource.local.LocalPacketCacheDS;
import com.alronix.future.libdata.datasource.remote.RedPacketDataSource;
import com.alronix.future.libdata.entity.PacketClickCache;
import com.alronix.future.libdata.param.MiraclePacketParam;
import com.alronix.future.libdata.param.NormalPacketParam;
import com.alronix.future.libdata.vo.GiftVO;
import com.alronix.future.libdata.vo.HornVO;
import com.alronix.future.libdata.vo.IMShareVO;
import com.alronix.future.libdata.vo.RedPacketInfoVO;
import com.alronix.future.libdata.vo.RedPacketVO;
import com.alronix.future.view.dynamic.DynamicDetailAct;
import com.alronix.future.view.redpacket.RedPacketAct;
import com.alronix.future.view.redpacket.RedPacketDetailAct;
import com.alronix.future.view.redpacket.RedpacketContentFra;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.ChatLayoutHelper;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 聊天详情页面
 */
public class ChatFragment extends Fragment {
    private View mRootView;
    private TitleBarLayout mTitleBar;
    private ChatInfo mChatInfo;
    private ChatLayout mChatLayout;
    private LoadingDialog mLoadingDialog;
    /**
     * Created on the first packet tap and reused for later taps.
     */
    RedPacketDataSource mPacketDataSource;
    /**
     * Created lazily by renderPacketSave from the app database's packet cache DAO.
     */
    LocalPacketCacheDS mPacketCacheDS;
    /**
     * Text sent as a custom message when the view is built; empty when the argument is absent.
     */
    private String mShareContent;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // With no ChatInfo the fragment returns no view, and mChatLayout stays null.
        mChatInfo = (ChatInfo) bundle.getSerializable("chat_info");
        mShareContent = bundle.getString("share_msg", "");
        if (null == mChatInfo) {
            return null;
        }
        mRootView = inflater.inflate(R.layout.chat_fragment, container, false);
        initView(mRootView);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reapplies the ChatInfo and the layout customization on every resume, not only when
            // the view is first built.
            mChatLayout.setChatInfo(mChatInfo);
            ChatLayoutHelper.customizeChatLayout(getActivity(), mChatLayout);
        }catch (Exception e){}
    }



    protected void initView(View view) {
        Bundle bundle = getArguments();
        mChatInfo = (ChatInfo) bundle.getSerializable("chat_info");

        mShareContent = bundle.getString("share_msg", "");

        if (mChatInfo == null) {
            return;
        }
        mChatLayout = mRootView.findViewById(R.id.chat_layout);
        mChatLayout.initDefault();
        InputLayout mInputLayout = mChatLayout.getInputLayout();
        mInputLayout.disableCaptureAction(true);
        mInputLayout.disableSendFileAction(true);
        mInputLayout.disableSendPhotoAction(true);
        mInputLayout.disableVideoRecordAction(true);
        mChatLayout.setChatInfo(mChatInfo);
        // A non-empty share text is sent as custom message type 101 each time initView runs, and
        // both callback results are ignored.
        if (!TextUtils.isEmpty(mShareContent)){
            mChatLayout.getChatManager().sendMessage(MessageInfoUtil.buildCustomMessage(101, mShareContent), false, new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onError(String module, int errCode, String errMsg) {

                }
            });
        }
        String chatID = mChatInfo.getId();
        // These two ids hide the input entirely, the third id keeps input but turns off the more
        // and gift panels, and every other chat keeps the full input.
        if (chatID.equals("yihou_administrator") || chatID.equals("@TGS#bC5Z44AGR")) {
            //官方ID会话隐藏输入框
            mChatLayout.getInputLayout().setVisibility(View.GONE);
        }else if (mChatInfo.getId().equals("@TGS#bEUZ44AGU")){
            mChatLayout.getInputLayout().disableMoreInput(true);
            mChatLayout.getInputLayout().disableGiftInput(true);
        }
        // The chat id goes to the input layout for every chat, including those whose input is
        // hidden.
        mChatLayout.getInputLayout().setChatId(chatID);
        mTitleBar = mChatLayout.getTitleBar();
        // The layout's own title bar is hidden because ChatActivity shows its own PageTitleBar.
        mTitleBar.setVisibility(View.GONE);

        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // Null messages, the user's own messages, and messages in the two listed
                // conversations open no profile.
                if (messageInfo == null||messageInfo.isSelf()||messageInfo.getTIMMessage()
                        .getConversation().getPeer().equals("yihou_administrator")
                        ||messageInfo.getTIMMessage()
                        .getConversation().getPeer().equals("@TGS#bC5Z44AGR")) {
                    return;
                }
                // userId stays 0 when no other sender is found, and 0 suppresses navigation below.
                long userId = 0;
                //该群的发送者从消息内容中读取
                if (messageInfo.getTIMMessage()
                        .getConversation().getPeer().equals("@TGS#bEUZ44AGU")){
                    // The first element is read as a custom element holding UTF-8 JSON for HornVO.
                    // A sender equal to the stored "user_id" counts as self and leaves userId at
                    // 0, and any cast or parse failure leaves it at 0 as well.
                    try {
                        TIMCustomElem elem = (TIMCustomElem) messageInfo.getTIMMessage().getElement(0);
                        String data = new String(elem.getData(), "utf-8");
                        HornVO hornVO = new Gson().fromJson(data, HornVO.class);
                        if (!String.valueOf(hornVO.getUserId()).equals(BaseApplication.getSPUtils().getString("user_id"))){
                            userId = hornVO.getUserId();
                        }
                    }catch (Exception e){}
                }else {
                    // Takes the text after the first underscore; for example "u_12345" gives
                    // 12345, and a name with no underscore is parsed whole because indexOf returns
                    // -1.
                    String name = messageInfo.getFromUser();
                    String str = name.substring(name.indexOf("_") + 1);
                     userId = Long.parseLong(str);
                 }
                if (userId != 0){
                    // Opens the profile route with the numeric id as the "userId" extra.
                    ARouter.getInstance().build("/app/act/profile").withLong("userId",userId).navigation();
                }

            }

            @Override
            public void onUserIdClick(long userId) {

            }

            @Override
            public void onContentClick(View view, int position, MessageInfo messageInfo) {
                // Only the first element is examined, and only custom elements whose desc is
                // "share" or "packet" act. A non-custom first element fails the cast and lands in
                // the catch, so taps on other messages do nothing.
                try {
                    TIMCustomElem elem = (TIMCustomElem) messageInfo.getTIMMessage().getElement(0);
                    String desc = elem.getDesc();
                    if (desc.equals("share")){
                        String data = new String(elem.getData(), "utf-8");
                        IMShareVO shareVO = new Gson().fromJson(data, IMShareVO.class);
                        Intent dynamicIntent = new Intent(BaseUtil.getContext(), DynamicDetailAct.class);
                        // The share's topic id becomes the "moment_id" extra. NEW_TASK lets the
                        // start work from a context that is not an activity.
                        dynamicIntent.putExtra("moment_id",shareVO.getTopicId());
                        dynamicIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseUtil.getContext().startActivity(dynamicIntent);
                    }else if (desc.equals("packet")){
                        String data = new String(elem.getData(), "utf-8");;
                        RedPacketVO redVO = new Gson().fromJson(data, RedPacketVO.class);
                        renderRedpacket(messageInfo, redVO.getRedPacketId());



                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The insert runs on the DB thread. Only when insertPackt returns a count above zero is the
     * message list refreshed, and that refresh is posted back to the UI thread because views may
     * only be touched there.
     */
    private void renderPacketSave(PacketClickCache packetClickCache) {
        if (mPacketCacheDS == null) {
            mPacketCacheDS = new LocalPacketCacheDS(FutureApplication.getRoomDataBase().packetCacheDao());
        }

        DBThread.executeTask(new Runnable() {
            @Override
            public void run() {

                if (mPacketCacheDS.insertPackt(packetClickCache) > 0) {
                    BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mChatLayout.getMessageLayout().notifyDataSet();
                        }
                    });
                }
            }
        });

    }

    /**
     * 拆取 红包
     *  @param messageInfo
     * @param redPacketId
     */
    private void renderRedpacket(MessageInfo messageInfo, long redPacketId) {
        if(mPacketDataSource == null) {
            mPacketDataSource = new RedPacketDataSource(null);
        }

        // The loading dialog is dismissed in both callbacks, so it never outlives the request's
        // answer.
        showLoading();
        mPacketDataSource.verifyRedpacket(redPacketId, new RequestMultiplyCallBack<RedPacketInfoVO>() {
            @Override
            public void onFail(ApiException ex) {
                dismissLoading();
                UIUtils.toastLongMessage("打开失败！");
            }

            @Override
            public void onSuccess(RedPacketInfoVO redPacketInfoVO) {
                dismissLoading();
                // Any of drawn, all drawn or expired stores the packet id in the local click
                // cache.
                if (redPacketInfoVO.isIsDraw() || redPacketInfoVO.isIsDrawAll() || redPacketInfoVO.isIsExpire()){
                    PacketClickCache packetClickCache = new PacketClickCache();
                    packetClickCache.setId(redPacketId);
                    renderPacketSave(packetClickCache);
                }
                // Example: not drawn shows the packet dialog; drawn and expired shows the dialog
                // too; drawn and not expired opens the detail screen with the id as "redPacket".
                if (!redPacketInfoVO.isIsDraw() || (redPacketInfoVO.isIsExpire() && redPacketInfoVO.isIsDraw())){
                    // Using the child fragment manager ties the dialog to this fragment rather
                    // than to the activity.
                    RedpacketContentFra.getInstance(redPacketInfoVO).show(getChildFragmentManager(),null);
                }else {
                    BaseUtil.getContext().startActivity(new Intent(BaseUtil.getContext(), RedPacketDetailAct.class)
                            .putExtra("redPacket",redPacketId).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });
    }

    @Subscribe
    public void onMessageReceive(FutureEvent event) {
        // 9002 sends a gift, 9003 opens red packet sending for this chat id, 9600 marks a packet
        // as clicked, and 9004 and 9005 send normal and miracle packets; each event value is cast
        // to the type that code expects. A gift is answered only from this chat's own panel, still
        // shown (not the gift dialog of a profile opened over this chat).
        if (event.getCode() == 9002 && getActivity().getSupportFragmentManager().findFragmentByTag("input") != null) {
            GiftVO vo = (GiftVO) event.getValue();
            mChatLayout.sendGiftMessage(vo);
            return;
        }

        if (event.getCode() == 9003) {
            // The chat id is passed as "group_id" whatever the chat type is.
            Intent intent = new Intent(BaseUtil.getContext(), RedPacketAct.class)
                    .putExtra("group_id",mChatInfo.getId()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseUtil.getContext().startActivity(intent);
            return;
        }

        if (event.getCode() == 9600) {
            // The value must be a boxed Long; the id is cached the same way as after a verified
            // packet tap.
            Long redPacketId = (Long) event.getValue();
            PacketClickCache packetClickCache = new PacketClickCache();
            packetClickCache.setId(redPacketId);
            renderPacketSave(packetClickCache);
            return;
        }

        if (event.getCode() == 9004) {
            NormalPacketParam normalPacketParam = (NormalPacketParam) event.getValue();
            mChatLayout.sendNormalPacket(normalPacketParam);
            return;
        }

        if (event.getCode() == 9005) {
            MiraclePacketParam miraclePacketParam = (MiraclePacketParam) event.getValue();

            mChatLayout.sendMiraclePacket(miraclePacketParam);
            return;
        }

    }



    @Override
    public void onPause() {
        super.onPause();
        // Stops any audio playback from the chat when the fragment leaves the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mChatLayout is null when no view was created, so the exit is skipped in that case.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
        EventBus.getDefault().unregister(this);
    }

    public void showLoading() {
        // One dialog is created and reused; a call while it is showing does nothing, and it cannot
        // be cancelled by back or an outside touch.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
