// Stand-in for Tencent's chat UI kit (TUIKit, not served): a chat screen.
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public interface IChatLayout {
    void setChatInfo(ChatInfo chatInfo);
}
