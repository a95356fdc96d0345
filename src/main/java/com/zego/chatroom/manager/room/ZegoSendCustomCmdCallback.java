/*
 * Callback that gets the result code once a custom command is sent.
 */
package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ResultCode;

public interface ZegoSendCustomCmdCallback {

    void onSendCustomCmd(ResultCode resultCode);
}
