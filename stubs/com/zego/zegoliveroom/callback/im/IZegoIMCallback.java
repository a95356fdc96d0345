package com.zego.zegoliveroom.callback.im;

import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

// Stand-in for Zego's LiveRoom SDK (not served; see ZegoLiveRoom).
public interface IZegoIMCallback {
    /** updateType 1: the whole list, 2: changes (ZegoUserState.updateFlag 1 added, 2 removed) */
    void onUserUpdate(ZegoUserState[] userList, int updateType);

    void onUpdateOnlineCount(String roomID, int count);

    void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messages);

    void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messages);
}
