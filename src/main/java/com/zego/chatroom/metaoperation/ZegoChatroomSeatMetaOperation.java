/*
 * Base for seat operations: holds a type code and a seat index that start as None and -1 until a
 * subclass factory sets them.
 */
package com.zego.chatroom.metaoperation;

import com.zego.chatroom.metaoperation.constants.ZegoChatroomSeatMetaOperationType;

/**
 * 座位 meta 操作
 */
public abstract class ZegoChatroomSeatMetaOperation {
    public int mType;
    public int mIndex;

    public ZegoChatroomSeatMetaOperation() {
        mType = ZegoChatroomSeatMetaOperationType.None;
        mIndex = -1;
    }

    public abstract boolean isValid();

    @Override
    public abstract String toString();
}
