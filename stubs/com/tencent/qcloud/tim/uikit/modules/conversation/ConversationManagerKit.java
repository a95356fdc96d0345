// Stand-in for Tencent's chat UI kit (TUIKit, not served): the logged-in user's conversations.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

public class ConversationManagerKit {
    private static final ConversationManagerKit instance = new ConversationManagerKit();

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    /** Deletes the conversation with a user or a group, and its messages. */
    public boolean deleteRealConversation(String peer, boolean isGroup) {
        return TIMManager.getInstance().deleteConversation(isGroup ? TIMConversationType.Group : TIMConversationType.C2C, peer);
    }
}
