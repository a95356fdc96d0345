/*
 * Receives the result code of a state change on the UI thread.
 */
package com.zego.chatroom.manager.state;

import androidx.annotation.UiThread;

import com.zego.chatroom.manager.entity.ResultCode;

public interface ZegoSetStateCallback {

    @UiThread
    void onSetState(ResultCode resultCode);

}
