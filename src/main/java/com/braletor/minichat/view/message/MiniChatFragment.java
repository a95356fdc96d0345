/*
 * Shows one chat inside the enclosing MiniChatFra, and acts as both the message handler and the
 * input handler of its input bar. changeChat points the chat manager at a conversation and its
 * message list. In the horn group, sending skips the chat manager and passes the text to
 * GiftPresenter.sendHorn; other chats send through the manager and show any error as a toast.
 * Showing and hiding emoji is left to the nearest MiniChatFra ancestor.
 */
package com.braletor.minichat.view.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.IMConstants;
import com.braletor.minichat.R;
import com.braletor.minichat.view.MiniChatFra;
import com.braletor.minichat.widget.inputview.EmojiFragment;
import com.braletor.minichat.widget.inputview.InputLayout;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.uikit.api.gift.GiftPresenter;

/**
 * 小聊天室里的一个聊天: 消息列表和小聊天室的输入栏. 喇叭群里不直接发消息: 输入的字交给服务端作为喇叭发出,
 * 它回到喇叭群和顶部通知; 表情面板是外层 MiniChatFra 的
 */
public class MiniChatFragment extends Fragment implements InputLayout.MessageHandler, InputLayout.ChatInputHandler {
    private final ChatManagerKit mChatManager = new ChatManagerKit();
    private MessageLayout mMessageLayout;
    private InputLayout mInputLayout;
    private ChatInfo mChatInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_mini_chat, container, false);
        mMessageLayout = view.findViewById(R.id.chat_message_layout);
        mInputLayout = view.findViewById(R.id.chat_input_layout);
        mInputLayout.setMessageHandler(this);
        mInputLayout.setChatInputHandler(this);
        return view;
    }

    /**
     * Must run after onCreateView, because the message layout passed here is only found there.
     */
    public void changeChat(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        mChatManager.setChatInfo(chatInfo, mMessageLayout);
    }

    @Override
    public void sendMessage(MessageInfo messageInfo) {
        // Before the first changeChat there is no target chat, so the input is dropped.
        if (mChatInfo == null) {
            return;
        }
        if (IMConstants.IM_GROUP_HORN.equals(mChatInfo.getId())) {
            // Only element 0 is read, and it is cast to a text element, so this path expects a
            // plain text message.
            GiftPresenter.getInstance().sendHorn(((TIMTextElem) messageInfo.getTIMMessage().getElement(0)).getText());
            return;
        }
        mChatManager.sendMessage(messageInfo, false, new IUIKitCallBack() {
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
    public void emojiClick() {
        MiniChatFra sheet = sheet();
        if (sheet != null) {
            sheet.showEmoji();
            // The emoji fragment lives in the sheet's child fragment manager, not in this
            // fragment's, so it is looked up there and handed to the input bar.
            mInputLayout.setEmojiFragment((EmojiFragment) sheet.getChildFragmentManager().findFragmentById(R.id.emoji_container));
        }
    }

    @Override
    public void hideEmoji() {
        MiniChatFra sheet = sheet();
        if (sheet != null) {
            sheet.hideEmoji();
        }
    }

    /* the mini chat sheet this chat is shown in */
    private MiniChatFra sheet() {
        Fragment parent = getParentFragment();
        // Walks up through nested parents, since the sheet need not be the direct parent. It
        // returns null when no ancestor is a MiniChatFra, and the callers then do nothing.
        while (parent != null && !(parent instanceof MiniChatFra)) {
            parent = parent.getParentFragment();
        }
        return (MiniChatFra) parent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the chat manager together with the view whose message layout it was bound to.
        mChatManager.destroyChat();
    }
}
