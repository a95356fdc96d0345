package com.zego.chatroom.manager.room;

/**
 * Stand-in for a missing class of Zego's chatroom library (com.zego.chatroom outside .demo):
 * ZegoRoomManager's record of one user's stream in the room.
 */
public class ZegoUserLiveInfo {

    final String mStreamID;
    /** ZegoUserLiveStatus */
    int mStatus = ZegoUserLiveStatus.CONNECTING;
    public String mExtraInfo;
    /** The engine stand-in has no audio: no sound level or quality is ever measured. */
    public float mSoundLevel;
    public ZegoUserLiveQuality mLiveQuality;

    ZegoUserLiveInfo(String streamID, String extraInfo) {
        mStreamID = streamID;
        mExtraInfo = extraInfo;
    }

    public int getStatus() {
        return mStatus;
    }

    @Override
    public String toString() {
        return "ZegoUserLiveInfo{streamID='" + mStreamID + "', status=" + mStatus + ", extraInfo='" + mExtraInfo + "'}";
    }
}
