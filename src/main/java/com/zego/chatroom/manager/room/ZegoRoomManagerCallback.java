package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.entity.ZegoUser;

/**
 * ZEGO 直播流变化回调<br/>
 * 在 {@link ZegoRoomService} 中注册
 */
public interface ZegoRoomManagerCallback {

    /**
     * 直播用户进入回调
     *
     * @param user 直播用户信息
     */
    void onLiveUserJoin(ZegoUser user);

    /**
     * 直播用户退出回调
     *
     * @param user 直播用户信息
     */
    void onLiveUserLeave(ZegoUser user);

    /**
     * 登录事件发生回调
     *
     * @param loginEvent 登录事件
     *                   <ul>
     *                   <li>{@link ZegoRoomLoginEvent#LOGIN}</li>
     *                   <li>{@link ZegoRoomLoginEvent#LOGIN_SUCCESS}</li>
     *                   <li>{@link ZegoRoomLoginEvent#LOGIN_FAILED}</li>
     *                   <li>{@link ZegoRoomLoginEvent#LOGOUT}</li>
     *                   <li>{@link ZegoRoomLoginEvent#TEMP_BROKE}</li>
     *                   <li>{@link ZegoRoomLoginEvent#RECONNECT}</li>
     *                   <li>{@link ZegoRoomLoginEvent#DISCONNECT}</li>
     *                   <li>{@link ZegoRoomLoginEvent#KICK_OUT}</li>
     *                   </ul>
     * @param roomID 登录房间变更时，返回对应房间ID
     * @param resultCode 业务结果码
     */
    void onLoginEventOccur(int loginEvent, int roomID, ResultCode resultCode);

    /**
     * 自动重连停止回调
     *
     * @param reasonCode 停止重连原因
     *                   <ul>
     *                   <li>{@link ZegoRoomReconnectStopReason#LOGOUT}</li>
     *                   <li>{@link ZegoRoomReconnectStopReason#KICK_OUT}</li>
     *                   <li>{@link ZegoRoomReconnectStopReason#TIME_OUT}</li>
     *                   </ul>
     */
    void onAutoReconnectStop(int reasonCode);

    /**
     * Delivers a custom command from another user; content is passed through as received.
     */
    void onRecvCustomCommand(ZegoUser user, String content);
}
