/*
 * Describes a Close seat operation, holding the isClose flag for the seat at a target index. The
 * private constructor forces use of the factory, which sets the type, the flag and the index
 * together.
 */
package com.zego.chatroom.metaoperation;

import com.zego.chatroom.metaoperation.constants.ZegoChatroomSeatMetaOperationType;

/**
 * 座位 Close meta 操作
 */
public final class ZegoChatroomSeatCloseMetaOperation extends ZegoChatroomSeatMetaOperation {

    public boolean isClose;

    private ZegoChatroomSeatCloseMetaOperation() {
    }

    public static ZegoChatroomSeatCloseMetaOperation operationForTargetIndex(boolean isClose, int targetIndex) {
        ZegoChatroomSeatCloseMetaOperation operation = new ZegoChatroomSeatCloseMetaOperation();
        operation.mType = ZegoChatroomSeatMetaOperationType.Close;
        operation.isClose = isClose;
        operation.mIndex = targetIndex;
        return operation;
    }

    @Override
    public boolean isValid() {
        // Valid only while the type is Close and the index is 0 or more, so the base default of -1
        // fails. The flag's value does not affect validity.
        return mType == ZegoChatroomSeatMetaOperationType.Close && mIndex >= 0;
    }

    @Override
    public String toString() {
        return "ZegoChatroomSeatCloseMetaOperation{" +
                "isClose=" + isClose +
                ", mType=" + mType +
                ", mIndex=" + mIndex +
                '}';
    }
}
