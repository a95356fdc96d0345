package com.zego.chatroom.manager.room;

/**
 * Stand-in for a missing class of Zego's chatroom library (com.zego.chatroom outside .demo): a
 * stream's measured quality, which the callers only pass on; the engine stand-in measures none.
 */
public class ZegoUserLiveQuality {
}
