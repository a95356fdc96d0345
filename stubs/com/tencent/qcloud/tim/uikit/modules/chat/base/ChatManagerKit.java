// Stand-in for Tencent's chat UI kit (TUIKit, not served): one chat's link to the IM SDK. It loads the
// conversation's messages into the message list, adds those that arrive, marks them read, and sends.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatManagerKit implements TIMMessageListener {
    private static final int MESSAGE_PAGE = 100;
    private TIMConversation mConversation;
    private MessageLayout mMessageLayout;

    /** Opens the chat: the messages so far, then each new one. */
    public void setChatInfo(ChatInfo chatInfo, MessageLayout messageLayout) {
        destroyChat();
        mMessageLayout = messageLayout;
        mConversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        TIMManager.getInstance().addMessageListener(this);
        loadChatMessages();
    }

    /**
     * Only the newest 100 messages are loaded, and there is no way to page back; TUIKit's kit
     * loads older pages, counted back from the first message shown, when the list is pulled down.
     */
    public void loadChatMessages() {
        TIMConversation conversation = mConversation;
        conversation.getMessage(MESSAGE_PAGE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                if (conversation != mConversation) {
                    return;
                }
                List<MessageInfo> messages = new ArrayList<>();
                for (int i = timMessages.size() - 1; i >= 0; i--) {
                    messages.add(new MessageInfo(timMessages.get(i)));
                }
                mMessageLayout.setMessages(messages);
                conversation.setReadMessage(null, null);
            }
        });
    }

    public void sendMessage(MessageInfo message, boolean retry, IUIKitCallBack callBack) {
        TIMConversation conversation = mConversation;
        // The message joins the list only after the send succeeds, and retry is ignored. TUIKit's
        // kit adds it at once as sending and marks it failed on error.
        conversation.sendMessage(message.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError("ChatManagerKit", code, desc);
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                if (conversation == mConversation) {
                    mMessageLayout.addMessage(message);
                }
                if (callBack != null) {
                    callBack.onSuccess(message);
                }
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            if (mConversation != null && msg.getConversation().getType() == mConversation.getType()
                    && msg.getConversation().getPeer().equals(mConversation.getPeer())) {
                mMessageLayout.addMessage(new MessageInfo(msg));
                mConversation.setReadMessage(null, null);
            }
        }
        return false;
    }

    public void destroyChat() {
        TIMManager.getInstance().removeMessageListener(this);
        mConversation = null;
    }
}
