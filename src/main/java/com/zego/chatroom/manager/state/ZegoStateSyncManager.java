/*
 * Keeps a local copy of named string states for the current room, each tagged with a sequence
 * number, in step with the room's reliable messages. Broadcasts, successful sends and sync replies
 * all pass through onRecvReliableMessageInner, which stores a value only when its sequence is
 * higher than the stored one and then notifies the registered update callbacks. A write runs as a
 * task for its state type: the generator computes the new value from the local state, and the
 * value is sent with the local sequence. On a sequence conflict the task reruns on newer local
 * data, or fetches the latest value first and then reruns. Replies for a room that is no longer
 * current are dropped, and login events either reset or resync everything.
 */
package com.zego.chatroom.manager.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.entity.ZegoUser;
import com.zego.chatroom.manager.log.ZLog;
import com.zego.chatroom.manager.room.ZegoRoomManager;
import com.zego.chatroom.manager.room.ZegoRoomManagerCallback;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.reliablemessage.IZegoGetReliableMessageCallback;
import com.zego.zegoliveroom.callback.reliablemessage.IZegoReliableMessageCallback;
import com.zego.zegoliveroom.callback.reliablemessage.IZegoSendReliableMessageCallback;
import com.zego.zegoliveroom.entity.ZegoReliableMessage;
import com.zego.zegoliveroom.entity.ZegoReliableMessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ZegoStateSyncManager implements ZegoRoomManagerCallback {

    private static final String TAG = ZegoStateSyncManager.class.getSimpleName();

    /**
     * Latest value and sequence for each state type; only saveState adds entries, and reset clears
     * them.
     */
    private HashMap<String, StateInfo> mInfos = new HashMap<>();
    /**
     * Update listeners, notified in the order they were added.
     */
    private List<ZegoStateUpdateCallback> mStatesUpdateCallbacks = new ArrayList<>();
    /**
     * At most one pending write per state type; starting a new write for a type cancels the older
     * one.
     */
    private HashMap<String, SetStateTask> mTasks = new HashMap<>();
    private ZegoLiveRoom mZegoLiveRoom;
    private ZegoRoomManager mZegoRoomManager;

    /**
     * Instances come only from managerWithLiveRoom, which wires the SDK and room-manager
     * callbacks.
     */
    private ZegoStateSyncManager() {
    }

    public static ZegoStateSyncManager managerWithLiveRoom(ZegoLiveRoom zegoLiveRoom,
                                                           ZegoRoomManager zegoRoomManager) {
        final ZegoStateSyncManager instance = new ZegoStateSyncManager();
        instance.mZegoLiveRoom = zegoLiveRoom;

        instance.mZegoLiveRoom.setReliableMessageCallback(new IZegoReliableMessageCallback() {
            @Override
            public void onRecvReliableMessage(String roomID, ZegoReliableMessage message) {
                // Messages for any room other than the current one are ignored; with no current
                // room, every message is ignored.
                if (!roomID.equals(instance.getCurrentRoomID())) {
                    return;
                }
                instance.onRecvReliableMessageInner(message.content,
                        message.type,
                        message.latestSeq);
            }

            @Override
            public void onUpdateReliableMessageInfo(String roomID, ZegoReliableMessageInfo[] infos) {
                if (!roomID.equals(instance.getCurrentRoomID())) {
                    return;
                }
                // Sequence announcements trigger a fetch of only those types whose local copy is
                // missing or behind.
                instance.fetchStateIfNeed(infos);
            }
        });

        instance.mZegoRoomManager = zegoRoomManager;
        // Registers for login events so onLoginEventOccur can reset or resync the stored states.
        instance.mZegoRoomManager.addManagerCallback(instance);

        return instance;
    }

    /**
     * 设置一个自定义类型的状态。
     * <p>
     * 用于多人共同修改、修改后所有人都能收到一致回调的数据
     *
     * @param stateType        状态类型 用于区分不同状态
     * @param state            状态
     * @param setStateCallback 回调
     */
    @UiThread
    public void setState(final String stateType, final String state, ZegoSetStateCallback setStateCallback) {

        // This generator ignores the current value, so a plain set overwrites it, and any retry
        // resends the same value.
        setStateWithStateGenerator(stateType, new StateGenerator() {
                    @NonNull
                    @Override
                    public String operation(@Nullable String currentStateValue) {
                        return state;
                    }
                },
                setStateCallback);
    }

    /**
     * Generator-based write: whenever a send is rejected for a stale sequence, the generator is
     * run again on the newest local value. It therefore behaves like a compare-and-set loop and
     * should derive its result from its argument.
     */
    @UiThread
    public void setStateWithStateGenerator(
            final String stateType
            , StateGenerator stateGenerator
            , ZegoSetStateCallback setStateCallback) {

        String currentRoomID = getCurrentRoomID();
        // A write needs a login and a non-empty room ID; otherwise the callback gets code 10000105
        // and no task is created.
        if (!mZegoRoomManager.isLogin()
                || currentRoomID == null
                || currentRoomID.length() == 0) {

            if (setStateCallback != null) {
                setStateCallback.onSetState(ZegoStateSyncErrorHelper.createSetStateResultCode(10000105));
            }
            return;
        }

        SetStateTask task = mTasks.get(stateType);
        // The older task is told it was superseded and is cancelled, so its send callback cannot
        // remove the replacement task from the map.
        if (task != null) {
            ZegoSetStateCallback supersededCallback = task.mSetStateCallback;
            task.cancel();
            if (supersededCallback != null) {
                supersededCallback.onSetState(ZegoStateSyncErrorHelper.createSetStateResultCode(1));
            }
        }

        // The task is put in mTasks before it starts, because startSetStateTask looks it up by
        // type.
        task = new SetStateTask(stateGenerator, setStateCallback);
        addTask(stateType, task);
        startSetStateTask(stateType, currentRoomID);
    }

    /**
     * 同步指定的状态
     */
    public void syncStates(String[] stateTypes, ZegoSyncStateCallback syncStateCallback) {
        // The room is captured now so that a reply arriving after a room change can be recognised
        // and dropped.
        final String roomID = getCurrentRoomID();
        if (!mZegoRoomManager.isLogin()
                || roomID == null
                || roomID.length() == 0) {

            if (syncStateCallback != null) {
                syncStateCallback.onSyncState(ZegoStateSyncErrorHelper.createSetStateResultCode(10000105));
            }
            return;
        }

        // A null or empty list succeeds at once without contacting the SDK; this is what happens
        // when fetchStateIfNeed finds nothing behind.
        if (stateTypes == null || stateTypes.length == 0) {
            if (syncStateCallback != null) {
                syncStateCallback.onSyncState(ResultCode.RESULT_CODE_SUCCESS);
            }
            return;
        }

        mZegoLiveRoom.getReliableMessage(stateTypes, new IZegoGetReliableMessageCallback() {
            @Override
            public void onGetReliableMessage(int errorCode,
                                             String callbackRoomID,
                                             ZegoReliableMessage[] messages) {
                // A reply for a room that is no longer current is discarded, and syncStateCallback
                // is then never called.
                if (!roomID.equals(getCurrentRoomID())) {
                    return;
                }

                boolean success = errorCode == 0;
                if (success) {
                    if (messages != null) {
                        for (ZegoReliableMessage message : messages) {
                            // Each returned message goes through the sequence check, so a stale
                            // one cannot overwrite newer local data.
                            onRecvReliableMessageInner(message.content,
                                    message.type,
                                    message.latestSeq);
                        }
                    }
                    int messageLength = (messages == null ? 0 : messages.length);
                    // Success requires one message per requested type. For example, asking for 2
                    // types and getting 1 back reports code 2, although the one returned is still
                    // stored.
                    success = stateTypes.length == messageLength;

                    if (syncStateCallback != null) {
                        syncStateCallback.onSyncState(success
                                ? ResultCode.RESULT_CODE_SUCCESS
                                : ZegoStateSyncErrorHelper.createSetStateResultCode(2));
                    }
                } else {
                    if (syncStateCallback != null) {
                        // A failed fetch passes the SDK error code through.
                        syncStateCallback.onSyncState(ZegoStateSyncErrorHelper.createSetStateResultCode(errorCode));
                    }
                }
            }
        });
    }

    public String getState(String stateType) {
        StateInfo stateInfo = mInfos.get(stateType);
        // Returns null when no state of this type has been stored.
        return stateInfo == null ? null : stateInfo.mState;
    }

    @UiThread
    public boolean cancelSetStateTask(String stateType) {
        // The task is removed even if it was already cancelled; the method returns true only when
        // a live task was cancelled. A send already in flight is not recalled: if it succeeds its
        // value is still stored, but the task's callback is not called.
        SetStateTask task = mTasks.remove(stateType);
        if (task == null || task.isCancelled()) {
            return false;
        }

        task.cancel();
        return true;
    }

    public void addStatesUpdateCallback(ZegoStateUpdateCallback callback) {
        // Duplicates are allowed, so a callback added twice is notified twice; remove drops one
        // occurrence.
        this.mStatesUpdateCallbacks.add(callback);
    }

    public void removeStatesUpdateCallback(ZegoStateUpdateCallback callback) {
        this.mStatesUpdateCallbacks.remove(callback);
    }

    /**
     * Sends one attempt for the type's current task; the retry branches below call it again for
     * the same task.
     */
    @UiThread // 修改通知 只会在UIThread上执行
    private void startSetStateTask(final String stateType,
                                   @NonNull final String roomID) {
        StateInfo old = mInfos.get(stateType);
        SetStateTask task = mTasks.get(stateType);

        // A missing or cancelled task is not sent; this also stops reruns queued by the retry
        // paths.
        if (task == null || task.isCancelled()) {
            return;
        }

        try {
            // The generator gets null when nothing is stored and may throw
            // StateGeneratorException, which is handled below.
            String content = task.mStateGenerator.operation(old == null ? null : old.mState);
            // The stored sequence is sent as the expected base; 0 means no local value is known.
            long roomSeq = old == null ? 0 : old.mStateSeq;
            mZegoLiveRoom.sendReliableMessage(content,
                    stateType,
                    roomSeq,
                    new IZegoSendReliableMessageCallback() {
                        @Override
                        @UiThread
                        public void onSendReliableMessage(int errorCode,
                                                          String callbackRoomID,
                                                          String callbackStateType,
                                                          long seq) {
                            ZLog.d(TAG, "-->:: onSendReliableMessage errorCode: " + errorCode
                                    + " roomID: " + roomID
                                    + " stateType: " + stateType
                                    + " statesSeq: " + seq);
                            // Results for a room that is no longer current are dropped without
                            // touching the task.
                            if (!roomID.equals(getCurrentRoomID())) {
                                return;
                            }

                            boolean updateSuccess = errorCode == 0;

                            if (updateSuccess) {
                                // A successful write is fed in like a broadcast, so listeners hear
                                // of it at once. A later broadcast with the same sequence is
                                // rejected by saveState, so it is not notified twice.
                                onRecvReliableMessageInner(content, stateType, seq);

                                // Only a live task is removed and reported. A cancelled task's
                                // success must not remove the task that replaced it.
                                if (!task.isCancelled()) {
                                    removeTask(stateType);
                                    if (task.mSetStateCallback != null) {
                                        task.mSetStateCallback.onSetState(ResultCode.RESULT_CODE_SUCCESS);
                                    }
                                }
                                return;
                            }

                            // Failures of a cancelled task are ignored, and nothing is retried.
                            if (task.isCancelled()) {
                                return;
                            }

                            // Only errorCode 52001009 takes the retry path; any other failure ends
                            // the task with that code.
                            boolean isRetry = errorCode == 52001009;
                            if (isRetry) {
                                // A retry needs a known base, so with roomSeq 0 the task fails
                                // with code 3.
                                if (roomSeq != 0) {
                                    StateInfo latest = mInfos.get(stateType);
                                    // If the local sequence has moved past the one sent (for
                                    // example, 4 sent and 6 now stored), the generator reruns at
                                    // once on the newer value. Otherwise the latest value is
                                    // fetched first.
                                    boolean startNewTask = roomSeq < (latest != null ? latest.mStateSeq : 0);

                                    if (startNewTask) {
                                        startSetStateTask(stateType, roomID);
                                    } else {
                                        syncStateTypeWhenSeqError(stateType, roomID);
                                    }
                                } else {
                                    removeTask(stateType);
                                    if (task.mSetStateCallback != null) {
                                        task.mSetStateCallback.onSetState(ZegoStateSyncErrorHelper.createSetStateResultCode(3));
                                    }
                                }
                            } else {
                                removeTask(stateType);
                                if (task.mSetStateCallback != null) {
                                    task.mSetStateCallback.onSetState(ZegoStateSyncErrorHelper.createSetStateResultCode(errorCode));
                                }
                            }
                        }
                    });
        } catch (StateGeneratorException e) {
            // When the generator rejects the change, nothing is sent; the task is removed and its
            // reason code is reported.
            ZLog.w(TAG, "StateOperatorException msg = " + e.getMessage());
            removeTask(stateType);
            if (task.mSetStateCallback != null) {
                task.mSetStateCallback.onSetState(ZegoStateSyncErrorHelper.createSetStateResultCode(e.mReasonCode));
            }
        }
    }

    /**
     * Fetches this one type and reruns the task on the refreshed value; if the fetch fails, the
     * task ends with the fetch's result.
     */
    private void syncStateTypeWhenSeqError(final String stateType, final String roomID) {
        syncStates(new String[]{stateType}, new ZegoSyncStateCallback() {
            @Override
            public void onSyncState(ResultCode result) {
                // The task is looked up again because it may have been cancelled or replaced while
                // the fetch was in flight; a replacement is the one rerun.
                SetStateTask task = mTasks.get(stateType);
                if (task == null || task.isCancelled()) {
                    return;
                }

                if (result.isSuccess()) {
                    startSetStateTask(stateType, roomID);
                } else {
                    removeTask(stateType);
                    if (task.mSetStateCallback != null) {
                        task.mSetStateCallback.onSetState(result);
                    }
                }
            }
        });
    }

    /**
     * Single entry point for every incoming value; listeners hear only values that saveState
     * accepts.
     */
    private void onRecvReliableMessageInner(String content, String type, long statesSeq) {
        if (saveState(type, content, statesSeq)) {
            dispatchStateUpdate(type, content);
        }
    }

    @UiThread // 修改通知 只会在UIThread上执行
    private void dispatchStateUpdate(String type, String content) {
        // The list is iterated directly, so a listener must not add or remove listeners inside
        // onStateUpdate.
        for (ZegoStateUpdateCallback callback : mStatesUpdateCallbacks) {
            callback.onStateUpdate(type, content);
        }
    }

    private boolean saveState(String type, String content, long statesSeq) {
        StateInfo oldState = mInfos.get(type);
        if (oldState != null) {
            // Equal or older sequences are rejected: with 5 stored, an incoming 5 or 4 returns
            // false and an incoming 6 is stored.
            if (oldState.mStateSeq >= statesSeq) {
                //状态广播进来的时候，可能当前状态已经落后了
                //最好的情况是不会触发，但是网络是不可信的，排查问题也需要日志
                ZLog.w(TAG, "saveState seq落后了。。这才是正常现象啊。不出现就BUG了，虽然概率很少，理论情况。。");
                return false;
            }
        }
        mInfos.put(type, new StateInfo(content, statesSeq));
        return true;
    }

    private void fetchStateIfNeed(ZegoReliableMessageInfo[] infos) {
        if (infos == null) {
            return;
        }

        Set<String> set = new HashSet<>();
        for (ZegoReliableMessageInfo info : infos) {
            StateInfo local = mInfos.get(info.type);
            // For example, with local sequence 3 and an announced latestSeq of 4, the type is
            // fetched; a type with no local copy is always fetched.
            if (local == null || local.mStateSeq < info.latestSeq) {
                set.add(info.type);
            }
        }
        syncStates(set.toArray(new String[0]), null);
    }

    /**
     * Logs a warning when the type has no task, for example after cancelSetStateTask has already
     * removed it.
     */
    private void removeTask(String type) {
        SetStateTask info = mTasks.remove(type);
        if (info == null) {
            ZLog.w(TAG, "removeStateUpdateTaskBlock 移除不存在的状态更新任务？？");
        }
    }

    private void addTask(String type, @NonNull SetStateTask task) {
        mTasks.put(type, task);
    }

    private void syncCurrentState() {
        ZLog.d(TAG, "syncCurrentState");
        // Only types already known locally are re-fetched; types never seen are not requested.
        syncStates(this.mInfos.keySet().toArray(new String[0]), null);
    }

    private void reset() {
        ZLog.d(TAG, "reset");
        // Tasks are cancelled before the map is cleared, so pending send callbacks see them as
        // cancelled; no task callback is notified.
        cancelAllTask();
        mInfos.clear();
        mTasks.clear();
    }

    private void cancelAllTask() {
        for (SetStateTask info : mTasks.values()) {
            if (info == null || info.isCancelled()) {
                continue;
            }
            info.cancel();
        }
    }

    /**
     * Returns null when there is no manager, no login or no room info, and every room check then
     * drops the pending reply.
     */
    private String getCurrentRoomID() {
        return (this.mZegoRoomManager != null
                && this.mZegoRoomManager.isLogin()
                && this.mZegoRoomManager.getRoomInfo() != null)
                ? this.mZegoRoomManager.getRoomInfo().mRoomID
                : null;
    }

    private static String zegoReliableMessageToString(ZegoReliableMessage zegoReliableMessage) {
        String builder = "ZegoReliableMessage{" +
                "type='" + zegoReliableMessage.type + "'" +
                ", latestSeq=" + zegoReliableMessage.latestSeq +
                ", content='" + zegoReliableMessage.content + "'" +
                ", fromUserId='" + zegoReliableMessage.fromUserId + "'" +
                ", fromUserName='" + zegoReliableMessage.fromUserName + "'" +
                ", sendTime=" + zegoReliableMessage.sendTime +
                '}';
        return builder;
    }

    private static String zegoReliableMessageInfoToString(ZegoReliableMessageInfo zegoReliableMessageInfo) {
        String builder = "ZegoReliableMessageInfo{" +
                "type='" + zegoReliableMessageInfo.type + "'" +
                ", latestSeq=" + zegoReliableMessageInfo.latestSeq +
                '}';
        return builder;
    }

    //################ LISTEN TO BUSINESS ######################
    @Override
    public void onLoginEventOccur(int state, int errorCode, ResultCode resultCode) {
        // State 3 clears all states and tasks without notifying anyone, state 5 re-fetches every
        // known type, and any other state is ignored.
        if (3 == state) {
            reset();
        } else if (5 == state) {
            syncCurrentState();
        }
    }

    @Override
    public void onAutoReconnectStop(int errorCode) {
    }

    @Override
    public void onLiveUserJoin(ZegoUser newUser) {
    }

    @Override
    public void onLiveUserLeave(ZegoUser leftUser) {
    }

    @Override
    public void onRecvCustomCommand(ZegoUser fromUser, String content) {
    }
    //################ END LISTEN TO BUSINESS ######################

    private class StateInfo {
        String mState;
        /**
         * Sequence of the stored value; sends use it as their base.
         */
        long mStateSeq;

        private StateInfo(String state, long stateSeq) {
            mState = state;
            mStateSeq = stateSeq;
        }
    }
}
