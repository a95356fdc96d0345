/*
 * Mutable view state for one room seat, with public fields and no getters.
 */
package com.alronix.future.libdata.vo;

import com.zego.chatroom.entity.ZegoChatroomUser;

/**
 * 房间麦位: mStatus 0 空闲、1 有人、2 锁定, 与 ZegoChatroomSeat 一致; mRoomUser 是麦上用户的资料
 */
public class ChatroomSeatInfo {
    public int mStatus;
    public ZegoChatroomUser mUser;
    public boolean isMute;
    public float mSoundLevel;
    public int mDelay;
    public int mLiveStatus;
    public RoomUserVO mRoomUser;
    public boolean isFree;
    /*房主位: 只显示房主*/
    public boolean isInvalid;
    public String emojiFilter;
    public int gameIndex;
    public int oWnerCharm;

    /**
     * All defaults: status 0, no user, not muted, not invalid.
     */
    public static ChatroomSeatInfo emptySeat() {
        return new ChatroomSeatInfo();
    }

    /**
     * Only isInvalid differs from emptySeat; mStatus stays 0.
     */
    public static ChatroomSeatInfo invalidSeat() {
        ChatroomSeatInfo seat = new ChatroomSeatInfo();
        seat.isInvalid = true;
        return seat;
    }
}
