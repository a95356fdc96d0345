// Stand-in for Tencent's older chat UI kit (com.tencent.qcloud.uikit, not served): a tap on a pop-up
// menu action.
package com.tencent.qcloud.uikit.common.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
