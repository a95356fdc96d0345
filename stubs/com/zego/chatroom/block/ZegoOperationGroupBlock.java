package com.zego.chatroom.block;

// Stand-in for a missing class of Zego's chatroom library (com.zego.chatroom outside .demo).
public interface ZegoOperationGroupBlock {
    /** Seat operations called in here are sent together, as one seat update. */
    void execute();
}
