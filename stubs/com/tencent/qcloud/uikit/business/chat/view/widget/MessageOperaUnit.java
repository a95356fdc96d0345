// Stand-in for Tencent's older chat UI kit (com.tencent.qcloud.uikit, not served): an action of the
// input's more panel; the app only keeps a list of them.
package com.tencent.qcloud.uikit.business.chat.view.widget;

public class MessageOperaUnit {
}
