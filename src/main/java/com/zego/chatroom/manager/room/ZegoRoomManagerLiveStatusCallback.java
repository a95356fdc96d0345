/*
 * Callbacks that report playback events for each user: status changes with a result code, quality
 * updates, the first frame, extra info text and sound level.
 */
package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.entity.ZegoUser;

/**
 * ZEGO 直播播放回调<br/>
 * 在 {@link ZegoRoomService} 中注册
 */
public interface ZegoRoomManagerLiveStatusCallback {

    void onLiveStatusChange(ZegoUser user, int liveStatus, ResultCode resultCode);

    void onLiveQualityUpdate(ZegoUser user, ZegoUserLiveQuality liveQuality);

    void onUserGetFirstFrame(ZegoUser user);

    void onExtraInfoUpdate(ZegoUser user, String extraInfo);

    void onGetSoundLevel(ZegoUser user, float soundLevel);
}
