/*
 * Public operations of the fans chat room panel: setup, list events, adapter injection,
 * initialization, refresh and exit.
 */
package com.tencent.qcloud.uikit.api.chat;

import com.tencent.qcloud.uikit.business.chat.view.widget.FansChatListEvent;

/**
 * 功能描述： 粉丝聊天室对外公开方法
 */
public interface IFansPanel {

    /**
     * 设置基本聊天室信息，必须首先调用
     */
    void setBaseChatId(String curChatId, String caption, String anchorUuid, String streamName);

    /**
     * 聊天列表展示事件，如点击item里的大图等等
     */
    void setChatListEvent(FansChatListEvent chatListEvent);

    /**
     * Lets callers supply their own IFansChatAdapter for the message list.
     */
    void setChatAdapter(IFansChatAdapter adapter);

    void initDefault();

    void refreshData();

    void exitChat();

}
