// Stand-in for Tencent's older chat UI kit (com.tencent.qcloud.uikit, not served): one entry of a pop-up
// menu.
package com.tencent.qcloud.uikit.common.component.action;

public class PopMenuAction {
    private String actionName;
    private PopActionClickListener actionClickListener;

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setActionClickListener(PopActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }
}
