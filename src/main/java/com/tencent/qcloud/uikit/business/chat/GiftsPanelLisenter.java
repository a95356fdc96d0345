/*
 * Callback fired when the gifts panel is shown.
 */
package com.tencent.qcloud.uikit.business.chat;

public interface GiftsPanelLisenter {
    void onPanelShow();
}
