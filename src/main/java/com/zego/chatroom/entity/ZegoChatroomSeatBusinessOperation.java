/*
 * Describes one seat action (take, leave, change, pick up, kick out, mute, close) and expands it
 * into the ordered list of seat meta operations that carry it out. Each static factory sets the
 * type code and the relevant indices, then appends meta operations in the order they are to be
 * applied. Only the type, target user, flags and indices are written to and read from JSON; the
 * meta operation list is not serialized, so an operation rebuilt by operationFromJsonObject has an
 * empty list. Fields a factory leaves unset keep their -1 or false defaults.
 */
package com.zego.chatroom.entity;

import androidx.annotation.Nullable;

import com.zego.chatroom.manager.log.ZLog;
import com.zego.chatroom.metaoperation.ZegoChatroomSeatBlankMetaOperation;
import com.zego.chatroom.metaoperation.ZegoChatroomSeatCloseMetaOperation;
import com.zego.chatroom.metaoperation.ZegoChatroomSeatMetaOperation;
import com.zego.chatroom.metaoperation.ZegoChatroomSeatMuteMetaOperation;
import com.zego.chatroom.metaoperation.ZegoChatroomSeatPublishMetaOperation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 座位业务操作实体类，和 业务操作ID 绑定关系，同时业务操作ID转换成消息操作集合
 *
 * mOperationType：业务操作类型
 * mToUser：业务操作的目标用户
 * mFromIndex：负责业务操作所在座位
 * mTargetIndex：目标座位
 * mMetaOperations：座位元操作
 *
 */

public class ZegoChatroomSeatBusinessOperation {

    // 操作类型
    public static final int BUSINESS_OPERATION_TYPE_TAKE_SEAT = 0;
    public static final int BUSINESS_OPERATION_TYPE_LEAVE_SEAT = 1;
    public static final int BUSINESS_OPERATION_TYPE_CHANGE_SEAT = 2;
    public static final int BUSINESS_OPERATION_TYPE_PICK_UP = 3;
    public static final int BUSINESS_OPERATION_TYPE_KICK_OUT = 4;
    public static final int BUSINESS_OPERATION_TYPE_MUTE_SEAT = 5;
    public static final int BUSINESS_OPERATION_TYPE_CLOSE_SEAT = 6;

    private static final String BUSINESS_OPERATION_TYPE_KEY = "o";
    private static final String FROM_INDEX_KEY = "f";
    /**
     * Upper-case "T" holds the target index and lower-case "t" the target user; org.json keys are
     * case-sensitive, so the two stay distinct.
     */
    private static final String TARGET_INDEX_KEY = "T";
    private static final String TO_USERS_KEY = "t";
    private static final String IS_MUTE_KEY = "m";
    private static final String IS_CLOSE_KEY = "c";


    private static final String TAG = "ZegoChatroomSeatBusinessOperation";

    /**
     * -1 marks an operation type or index that was never set, and the parser uses the same -1
     * default for missing keys.
     */
    private int mOperationType = -1;
    private ZegoChatroomUser mToUser;
    private int mFromIndex = -1;
    private int mTargetIndex = -1;
    private boolean isMute = false;
    private boolean isClose = false;

    /**
     * Meta operations in application order; only the factories fill this list.
     */
    private List<ZegoChatroomSeatMetaOperation> mMetaOperations = new ArrayList<>();

    private ZegoChatroomSeatBusinessOperation() {}

    /**
     * Only the target index is set and the from index stays -1; a single publish meta operation
     * places the user at index.
     */
    public static ZegoChatroomSeatBusinessOperation takeSeatOperationWithIndex(ZegoChatroomUser user, int index) {
        ZegoChatroomSeatBusinessOperation operation = new ZegoChatroomSeatBusinessOperation();
        operation.mOperationType = BUSINESS_OPERATION_TYPE_TAKE_SEAT;
        operation.mTargetIndex = index;
        ZegoChatroomSeatMetaOperation metaOperation =
                ZegoChatroomSeatPublishMetaOperation.operationForUser(user, index);
        operation.mMetaOperations.add(metaOperation);
        return operation;
    }

    /**
     * Mirror of take seat: only the from index is set, and a single blank meta operation clears
     * that seat for the user.
     */
    public static ZegoChatroomSeatBusinessOperation leaveSeatOperationWithIndex(ZegoChatroomUser user, int index) {
        ZegoChatroomSeatBusinessOperation operation = new ZegoChatroomSeatBusinessOperation();
        operation.mOperationType = BUSINESS_OPERATION_TYPE_LEAVE_SEAT;
        operation.mFromIndex = index;
        ZegoChatroomSeatMetaOperation metaOperation =
                ZegoChatroomSeatBlankMetaOperation.operationForUser(user, index);
        operation.mMetaOperations.add(metaOperation);
        return operation;
    }

    /**
     * Blank comes before publish, so the user leaves fromIndex before being placed at targetIndex.
     * For example, moving from 2 to 5 yields [blank(user, 2), publish(user, 5)].
     */
    public static ZegoChatroomSeatBusinessOperation changeSeatOperationWithIndex(ZegoChatroomUser user, int fromIndex, int targetIndex) {
        ZegoChatroomSeatBusinessOperation operation = new ZegoChatroomSeatBusinessOperation();
        operation.mOperationType = BUSINESS_OPERATION_TYPE_CHANGE_SEAT;
        operation.mFromIndex = fromIndex;
        operation.mTargetIndex = targetIndex;

        ZegoChatroomSeatMetaOperation metaOperation =
                ZegoChatroomSeatBlankMetaOperation.operationForUser(user, fromIndex);
        operation.mMetaOperations.add(metaOperation);

        metaOperation = ZegoChatroomSeatPublishMetaOperation.operationForUser(user, targetIndex);
        operation.mMetaOperations.add(metaOperation);
        return operation;
    }

    /**
     * Unlike take seat, this records the user in mToUser, so the user is serialized under "t".
     */
    public static ZegoChatroomSeatBusinessOperation pickUpOperationWithUser(ZegoChatroomUser toUser, int targetIndex) {
        ZegoChatroomSeatBusinessOperation operation = new ZegoChatroomSeatBusinessOperation();
        operation.mOperationType = BUSINESS_OPERATION_TYPE_PICK_UP;
        operation.mToUser = toUser;
        operation.mTargetIndex = targetIndex;
        ZegoChatroomSeatMetaOperation metaOperation =
                ZegoChatroomSeatPublishMetaOperation.operationForUser(toUser, targetIndex);
        operation.mMetaOperations.add(metaOperation);
        return operation;
    }

    /**
     * Records both the removed user and the seat they are removed from; one blank meta operation
     * clears that seat.
     */
    public static ZegoChatroomSeatBusinessOperation kickOutOperationWithUser(ZegoChatroomUser toUser,
                                                                             int fromIndex) {
        ZegoChatroomSeatBusinessOperation operation = new ZegoChatroomSeatBusinessOperation();
        operation.mOperationType = BUSINESS_OPERATION_TYPE_KICK_OUT;
        operation.mFromIndex = fromIndex;
        operation.mToUser = toUser;

        ZegoChatroomSeatMetaOperation metaOperation =
                ZegoChatroomSeatBlankMetaOperation.operationForUser(toUser, fromIndex);
        operation.mMetaOperations.add(metaOperation);
        return operation;
    }

    /**
     * The mute flag goes both into the operation itself and into its single mute meta operation
     * for targetIndex.
     */
    public static ZegoChatroomSeatBusinessOperation muteSeatOperationWithUser(boolean mute, int targetIndex) {
        ZegoChatroomSeatBusinessOperation operation = new ZegoChatroomSeatBusinessOperation();
        operation.mOperationType = BUSINESS_OPERATION_TYPE_MUTE_SEAT;
        operation.isMute = mute;
        operation.mTargetIndex = targetIndex;
        ZegoChatroomSeatMetaOperation metaOperation =
                ZegoChatroomSeatMuteMetaOperation.operationForTargetIndex(mute, targetIndex);
        operation.mMetaOperations.add(metaOperation);
        return operation;
    }

    public static ZegoChatroomSeatBusinessOperation closeSeatOperationWithUser(boolean close, int targetIndex) {
        ZegoChatroomSeatBusinessOperation operation = new ZegoChatroomSeatBusinessOperation();
        operation.mOperationType = BUSINESS_OPERATION_TYPE_CLOSE_SEAT;
        operation.isClose = close;
        operation.mTargetIndex = targetIndex;

        // Closing first empties the seat with a blank meta operation that has no user, then marks
        // the seat closed; reopening adds only the close meta operation with false. So closing
        // seat 3 gives [blank(null, 3), close(true, 3)], and reopening it gives [close(false, 3)].
        if (close) {
            ZegoChatroomSeatMetaOperation metaClearOperation =
                    ZegoChatroomSeatBlankMetaOperation.operationForUser(null, targetIndex);
            operation.mMetaOperations.add(metaClearOperation);
        }

        ZegoChatroomSeatMetaOperation metaOperation =
                ZegoChatroomSeatCloseMetaOperation.operationForTargetIndex(close, targetIndex);
        operation.mMetaOperations.add(metaOperation);

        return operation;
    }

    @Nullable
    static ZegoChatroomSeatBusinessOperation operationFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ZegoChatroomSeatBusinessOperation operation = new ZegoChatroomSeatBusinessOperation();
        // Each field falls back to the same default the private constructor uses, so a missing key
        // leaves the field as if unset; mMetaOperations stays empty.
        operation.mOperationType = jsonObject.optInt(BUSINESS_OPERATION_TYPE_KEY, -1);
        operation.mToUser = ZegoChatroomUser.userFromJsonObject(jsonObject.optJSONObject(TO_USERS_KEY));
        operation.isMute = jsonObject.optBoolean(IS_MUTE_KEY, false);
        operation.isClose = jsonObject.optBoolean(IS_CLOSE_KEY, false);
        operation.mFromIndex = jsonObject.optInt(FROM_INDEX_KEY, -1);
        operation.mTargetIndex = jsonObject.optInt(TARGET_INDEX_KEY, -1);
        return operation;
    }

    @Nullable
    JSONObject jsonObject() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(BUSINESS_OPERATION_TYPE_KEY, mOperationType);
            // A null target user removes the "t" key, and the parser then passes null from
            // optJSONObject on to userFromJsonObject.
            jsonObject.put(TO_USERS_KEY, mToUser == null ? null : mToUser.jsonObject());
            jsonObject.put(IS_MUTE_KEY, isMute);
            jsonObject.put(IS_CLOSE_KEY, isClose);
            jsonObject.put(FROM_INDEX_KEY, mFromIndex);
            jsonObject.put(TARGET_INDEX_KEY, mTargetIndex);
        } catch (JSONException e) {
            ZLog.e(TAG, "jsonObject " + e.getMessage());
            jsonObject = null;
        }
        return jsonObject;
    }

    public int getOperationType() {
        return mOperationType;
    }

    public ZegoChatroomUser getToUser() {
        return mToUser;
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isClose() {
        return isClose;
    }

    public int getFromIndex() {
        return mFromIndex;
    }

    /**
     * This is the only setter, so the from index is the one field a caller can change after
     * construction.
     */
    public void setFromIndex(int fromIndex) {
        this.mFromIndex = fromIndex;
    }

    public int getTargetIndex() {
        return mTargetIndex;
    }

    /**
     * Returns the internal list itself, so any change the caller makes alters this operation.
     */
    public List<ZegoChatroomSeatMetaOperation> getMetaOperations() {
        return mMetaOperations;
    }

    @Override
    public String toString() {
        return "ZegoChatroomSeatBusinessOperation{" +
                "mOperationType=" + mOperationType +
                ", mToUser=" + mToUser +
                ", mFromIndex=" + mFromIndex +
                ", mTargetIndex=" + mTargetIndex +
                ", isMute=" + isMute +
                ", isClose=" + isClose +
                '}';
    }
}
