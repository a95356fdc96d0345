// Stand-in for Tencent's older chat UI kit (com.tencent.qcloud.uikit, not served): events of a chat list,
// which the app's list events extend.
package com.tencent.qcloud.uikit.business.chat.view.widget;

public interface ChatListEvent {
}
