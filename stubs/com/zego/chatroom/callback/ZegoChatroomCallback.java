package com.zego.chatroom.callback;

import com.zego.chatroom.entity.ZegoChatroomSeat;
import com.zego.chatroom.entity.ZegoChatroomUser;
import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.room.ZegoUserLiveQuality;

import java.util.List;

// Stand-in for a missing class of Zego's chatroom library (com.zego.chatroom outside .demo).
public interface ZegoChatroomCallback {

    /** loginEvent: ZegoChatroomLoginEvent; status: ZegoChatroomLoginStatus */
    void onLoginEventOccur(int loginEvent, int status, ResultCode resultCode);

    /** reason: ZegoChatroomReconnectStopReason */
    void onAutoReconnectStop(int reason);

    /** liveStatus: ZegoChatroomUserLiveStatus */
    void onLiveStatusUpdate(ZegoChatroomUser user, int liveStatus);

    void onLiveQualityUpdate(ZegoChatroomUser user, ZegoUserLiveQuality quality);

    void onSoundLevelUpdate(ZegoChatroomUser user, float soundLevel);

    void onLiveExtraInfoUpdate(ZegoChatroomUser user, String extraInfo);

    void onUserTakeSeat(ZegoChatroomUser user, int index);

    void onUserLeaveSeat(ZegoChatroomUser user, int fromIndex);

    void onUserChangeSeat(ZegoChatroomUser user, int fromIndex, int toIndex);

    /** fromUser is null when no received operation explains the pick-up */
    void onUserPickUp(ZegoChatroomUser fromUser, ZegoChatroomUser toUser, int index);

    /** fromUser is null when no received operation explains the removal */
    void onUserKickOut(ZegoChatroomUser fromUser, ZegoChatroomUser toUser, int fromIndex);

    void onSeatMute(ZegoChatroomUser fromUser, boolean isMute, int index);

    void onSeatClose(ZegoChatroomUser fromUser, boolean isClose, int index);

    void onSeatsUpdate(List<ZegoChatroomSeat> seats);

    void onAVEngineStop();
}
