/*
 * Describes a Blank seat operation, which carries a user and a target seat index. The factory is
 * the only way to build one, so the type is always set to Blank. Validity depends on the user: a
 * valid user also allows index -1, while a null or invalid user needs an index of 0 or more.
 */
package com.zego.chatroom.metaoperation;

import com.zego.chatroom.entity.ZegoChatroomUser;
import com.zego.chatroom.metaoperation.constants.ZegoChatroomSeatMetaOperationType;

/**
 * 座位 Blank meta 操作
 */
public final class ZegoChatroomSeatBlankMetaOperation extends ZegoChatroomSeatMetaOperation {

    public ZegoChatroomUser mUser;

    /**
     * Private so that instances come only from operationForUser, which sets the type.
     */
    private ZegoChatroomSeatBlankMetaOperation() {
    }

    public static ZegoChatroomSeatBlankMetaOperation operationForUser(ZegoChatroomUser user, int targetIndex) {
        ZegoChatroomSeatBlankMetaOperation operation = new ZegoChatroomSeatBlankMetaOperation();
        operation.mType = ZegoChatroomSeatMetaOperationType.Blank;
        operation.mUser = user;
        operation.mIndex = targetIndex;
        return operation;
    }

    @Override
    public boolean isValid() {
        boolean valid = mType == ZegoChatroomSeatMetaOperationType.Blank;
        if (mUser != null && mUser.isValid()) {
            // For example, a valid user with index -1 passes, but the same index with a null user
            // fails in the else branch.
            valid = valid && (mIndex >= -1);
        } else {
            valid = valid && (mIndex >= 0);
        }
        return valid;
    }

    @Override
    public String toString() {
        return "ZegoChatroomSeatBlankMetaOperation{" +
                "mUser=" + mUser +
                ", mType=" + mType +
                ", mIndex=" + mIndex +
                '}';
    }
}
