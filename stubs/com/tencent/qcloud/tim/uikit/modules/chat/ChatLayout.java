// Stand-in for Tencent's chat UI kit (TUIKit, not served): the chat screen on the app's layout
// (FutureChatLayoutUI): it shows the conversation through ChatManagerKit, sends what the input bar
// gives, and sends gifts and red packets once the app's server has taken them.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.datasource.remote.RedPacketDataSource;
import com.alronix.future.libdata.param.GiftParam;
import com.alronix.future.libdata.param.MiraclePacketParam;
import com.alronix.future.libdata.param.NormalPacketParam;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.GiftVO;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.FutureChatLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.uikit.api.gift.GiftPresenter;

public class ChatLayout extends FutureChatLayoutUI {
    private static final int PACKET_MIRACLE = 0;
    private static final int PACKET_NORMAL = 1;
    private final ChatManagerKit mChatManager = new ChatManagerKit();
    private ChatInfo mChatInfo;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initDefault() {
        getInputLayout().setMessageHandler(msg -> sendMessage(msg, false));
    }

    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        super.setChatInfo(chatInfo);
        if (chatInfo == null) {
            return;
        }
        mChatInfo = chatInfo;
        getInputLayout().setGroup(chatInfo.getType() == TIMConversationType.Group);
        // One ChatManagerKit serves both kinds of chat here; the kit's ChatLayout uses a separate
        // C2C or group chat manager by the chat's type.
        mChatManager.setChatInfo(chatInfo, getMessageLayout());
    }

    public ChatManagerKit getChatManager() {
        return mChatManager;
    }

    @Override
    public void sendMessage(MessageInfo messageInfo, boolean retry) {
        mChatManager.sendMessage(messageInfo, retry, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                UIUtils.toastLongMessage(errMsg);
            }
        });
    }

    @Override
    public void loadMessages() {
        mChatManager.loadChatMessages();
    }

    @Override
    public void exitChat() {
        mChatManager.destroyChat();
    }

    /** Gives the gift through the server, then tells the chat; in a group to the member chosen. */
    public void sendGiftMessage(GiftVO gift) {
        boolean group = mChatInfo.getType() == TIMConversationType.Group;
        GiftParam param = new GiftParam();
        param.setGiftId(gift.getId());
        param.setQuantity(gift.getQuantity());
        param.setGreeting(gift.getGreeting());
        param.setGroupId(group ? gift.getGroupId() : 0);
        param.setReceiveUserId(group ? Long.parseLong(gift.getReceiverId()) : UIUtils.IMIdtoBusinessid(mChatInfo.getId()));
        GiftPresenter.getInstance().sendGift(param, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onFail(ApiException e) {
                UIUtils.toastLongMessage(e.getMsg());
            }

            @Override
            public void onSuccess(Boolean given) {
                if (given) {
                    UIHelper.subtractChargeRemain(gift.getGoldCoin() * gift.getQuantity());
                    sendMessage(MessageInfoUtil.buildGiftMessage(gift.toImGift()), false);
                }
            }
        });
    }

    public void sendNormalPacket(NormalPacketParam param) {
        new RedPacketDataSource(null).generalLargess(param, packetSender(PACKET_NORMAL, param.getGreeting()));
    }

    public void sendMiraclePacket(MiraclePacketParam param) {
        new RedPacketDataSource(null).luckLargess(param, packetSender(PACKET_MIRACLE, param.getGreeting()));
    }

    private RequestCallBack<Long> packetSender(int type, String greeting) {
        return redPacketId -> {
            JsonObject packet = new JsonObject();
            packet.addProperty("redPacketId", redPacketId);
            packet.addProperty("redPacketType", type);
            packet.addProperty("greeting", greeting);
            sendMessage(MessageInfoUtil.buildCustomMessage(MessageInfo.MSG_TYPE_PACKET, packet.toString()), false);
        };
    }
}
