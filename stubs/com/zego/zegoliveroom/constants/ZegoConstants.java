package com.zego.zegoliveroom.constants;

// Stand-in for Zego's LiveRoom SDK (not served; see ZegoLiveRoom).
public final class ZegoConstants {
    public interface RoomRole {
        int Anchor = 1;
    }

    public interface StreamUpdateType {
        int Added = 2001;
        int Deleted = 2002;
    }
}
