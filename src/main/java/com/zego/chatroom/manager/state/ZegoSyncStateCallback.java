/*
 * Receives the outcome of one sync request, either success or an error result.
 */
package com.zego.chatroom.manager.state;

import com.zego.chatroom.manager.entity.ResultCode;

public interface ZegoSyncStateCallback {
    /**
     * 同步状态返回
     */
    void onSyncState(ResultCode resultCode);
}
