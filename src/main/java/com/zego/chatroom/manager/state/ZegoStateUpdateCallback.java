/*
 * Receives each accepted state value, by type, after the manager stores it.
 */
package com.zego.chatroom.manager.state;

import androidx.annotation.UiThread;

public interface ZegoStateUpdateCallback {
    /**
     * 状态更新回调
     */
    @UiThread
    void onStateUpdate(String stateType, String state);
}
