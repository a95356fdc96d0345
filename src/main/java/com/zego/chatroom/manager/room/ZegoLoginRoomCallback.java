package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ResultCode;

/**
 * ZEGO 登录房间回调<br/>
 * 房间内状态变更相关信息通过 {@link ZegoRoomManagerCallback} 回调
 *
 */
public interface ZegoLoginRoomCallback {

    /**
     * 登录房间结果回调
     *
     * @param resultCode 结果码
     */
    void onLoginRoom(ResultCode resultCode);
}
