/*
 * Integer codes naming each seat operation type; None is the base class default.
 */
package com.zego.chatroom.metaoperation.constants;

/**
 * 座位 meta 操作类型
 */
public final class ZegoChatroomSeatMetaOperationType {
    public static final int None = 0;
    public static final int Blank = 1;
    public static final int Close = 2;
    public static final int Publish = 3;
    public static final int Mute = 4;
}
