/*
 * Describes a Mute seat operation, holding the isMute flag for the seat at a target index. The
 * private constructor means that operationForTargetIndex is the only way to build one, and it sets
 * the type, the flag and the index.
 */
package com.zego.chatroom.metaoperation;

import com.zego.chatroom.metaoperation.constants.ZegoChatroomSeatMetaOperationType;

/**
 * 座位 Mute meta 操作
 */
public class ZegoChatroomSeatMuteMetaOperation extends ZegoChatroomSeatMetaOperation {

    public boolean isMute;

    private ZegoChatroomSeatMuteMetaOperation() {
    }

    public static ZegoChatroomSeatMuteMetaOperation operationForTargetIndex(boolean isMute, int targetIndex) {
        ZegoChatroomSeatMuteMetaOperation operation = new ZegoChatroomSeatMuteMetaOperation();
        operation.mType = ZegoChatroomSeatMetaOperationType.Mute;
        operation.isMute = isMute;
        operation.mIndex = targetIndex;
        return operation;
    }

    @Override
    public boolean isValid() {
        // Needs the Mute type and a seat index of 0 or more; isMute itself is not checked.
        return mType == ZegoChatroomSeatMetaOperationType.Mute && mIndex >= 0;
    }

    @Override
    public String toString() {
        return "ZegoChatroomSeatMuteMetaOperation{" +
                "isMute=" + isMute +
                ", mType=" + mType +
                ", mIndex=" + mIndex +
                '}';
    }
}
