/*
 * Adds to the chat list callbacks a tap on a shared post, given by its id.
 */
package com.tencent.qcloud.uikit.business.chat.view.widget;

public interface ShareChatListEvent extends ChatListEvent {
    void onShareDynamicClick(long dynamicId);
}
