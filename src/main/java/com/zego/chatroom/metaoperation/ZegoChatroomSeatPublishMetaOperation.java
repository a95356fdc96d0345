/*
 * Describes a Publish seat operation that puts a user on a target seat. The class has no private
 * constructor, so an instance built with new keeps type None and index -1 and fails isValid; the
 * factory sets all three fields.
 */
package com.zego.chatroom.metaoperation;

import com.zego.chatroom.entity.ZegoChatroomUser;
import com.zego.chatroom.metaoperation.constants.ZegoChatroomSeatMetaOperationType;

/**
 * 座位 Publish meta 操作
 */
public final class ZegoChatroomSeatPublishMetaOperation extends ZegoChatroomSeatMetaOperation {

    public ZegoChatroomUser mUser;

    public static ZegoChatroomSeatPublishMetaOperation operationForUser(ZegoChatroomUser user, int targetIndex) {
        ZegoChatroomSeatPublishMetaOperation operation = new ZegoChatroomSeatPublishMetaOperation();
        operation.mType = ZegoChatroomSeatMetaOperationType.Publish;
        operation.mUser = user;
        operation.mIndex = targetIndex;
        return operation;
    }

    @Override
    public boolean isValid() {
        // Needs a non-null, valid user and an index of 0 or more; unlike Blank, index -1 is
        // rejected.
        return mType == ZegoChatroomSeatMetaOperationType.Publish && mUser != null && mUser.isValid() && mIndex >= 0;
    }

    @Override
    public String toString() {
        return "ZegoChatroomSeatPublishMetaOperation{" +
                "mUser=" + mUser +
                ", mType=" + mType +
                ", mIndex=" + mIndex +
                '}';
    }
}
