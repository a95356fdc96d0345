/*
 * Runs a voice chatroom as a process-wide singleton that wraps the live-room engine, a room
 * manager and a state-sync manager. setupContext stores credentials and the local user, shared()
 * builds the instance lazily, and joinChatroom initializes the engine, creates the managers,
 * reapplies cached audio settings and logs in. The seat layout lives as one JSON state under the
 * key "seats": each local seat call becomes a business operation that a state generator checks and
 * applies to a freshly parsed copy, and every incoming state update replaces mSeats, starts or
 * stops local publishing, sets volumes and fans events out to listeners.
 * updateLoginStatusWithLoginEvent is an integer state machine that turns room and seat-sync events
 * into the login status shown to callers. Seat, login and live-status events are posted to the
 * main looper, while IM, command, sound-level, extra-info, quality and engine-stop events run on
 * the thread that delivers them.
 */
package com.zego.chatroom;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.zego.chatroom.block.ZegoOperationGroupBlock;
import com.zego.chatroom.callback.CompletionCallback;
import com.zego.chatroom.callback.ZegoChatroomCMDCallback;
import com.zego.chatroom.callback.ZegoChatroomCallback;
import com.zego.chatroom.callback.ZegoChatroomIMCallback;
import com.zego.chatroom.callback.ZegoChatroomSendCustomCmdCallback;
import com.zego.chatroom.callback.ZegoChatroomSendRoomMessageCallback;
import com.zego.chatroom.callback.ZegoSeatUpdateCallback;
import com.zego.chatroom.config.ZegoChatroomAudioReverbConfig;
import com.zego.chatroom.config.ZegoChatroomLiveConfig;
import com.zego.chatroom.constants.ZegoChatroomLoginEvent;
import com.zego.chatroom.constants.ZegoChatroomLoginStatus;
import com.zego.chatroom.constants.ZegoChatroomReconnectStopReason;
import com.zego.chatroom.entity.ZegoChatroomMessage;
import com.zego.chatroom.entity.ZegoChatroomSeat;
import com.zego.chatroom.entity.ZegoChatroomSeatBusinessOperation;
import com.zego.chatroom.entity.ZegoChatroomSeatUpdateInfo;
import com.zego.chatroom.entity.ZegoChatroomUser;
import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.entity.ZegoUser;
import com.zego.chatroom.manager.log.ZLog;
import com.zego.chatroom.manager.log.ZegoLogManager;
import com.zego.chatroom.manager.musicplay.ZegoMusicPlayer;
import com.zego.chatroom.manager.room.ZegoLoginRoomCallback;
import com.zego.chatroom.manager.room.ZegoRoomInfo;
import com.zego.chatroom.manager.room.ZegoRoomManager;
import com.zego.chatroom.manager.room.ZegoRoomManagerCallback;
import com.zego.chatroom.manager.room.ZegoRoomManagerErrorHelper;
import com.zego.chatroom.manager.room.ZegoRoomManagerLiveStatusCallback;
import com.zego.chatroom.manager.room.ZegoSendCustomCmdCallback;
import com.zego.chatroom.manager.room.ZegoUserLiveInfo;
import com.zego.chatroom.manager.room.ZegoUserLiveQuality;
import com.zego.chatroom.manager.state.StateGenerator;
import com.zego.chatroom.manager.state.StateGeneratorException;
import com.zego.chatroom.manager.state.ZegoSetStateCallback;
import com.zego.chatroom.manager.state.ZegoStateSyncErrorHelper;
import com.zego.chatroom.manager.state.ZegoStateSyncManager;
import com.zego.chatroom.manager.state.ZegoStateUpdateCallback;
import com.zego.chatroom.manager.state.ZegoSyncStateCallback;
import com.zego.chatroom.metaoperation.ZegoChatroomSeatBlankMetaOperation;
import com.zego.chatroom.metaoperation.ZegoChatroomSeatCloseMetaOperation;
import com.zego.chatroom.metaoperation.ZegoChatroomSeatMetaOperation;
import com.zego.chatroom.metaoperation.ZegoChatroomSeatMuteMetaOperation;
import com.zego.chatroom.metaoperation.ZegoChatroomSeatPublishMetaOperation;
import com.zego.chatroom.utils.ZegoChatroomErrorHelper;
import com.zego.zegoavkit2.audioprocessing.ZegoAudioProcessing;
import com.zego.zegoavkit2.audioprocessing.ZegoAudioReverbMode;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoAVEngineCallback;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.im.IZegoBigRoomMessageCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 语聊房的入口类，包含了语聊房所有的接口
 */
public class ZegoChatroom implements ZegoRoomManagerCallback, ZegoRoomManagerLiveStatusCallback, ZegoStateUpdateCallback, IZegoAVEngineCallback, IZegoIMCallback {

    private static final String TAG = "ZegoChatroom";

    /**
     * Set by setupContext from the caller's context; shared() and initLiveRoomSDKIfNeed refuse to
     * go on while it is null.
     */
    private static Application sApplication;
    private static long sAppID;
    /**
     * Held as the array passed in; shared() requires it to be non-null and non-empty before
     * building the instance.
     */
    private static byte[] sAppSign;
    /**
     * The local user: every seat operation this class builds names this user as the actor, and it
     * is compared with seat occupants to decide whether this client holds a seat.
     */
    private static ZegoChatroomUser sUser;

    /**
     * Created lazily by shared() and cleared by releaseShared(); while it is non-null,
     * setupContext returns false and changes nothing.
     */
    private static ZegoChatroom sInstance;

    /**
     * Static so that a value set before setupContext already selects the trace level that
     * setupContext starts with.
     */
    private static boolean isVerbose;

    /**
     * Replaced by setupAudioDeviceModeIfNeeded when the device mode changes and set to null by
     * releaseZegoLiveRoom; the managers below are built on whichever instance is current.
     */
    private ZegoLiveRoom mZegoLiveRoom;
    private ZegoRoomManager mZegoRoomManager;
    private ZegoMusicPlayer mMusicPlayer;
    private ZegoStateSyncManager mZegoStateSyncManager;

    /**
     * True once initSDK has accepted the request; it is cleared by a failing asynchronous init
     * result or by releaseZegoLiveRoom, so the next join initializes again.
     */
    private boolean isHaveInitSDK;

    // UI线程进行回调
    private Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Chatroom listeners, invoked in registration order; add does not check membership, so a
     * listener added twice gets each event twice.
     */
    private List<ZegoChatroomCallback> mZegoChatroomCallbacks;
    private List<ZegoChatroomIMCallback> mZegoChatroomIMCallbacks;
    private List<ZegoChatroomCMDCallback> mZegoChatroomCMDCallbacks;
    /**
     * Users last known to be in the room, kept by the full and incremental user updates so that a
     * full list can be diffed into join and leave events; reset clears it.
     */
    private Set<ZegoChatroomUser> mCurrentUserSet;

    /**
     * Latest seat list from the synchronized state; null until the first seat state arrives and
     * again after reset, and the lookup helpers treat null as nobody seated.
     */
    private List<ZegoChatroomSeat> mSeats;
    /**
     * Seats passed to joinChatroom; read only when the seat state does not exist yet on the sync
     * service and has to be created.
     */
    private List<ZegoChatroomSeat> mInitialSeats;

    // 是否是在ZegoOperationGroupBlock 中跑自定义麦位操作（ZegoChatroomSeatBusinessOperation）
    private boolean isRunGroupOperation = false;

    // 最大麦位数
    private static final int ZEGO_MAX_PUBLISH_COUNT = 12;

    /**
     * Key of the shared state that holds the seat JSON; onStateUpdate ignores every other key.
     */
    private static final String SEATS_RELIABLE_MESSAGE_TYPE = "seats";

    /**
     * Audio device mode currently applied to the engine; it starts at the int default 0, so a
     * config that asks for 0 never triggers an engine rebuild.
     */
    private int mAudioDeviceMode;

    // 是否在 takeSeatAtIndex 后已经开始推流，但麦位状态设置还未结束
    private boolean isWaitSeatsSyncForTakeSeat;

    // 默认初始化的seats 中，本用户是否是在麦位上的
    private boolean isDefaultSeatsOnMic;

    // 麦位信息同步失败
    private boolean isSeatSyncError;

    // 组合麦位操作时使用
    private List<ZegoChatroomSeatBusinessOperation> mBusinessOperations;
    /**
     * Per-operation callbacks collected while runSeatOperationGroup runs its block; both group
     * lists are null outside a group run.
     */
    private List<ZegoSeatUpdateCallback> mGroupCallbacks;

    // 麦克风开关状态
    private boolean isMuteMic;

    // 扬声器开关状态
    private boolean isMuteSpeaker;

    // 推流音量
    private int mLocalVolume;
    // 拉流音量
    private int mRemoteVolume;

    // 立体声角度
    private int mVirtualStereoAngle;

    // 混响配置
    private ZegoChatroomAudioReverbConfig mAudioReverbConfig;

    // 变声配置值
    private float mVoiceChangeValue;

    // 是否开启耳返
    private boolean mEnableLoopback;

    // 是否需要拉取房间内用户信息
    private boolean mEnableUserStateUpdate;

    // 是否需要自动重连
    private boolean isAutoReconnectRoom;
    /**
     * Reconnect settings are cached here so initializeManagerIfNeeded can push them to a room
     * manager created after the setters were called.
     */
    private int mReconnectTimeoutSec;

    /**
     * Current login status, changed only by updateLoginStatusWithLoginEvent; joinChatroom refuses
     * to start unless it is 0.
     */
    private int mChatroomLoginStatus = 0;

    /**
     * Kept so that a token set before joining is applied when the room manager is created.
     */
    private String mToken;

    /**
     * 设置内部上下文
     *
     * @param context   application context
     * @param user      当前用户
     * @param appID     即构分配的 appID
     * @param appSign   即构分配的 appID 对应的 appSign
     * @return 是否设置成功
     */
    public static boolean setupContext(Context context, ZegoChatroomUser user, long appID, byte[] appSign) {
        ZLog.i(TAG, "setupContext context: %1$s, user: %2$s, appID: %3$d, appSign.length: %4$d", context, user, appID, appSign.length);
        // A second setup while an instance exists is refused, so credentials and user can only
        // change after releaseShared.
        if (sInstance != null) {
            ZLog.w(TAG, "ZegoChatroom setupContext sInstance != null，请先执行setupContext()方法后，再尝试获取sInstance");
            return false;
        }

        // The user is validated before anything is stored, so an invalid user leaves earlier
        // values in place.
        if (user == null || !user.isValid()) {
            throw new IllegalArgumentException("用户无效，user不能为null，并且user.userID和user.userName 不能是null或者\"\"");
        }

        sAppID = appID;
        sAppSign = appSign;
        sUser = user;
        // Only the application context is kept; the SDK context below hands it back to the engine
        // on request.
        sApplication = (Application) context.getApplicationContext();

        // Registered here, before shared() can run, because the constructor already creates a
        // ZegoLiveRoom.
        ZegoLiveRoom.setSDKContext(new ZegoLiveRoom.SDKContext() {
            @NonNull
            @Override
            public Application getAppContext() {
                return sApplication;
            }

            @Nullable
            @Override
            public String getSoFullPath() {
                return null;
            }

            @Nullable
            @Override
            public String getLogPath() {
                return null;
            }
        });

        // The trace level follows isVerbose; setLogVerbose restarts tracing the same way once an
        // application is stored.
        ZegoLogManager.getInstance().startTrace(context, isVerbose ? 3 : 2);
        ZLog.i(TAG, "ZegoChatroomSDK version: 20191210_1621_c72d9b4");

        return true;
    }

    /**
     * 获取单例对象
     *
     * @return 单例对象，未设置上下文时抛出异常
     */
    public static ZegoChatroom shared() {
        // The first call after setupContext builds the instance; later calls return the same
        // object.
        if (sInstance == null) {
            // These are the values setupContext stores, so calling shared() before setupContext
            // throws instead of building an instance without credentials.
            if (sApplication == null || sAppID <= 0 || sAppSign == null || sAppSign.length == 0 || !sUser.isValid()) {
                ZLog.w(TAG, "get ZegoChatroom shared() invalid params, return null");
                throw new RuntimeException("must call setupContext(Context, ZegoUser, long, byte[]) before any other methods");
            }
            sInstance = new ZegoChatroom();
        }

        ZLog.v(TAG, "get ZegoChatroom shared sInstance: " + sInstance);
        return sInstance;
    }

    /**
     * 释放SDK
     */
    public static void releaseShared() {
        ZLog.i(TAG, "ZegoChatroom release shared sInstance: " + sInstance + " mZegoLiveRoom: " + (sInstance == null ? null : sInstance.mZegoLiveRoom));

        // Release order: reset clears seat and group state, releaseZegoLiveRoom detaches the
        // managers and uninitializes the engine, then the listeners are dropped and the singleton
        // cleared so a new setupContext is accepted.
        if (sInstance != null) {

            sInstance.reset();

            sInstance.releaseZegoLiveRoom();

            sInstance.mZegoChatroomCallbacks.clear();

            sInstance = null;
        }
    }

    /**
     * Detaches this object from both managers and the engine and drops all of them, leaving the
     * fields null so initLiveRoomSDKIfNeed and initializeManagerIfNeeded rebuild from scratch; it
     * works on sInstance, which is the object shared() built.
     */
    private void releaseZegoLiveRoom() {
        ZLog.d(TAG, "releaseZegoLiveRoom sInstance.mZegoLiveRoom = " + sInstance.mZegoLiveRoom);

        if (sInstance.mZegoStateSyncManager != null) {
            sInstance.mZegoStateSyncManager.removeStatesUpdateCallback(sInstance);
            sInstance.mZegoStateSyncManager = null;
        }

        if (sInstance.mZegoRoomManager != null) {
            sInstance.mZegoRoomManager.removeManagerCallback(sInstance);
            sInstance.mZegoRoomManager.removeLiveStatusCallback(sInstance);
            // Sound-level monitoring is switched off here because initializeManagerIfNeeded
            // switches it on for each new manager.
            sInstance.mZegoRoomManager.setSoundLevelMonitor(false);
            sInstance.mZegoRoomManager = null;
        }

        if (sInstance.mMusicPlayer != null) {
            sInstance.mMusicPlayer = null;
        }

        if (sInstance.mZegoLiveRoom != null) {
            sInstance.mZegoLiveRoom.setZegoIMCallback(null);
            sInstance.mZegoLiveRoom.unInitSDK();
            // Cleared together with the engine so the next join initializes the new engine.
            sInstance.isHaveInitSDK = false;
            sInstance.mZegoLiveRoom = null;
        }
    }

    private ZegoChatroom() {
        // The constructor only creates the engine and sets defaults; SDK initialization and
        // manager creation wait for joinChatroom.
        ZLog.d(TAG, "ZegoChatroom() init");

        mZegoLiveRoom = new ZegoLiveRoom();
        // 麦克风默认开启
        isMuteMic = false;
        // 扬声器默认开启
        isMuteSpeaker = false;

        // Both volumes start at 100, which is what muteUser passes to setVolumeForUser for a
        // seated, unmuted user until they are changed.
        mLocalVolume = 100;
        mRemoteVolume = 100;

        // 90 is the angle that setVirtualStereoAngle and applyLocalConfig treat as stereo off.
        mVirtualStereoAngle = 90;
        mAudioReverbConfig = null;
        mVoiceChangeValue = 0;
        mEnableLoopback = false;

        mEnableUserStateUpdate = false;

        // Auto-reconnect starts on; loginRoom keeps the seat state after a failed login while it
        // stays on.
        isAutoReconnectRoom = true;

        mReconnectTimeoutSec = 600;

        mZegoChatroomCallbacks = new ArrayList<>();
        mZegoChatroomIMCallbacks = new ArrayList<>();
        mZegoChatroomCMDCallbacks = new ArrayList<>();
        mCurrentUserSet = new HashSet<>();
    }

    /**
     * 添加回调对象
     *
     * @param chatroomCallback 回调对象
     */
    public void addZegoChatroomCallback(ZegoChatroomCallback chatroomCallback) {
        ZLog.i(TAG, "addZegoChatroomCallback chatroomCallback: " + chatroomCallback);
        // No duplicate check is made, and the list is read by posted tasks when they run, so a
        // listener added now also gets events already queued.
        mZegoChatroomCallbacks.add(chatroomCallback);
    }

    /**
     * 移除回调对象
     *
     * @param chatroomCallback 回调对象
     */
    public void removeZegoChatroomCallback(ZegoChatroomCallback chatroomCallback) {
        ZLog.i(TAG, "removeZegoChatroomCallback chatroomCallback: " + chatroomCallback);
        mZegoChatroomCallbacks.remove(chatroomCallback);
    }

    /**
     * 添加回调对象
     *
     * @param callback 回调对象
     */
    public void addIMCallback(ZegoChatroomIMCallback callback) {
        ZLog.i(TAG, "addIMCallback callback: " + callback);
        mZegoChatroomIMCallbacks.add(callback);
    }

    /**
     * 移除回调对象
     *
     * @param callback 回调对象
     */
    public void removeIMCallback(ZegoChatroomIMCallback callback) {
        ZLog.i(TAG, "removeIMCallback callback: " + callback);
        mZegoChatroomIMCallbacks.remove(callback);
    }

    /**
     * 添加回调对象
     *
     * @param callback 回调对象
     */
    public void addCMDCallback(ZegoChatroomCMDCallback callback) {
        ZLog.i(TAG, "addCMDCallback callback: " + callback);
        mZegoChatroomCMDCallbacks.add(callback);
    }

    /**
     * 移除回调对象
     *
     * @param callback 回调对象
     */
    public void removeCMDCallback(ZegoChatroomCMDCallback callback) {
        ZLog.i(TAG, "removeCMDCallback callback: " + callback);
        mZegoChatroomCMDCallbacks.remove(callback);
    }

    /**
     * 返回音乐播放对象
     *
     * @return 音乐播放对象
     */
    public ZegoMusicPlayer getMusicPlayer() {
        // Null until the first joinChatroom builds the managers, and null again after
        // releaseShared.
        ZLog.v(TAG, "getMusicPlayer mMusicPlayer: " + mMusicPlayer);
        return mMusicPlayer;
    }

    /**
     * 加入语聊房
     *
     * @param roomID    当前加入语聊房的房间id
     * @param roomName  当前加入语聊房的房间名
     * @param seatCount 当前语聊房座位的个数
     * @param config    当前语聊房的推拉流配置
     */
    public void joinChatroom(final String roomID, final String roomName, final int seatCount, final ZegoChatroomLiveConfig config) {
        // 只配置座位数量，初始登录所有麦位都空闲
        List<ZegoChatroomSeat> seats = new ArrayList<>();
        // A seatCount of 0 or less gives an empty list, which the other overload rejects as an
        // invalid login; a count above 12 is rejected there as well.
        for (int i = 0; i < seatCount; i++) {
            seats.add(ZegoChatroomSeat.emptySeat());
        }

        joinChatroom(roomID, roomName, seats, config);
    }

    /**
     * 加入语聊房
     *
     * @param roomID   当前加入语聊房的房间id
     * @param roomName 当前加入语聊房的房间名
     * @param seats    当前语聊房的麦位集合，数量需在 1 到 12 之间
     * @param config   当前语聊房的推拉流配置
     */
    public void joinChatroom(final String roomID, final String roomName, final List<ZegoChatroomSeat> seats, final ZegoChatroomLiveConfig config) {
        ZLog.i(TAG, "joinChatroom roomID: %1$s, roomName: %2$s, seats.size(): %3$d, config: %4$s", roomID, roomName, seats == null ? null : seats.size(), config);

        // A join is ignored while any login is active or pending; only status 0 accepts it, and
        // nothing is reported to listeners in that case.
        if (mChatroomLoginStatus != 0) {
            ZLog.w(TAG, "joinChatroom current status not logout");
            return;
        }

        // Event 0 moves status 0 to 1 and is reported before validation, so an invalid call yields
        // two reports: status 1, then status 0 with the failure code.
        updateLoginStatusWithLoginEvent(0, ResultCode.RESULT_CODE_SUCCESS);

        // Valid seats mean: a non-null list of 1 to 12 entries, none whose businessCase() is 0,
        // and no user on two seats of status 1.
        if (TextUtils.isEmpty(roomID) || !isSeatsValid(seats) || seats.size() == 0 || seats.size() > ZEGO_MAX_PUBLISH_COUNT) {
            ResultCode resultCode = ZegoChatroomErrorHelper.createResultCodeByChatroomReason(1);
            ZLog.w(TAG, "joinChatroom login param invalid!");
            if (!isSeatsValid(seats)) {
                if (seats == null) {
                    ZLog.w(TAG, "joinChatroom login param invalid! seats == null");
                } else {
                    for (ZegoChatroomSeat seat : seats) {
                        ZLog.w(TAG, "joinChatroom login param invalid! seat:" + seat.toString());
                    }
                }
            }

            // Event 2 in status 1 returns the status to 0, so a later join can start again.
            updateLoginStatusWithLoginEvent(2, resultCode);
            return;
        }

        // Kept as the given list for initSeatsInfo, which uses it only if the seat state has never
        // been created.
        mInitialSeats = seats;

        ZegoChatroomLiveConfig originConfig = config;
        // A null config falls back to a default live config, so later steps never see null.
        if (originConfig == null) {
            originConfig = new ZegoChatroomLiveConfig();
        }

        // Must come before initLiveRoomSDKIfNeed: a mode change releases and recreates the engine,
        // and the new engine then needs initializing.
        setupAudioDeviceModeIfNeeded(originConfig.getAudioDeviceMode());

        initLiveRoomSDKIfNeed();
        // Builds the managers, reapplies cached audio settings, applies the join config and
        // registers engine callbacks, all before login begins.
        configBeforeLogin(originConfig);

        joinChatroomInner(roomID, roomName);
    }

    /**
     * 退出语聊房
     */
    public void leaveRoom() {
        ZLog.i(TAG, "leaveRoom mZegoRoomManager: %1$s, mSeats: %2$s", mZegoRoomManager, mSeats);

        // The manager is null only if no join has built it yet or after releaseShared.
        if (mZegoRoomManager != null) {
            mZegoRoomManager.leaveRoom();
        }

        // Event 3 returns statuses 1 through 4 to 0 and leaves 0 unchanged, so calling leaveRoom
        // while logged out reports nothing.
        if (mSeats == null) {
            // 麦位还未同步时，需要手动更新为退出状态
            updateLoginStatusWithLoginEvent(3, ResultCode.RESULT_CODE_SUCCESS);
        }
        // reset clears seats and group state but keeps the engine, managers and listeners, so the
        // same instance can join again.
        reset();
    }

    /**
     * 上麦
     *
     * @param index    要上的麦位 index
     * @param callback 回调，null 时不回调
     */
    public void takeSeatAtIndex(int index, @Nullable final ZegoSeatUpdateCallback callback) {
        ZLog.i(TAG, "takeSeatAtIndex index: %1$d, callback: %2$s, isRunGroupOperation: %3$b", index, callback, isRunGroupOperation);
        // Set before the operation is queued so that analyzeLiveStatus does not stop the
        // publishing started below while the seat state still lacks this user.
        isWaitSeatsSyncForTakeSeat = true;

        // Wraps the caller's callback: clears the pending flag and, on failure, stops publishing
        // unless the latest seat list already shows this user seated.
        ZegoSeatUpdateCallback wrapperCallback = new ZegoSeatUpdateCallback() {
            @Override
            public void onCompletion(ResultCode resultCode) {
                ZLog.d(TAG, "takeSeatAtIndex wrapperCallback onCompletion resultCode: " + resultCode);
                isWaitSeatsSyncForTakeSeat = false;

                if (!resultCode.isSuccess()) {
                    boolean isOnMic = getSeatFromSeatsForUser(mSeats, sUser) != null;
                    ZLog.d(TAG, "takeSeatAtIndex error，isOnMic: " + isOnMic);
                    if (!isOnMic) {
                        // 上麦失败且不在麦上，停止推流
                        mZegoRoomManager.stopLive();
                    }
                }

                if (callback != null) {
                    callback.onCompletion(resultCode);
                }
            }
        };

        // The local user is both actor and target; the index is checked only when the state
        // generator runs, not here.
        ZegoChatroomSeatBusinessOperation operation = ZegoChatroomSeatBusinessOperation.takeSeatOperationWithIndex(sUser, index);

        // Inside a group run the operation is only queued, and the wrapper then receives the one
        // combined result of the whole group.
        if (isRunGroupOperation) {
            addBusinessOperation(operation, wrapperCallback);
        } else {
            updateSeatsWithOperation(operation, wrapperCallback);
        }

        // Publishing starts immediately, without waiting for the seat update, and this also
        // happens in group mode, before the group is submitted.
        mZegoRoomManager.startLive();
    }

    /**
     * 下麦
     *
     * @param callback 回调，null 时不回调
     */
    public void leaveSeat(@Nullable final ZegoSeatUpdateCallback callback) {
        ZLog.i(TAG, "leaveSeat callback: %1$s, isRunGroupOperation: %2$b", callback, isRunGroupOperation);

        // Index -1 passes judgeOperationIsValidForSeats, which only rejects indexes at or past the
        // end, and the blank handling of a valid user finds the seat by user rather than by index.
        ZegoChatroomSeatBusinessOperation operation = ZegoChatroomSeatBusinessOperation.leaveSeatOperationWithIndex(sUser, -1);

        if (isRunGroupOperation) {
            addBusinessOperation(operation, callback);
        } else {
            updateSeatsWithOperation(operation, callback);
        }
    }

    /**
     * 换座位
     *
     * @param index    要换到的麦位 index
     * @param callback 回调，null 时不回调
     */
    public void changeSeatTo(int index, @Nullable final ZegoSeatUpdateCallback callback) {
        ZLog.i(TAG, "changeSeatTo index: %1$d, callback: %2$s, isRunGroupOperation: %3$b", index, callback, isRunGroupOperation);
        // The -1 from index is replaced by the generator when a blank meta operation of this
        // operation clears the user's current seat and setFromIndex records it.
        ZegoChatroomSeatBusinessOperation operation = ZegoChatroomSeatBusinessOperation.changeSeatOperationWithIndex(sUser, -1, index);

        if (isRunGroupOperation) {
            addBusinessOperation(operation, callback);
        } else {
            updateSeatsWithOperation(operation, callback);
        }
    }

    /**
     * 抱用户上麦
     *
     * @param user     要抱上麦的 user
     * @param index    要上的麦位 index
     * @param callback 回调，null 时不回调
     */
    public void pickUp(ZegoChatroomUser user, int index, @Nullable final ZegoSeatUpdateCallback callback) {
        ZLog.i(TAG, "pickUp user: %1$s, index: %2$d, callback: %3$s, isRunGroupOperation: %4$b", user, index, callback, isRunGroupOperation);
        // Unlike takeSeatAtIndex this does not start publishing here; the target's own client
        // starts it in analyzeLiveStatus when the resulting seat update shows them seated.
        ZegoChatroomSeatBusinessOperation operation = ZegoChatroomSeatBusinessOperation.pickUpOperationWithUser(user, index);

        if (isRunGroupOperation) {
            addBusinessOperation(operation, callback);
        } else {
            updateSeatsWithOperation(operation, callback);
        }
    }

    /**
     * 踢掉麦位上的用户
     *
     * @param user     要踢掉麦位的 user
     * @param callback 回调，null 时不回调
     */
    public void kickOut(ZegoChatroomUser user, @Nullable final ZegoSeatUpdateCallback callback) {
        ZLog.i(TAG, "kickOut user: %1$s, callback: %2$s, isRunGroupOperation: %3$b", user, callback, isRunGroupOperation);
        // The seat is found by user in the generator; if the user holds no seat the seats stay
        // unchanged, the generator throws 1000 when they equal mSeats, and the caller ends up with
        // code 0.
        ZegoChatroomSeatBusinessOperation operation = ZegoChatroomSeatBusinessOperation.kickOutOperationWithUser(user, -1);

        if (isRunGroupOperation) {
            addBusinessOperation(operation, callback);
        } else {
            updateSeatsWithOperation(operation, callback);
        }
    }

    /**
     * 设置麦位静音
     *
     * @param isMute   是否静音
     * @param index    麦位 index
     * @param callback 回调，null 时不回调
     */
    public void muteSeat(boolean isMute, int index, @Nullable final ZegoSeatUpdateCallback callback) {
        ZLog.i(TAG, "muteSeat isMute: %1$b, index: %2$d, callback: %3$s, isRunGroupOperation: %4$b", isMute, index, callback, isRunGroupOperation);
        // Only the seat's isMute flag changes; when the update arrives, muteUser drives the
        // occupant's volume to 0 on every client.
        ZegoChatroomSeatBusinessOperation operation = ZegoChatroomSeatBusinessOperation.muteSeatOperationWithUser(isMute, index);

        if (isRunGroupOperation) {
            addBusinessOperation(operation, callback);
        } else {
            updateSeatsWithOperation(operation, callback);
        }
    }

    /**
     * 设置麦位关闭
     *
     * @param isClose  是否关闭
     * @param index    麦位 index
     * @param callback 回调，null 时不回调
     */
    public void closeSeat(boolean isClose, int index, @Nullable final ZegoSeatUpdateCallback callback) {
        ZLog.i(TAG, "closeSeat isClose: %1$b, index: %2$d, callback: %3$s, isRunGroupOperation: %4$b", isClose, index, callback, isRunGroupOperation);
        ZegoChatroomSeatBusinessOperation operation = ZegoChatroomSeatBusinessOperation.closeSeatOperationWithUser(isClose, index);

        if (isRunGroupOperation) {
            addBusinessOperation(operation, callback);
        } else {
            updateSeatsWithOperation(operation, callback);
        }
    }

    /**
     * 可以快速组合多个操作进行一次性设置
     * 最后调用 seatUpdateCallback，获取到设置结果
     *
     * @param groupBlock       需要操作的集合
     * @param seatUpdateCallback 回调对象，null 时不回调
     */
    public void runSeatOperationGroup(@NonNull ZegoOperationGroupBlock groupBlock, ZegoSeatUpdateCallback seatUpdateCallback) {
        ZLog.i(TAG, "runSeatOperationGroup groupBlock: %1$s, seatUpdateCallback %2$s", groupBlock, seatUpdateCallback);
        // While this is set, every seat method called from the block queues into the two lists
        // below instead of submitting its own update.
        isRunGroupOperation = true;
        mBusinessOperations = new ArrayList<>();
        mGroupCallbacks = new ArrayList<>();

        // The block runs synchronously; its operations are applied later, in the order it queued
        // them.
        groupBlock.execute();

        // Appending the caller's callback last makes it fire after every per-operation callback,
        // all with the same result code.
        addBusinessOperation(null, seatUpdateCallback);

        // The view holds the list itself, so it survives mGroupCallbacks being set to null below.
        final List<ZegoSeatUpdateCallback> callbacks = Collections.unmodifiableList(mGroupCallbacks);

        // One state update for the whole group: if any meta operation fails validation the
        // generator throws and none of the group is applied.
        updateSeatsWithOperations(mBusinessOperations, new ZegoSeatUpdateCallback() {

            @Override
            public void onCompletion(ResultCode resultCode) {
                for (ZegoSeatUpdateCallback callback : callbacks) {
                    callback.onCompletion(resultCode);
                }
            }
        });

        // Cleared right after submission rather than on completion, since the generator and
        // callback have already captured the operations and callbacks.
        isRunGroupOperation = false;
        mBusinessOperations = null;
        mGroupCallbacks = null;
    }

    /**
     * 设置音频的附加信息，对端将在 {@link ZegoChatroomCallback#onLiveExtraInfoUpdate(ZegoChatroomUser, String)} 收到回调
     *
     * @param liveExtraInfo 需要设置的信息
     */
    public void setLiveExtraInfo(String liveExtraInfo) {
        ZLog.i(TAG, "setLiveExtraInfo liveExtraInfo: %1$s, mZegoRoomManager: %2$s", liveExtraInfo, mZegoRoomManager);

        if (mZegoRoomManager != null) {
            mZegoRoomManager.setLiveExtraInfo(liveExtraInfo);
        }
    }

    /**
     * 设置自定义 Token
     *
     * @param token 开发者的Token值
     */
    public void setCustomToken(String token) {
        ZLog.i(TAG, "setCustomToken token: " + token);

        // Stored even when no manager exists yet, so initializeManagerIfNeeded can apply it later.
        mToken = token;

        if (mZegoRoomManager != null) {
            mZegoRoomManager.setCustomToken(token);
        }
    }

    /**
     * 开关麦克风
     *
     * @param isMuteMic 是否关闭麦克风
     */
    public void muteMic(boolean isMuteMic) {
        ZLog.i(TAG, "muteMic isMute: " + isMuteMic);

        // Cached so applyLocalConfig can reapply it to a rebuilt engine; the engine takes the
        // opposite flag, enabled meaning not muted.
        this.isMuteMic = isMuteMic;

        mZegoLiveRoom.enableMic(!isMuteMic);
    }

    /**
     * 开关扬声器
     *
     * @param isMuteSpeaker 是否关闭扬声器
     */
    public void muteSpeaker(boolean isMuteSpeaker) {
        ZLog.i(TAG, "muteSpeaker isMute: " + isMuteSpeaker);

        // Cached for the same reason as the mic flag and passed inverted to the engine.
        this.isMuteSpeaker = isMuteSpeaker;

        mZegoLiveRoom.enableSpeaker(!isMuteSpeaker);
    }

    /**
     * 设置推流音量
     *
     * @param volume 推流音量
     */
    public void setPublishVolume(int volume) {
        ZLog.i(TAG, "setPublishVolume volume: " + volume);

        // Only the local user's volume is recalculated: 0 if not seated or on a muted seat,
        // otherwise this value.
        mLocalVolume = volume;

        judgeShouldMuteUserLive(sUser);
    }

    /**
     * 设置拉流音量
     *
     * @param volume 拉流音量
     */
    public void setPlayVolume(int volume) {
        ZLog.i(TAG, "setPlayVolume volume: " + volume);

        // Reapplied to every user whose live status is 2; other users get it when their live
        // status changes.
        mRemoteVolume = volume;

        judgeShouldMuteUserLiveFromLiveInfos();
    }

    /**
     * 是否静音
     *
     * @return 当前是否静音
     */
    public boolean isMuteMic() {
        ZLog.i(TAG, "isMuteMic() " + isMuteMic);
        return isMuteMic;
    }

    public boolean isMuteSpeaker() {
        ZLog.i(TAG, "isMuteSpeaker() " + isMuteSpeaker);
        return isMuteSpeaker;
    }

    /**
     * 获取推流音量
     *
     * @return 推流音量
     */
    public int getPublishVolume() {
        ZLog.i(TAG, "getPublishVolume() " + mLocalVolume);
        return mLocalVolume;
    }

    /**
     * 获取拉流音量
     *
     * @return 拉流音量
     */
    public int getPlayVolume() {
        ZLog.i(TAG, "getPlayVolume() " + mRemoteVolume);
        return mRemoteVolume;
    }

    /**
     * 设置立体声角度
     *
     * @param angle 立体声角度，90 时关闭立体声
     */
    public void setVirtualStereoAngle(int angle) {
        mVirtualStereoAngle = angle;

        // Example: 90 disables stereo, while 45 enables it at 45.
        ZegoAudioProcessing.enableVirtualStereo(angle != 90, angle);
    }

    /**
     * 设置混响效果
     *
     * @param reverbConfig 混响配置，当设置 null 的时候，直接重置混响
     */
    public void setAudioReverbConfig(ZegoChatroomAudioReverbConfig reverbConfig) {
        // Cached for applyLocalConfig; a non-null config only sets the reverb parameters, while
        // null turns reverb off.
        mAudioReverbConfig = reverbConfig;

        boolean enable = mAudioReverbConfig != null;

        if (enable) {
            ZegoAudioProcessing.setReverbParam(mAudioReverbConfig.convertToAudioReverbParam());
        } else {
            ZegoAudioProcessing.enableReverb(false, ZegoAudioReverbMode.SOFT_ROOM);
        }
    }

    /**
     * 设置变声效果
     *
     * @param value 变声值
     */
    public void setVoiceChangeValue(float value) {
        // Cached so applyLocalConfig restores it after an engine rebuild.
        mVoiceChangeValue = value;

        ZegoAudioProcessing.setVoiceChangerParam(value);
    }

    /**
     * 开启耳返
     *
     * @param enable true ： 开启，false ： 关闭
     */
    public void setEnableLoopback(boolean enable) {
        mEnableLoopback = enable;

        mZegoLiveRoom.enableLoopback(enable);
    }

    /**
     * 是否开启用户状态同步
     *
     * @param enable 默认false；true：开启，false：关闭
     */
    public void setEnableUserStateUpdate(boolean enable) {
        // Only cached: it reaches the engine through setRoomConfig in applyLocalConfig, so it
        // takes effect from the next joinChatroom.
        mEnableUserStateUpdate = enable;
    }

    /**
     * 设置是否自动重连，默认true
     *
     * @param retry true为断开之后重试连接相应服务器，false为断链后不重试连接
     */
    public void setAutoReconnectRoom(boolean retry) {
        ZLog.i(TAG, "setAutoReconnectRoom: " + retry);
        // Applied now if a manager exists, and again to each manager created later.
        isAutoReconnectRoom = retry;

        if (mZegoRoomManager != null) {
            mZegoRoomManager.setAutoReconnectRoom(retry);
        }
    }

    /**
     * 设置重连的最长超时时间，默认值：600，单位：秒
     *
     * @param timeoutSec 重连超时时间
     */
    public void setReconnectTimeoutSec(int timeoutSec) {
        ZLog.i(TAG, "setReconnectTimeoutSec: " + timeoutSec);
        mReconnectTimeoutSec = timeoutSec;

        if (mZegoRoomManager != null) {
            mZegoRoomManager.setReconnectTimeoutSec(timeoutSec);
        }
    }

    /**
     * 设置是否使用测试环境
     *
     * @param useTestEnv 是否使用测试环境
     */
    public static void setUseTestEnv(boolean useTestEnv) {
        // Static engine switches; one flag drives both the test environment and engine verbosity.
        ZegoLiveRoom.setTestEnv(useTestEnv);
        ZegoLiveRoom.setVerbose(useTestEnv);
    }

    /**
     * 设置 log 打印等级
     *
     * @param verbose 是否打开详细日志
     */
    public static void setLogVerbose(boolean verbose) {
        // Saved even before setupContext, which reads it when it starts tracing.
        isVerbose = verbose;
        if (sApplication != null) {
            ZegoLogManager.getInstance().startTrace(sApplication, isVerbose ? 3 : 2);
        }
    }

    /**
     * 上传日志
     */
    public static void uploadLog() {
        ZegoLiveRoom.uploadLog();
    }

    /**
     * 发送自定义信令
     *
     * @param content  发送的信令内容
     * @param member    接受的用户，为空时不发送
     * @param callback  发送结果回调
     */
    public void sendCustomCommand(final String content, final ZegoChatroomUser[] member, final ZegoChatroomSendCustomCmdCallback callback) {
        ZLog.i(TAG, "sendCustomCommand content: %1$s, member: %2$s, callback: %3$s, mZegoRoomManager: %4$s", content, member, callback, mZegoRoomManager);

        // With no manager no join has happened, and the callback gets an error result rather than
        // silence.
        if (mZegoRoomManager == null) {
            if (callback != null) {
                callback.onSendCustomCmd(ZegoRoomManagerErrorHelper.createResultCodeBySendCmdErrorCode(10000105));
            }
            return;
        }

        // Unlike the missing-manager case, a null or empty recipient list returns without calling
        // the callback.
        if (member == null || member.length == 0) {
            return;
        }

        ZegoUser[] zegoUsers = new ZegoUser[member.length];
        // Each recipient is converted to the engine user type in the same order.
        for (int i = 0; i < member.length; i++) {
            zegoUsers[i] = member[i].toZegoUser();
        }
        mZegoRoomManager.sendCustomCommand(content, zegoUsers, new ZegoSendCustomCmdCallback() {
            @Override
            public void onSendCustomCmd(ResultCode resultCode) {
                if (callback != null) {
                    callback.onSendCustomCmd(resultCode);
                }
            }
        });
    }

    /**
     * 发送房间消息
     *
     * @param content  发送的房间消息内容
     * @param type     房间消息类型
     * @param callback 发送结果回调
     */
    public void sendRoomMessage(final String content, final int type, final ZegoChatroomSendRoomMessageCallback callback) {
        ZLog.i(TAG, "sendRoomMessage content: %1$s, type: %2$d, callback: %3$s, mZegoRoomManager: %4$s, isLogin: %5$b", content, type, callback, mZegoRoomManager, mZegoRoomManager != null && mZegoRoomManager.isLogin());

        // Requires a manager that is logged in, not only one that exists.
        if (mZegoRoomManager == null || !mZegoRoomManager.isLogin()) {
            if (callback != null) {
                callback.onSendRoomMessage(ZegoChatroomErrorHelper.createResultCodeByIMErrorCode(10000105), null);
            }
            return;
        }

        // A false return means the request was not sent; the callback then gets a fixed IM error
        // code at once instead of waiting for the asynchronous result.
        if (!mZegoLiveRoom.sendBigRoomMessage(type, 0, content, new IZegoBigRoomMessageCallback() {

            @Override
            public void onSendBigRoomMessage(int errorCode, String roomID, String messageID) {
                // Results for a room other than the current one are dropped without calling back.
                if (!isCurrentRoom(roomID)) {
                    return;
                }

                boolean success = errorCode == 0;
                if (success) {
                    // On success the message is rebuilt locally from the sent type and content,
                    // the returned message ID and the local user as sender.
                    ZegoChatroomMessage message = new ZegoChatroomMessage();
                    message.mType = type;
                    message.mFromUser = sUser;
                    message.mContent = content;
                    message.mMessageID = messageID;
                    if (callback != null) {
                        callback.onSendRoomMessage(ResultCode.RESULT_CODE_SUCCESS, message);
                    }
                } else {
                    if (callback != null) {
                        callback.onSendRoomMessage(ZegoChatroomErrorHelper.createResultCodeByIMErrorCode(errorCode), null);
                    }
                }
            }
        })) {
            if (callback != null) {
                callback.onSendRoomMessage(ZegoChatroomErrorHelper.createResultCodeByIMErrorCode(-69906), null);
            }
        }
    }

    // Internal Private Method

    /**
     * 判断麦位的合法性
     *
     * @param seats 传入的麦位集合，null 时认为麦位设置非法
     * @return 麦位是否有效
     */
    private boolean isSeatsValid(List<ZegoChatroomSeat> seats) {
        // A null list is invalid; an empty list passes here and is rejected by the size check in
        // joinChatroom.
        if (seats == null) {
            return false;
        }

        // 同一用户不能在多个麦位上
        List<ZegoChatroomUser> seatUsers = new ArrayList<>();

        for (ZegoChatroomSeat seat : seats) {
            // One seat whose businessCase is 0 makes the whole list invalid.
            if (seat.businessCase() == 0) {
                return false;
            }

            // Only seats of status 1 count as occupied; example, users A, B, A on three such seats
            // fail at the third seat.
            if (seat.mStatus == 1) {
                if (seatUsers.contains(seat.mZegoUser)) {
                    return false;
                }
                seatUsers.add(seat.mZegoUser);
            }
        }

        return true;
    }

    /**
     * Rebuilds the engine only when the requested mode differs from the applied one; the mode is a
     * static engine setting, so it is set between releasing the old engine and creating the new
     * one.
     */
    private void setupAudioDeviceModeIfNeeded(int audioDeviceMode) {
        if (mAudioDeviceMode == audioDeviceMode) {
            return;
        }

        ZLog.d(TAG, "setupAudioDeviceModeIfNeeded() audioDeviceMode has change so releaseZegoLiveRoom and manager");

        // 切换 audioDeviceMode 需要重新创建引擎
        releaseZegoLiveRoom();
        ZegoLiveRoom.setAudioDeviceMode(audioDeviceMode);

        mZegoLiveRoom = new ZegoLiveRoom();
        // Recorded only after the new engine exists; the managers stay null and isHaveInitSDK
        // false, so the rest of the join path rebuilds them on it.
        mAudioDeviceMode = audioDeviceMode;
    }

    private void initLiveRoomSDKIfNeed() {
        // Initializes each engine instance once; the flag tracks acceptance of the request, not
        // the final outcome.
        if (isHaveInitSDK) {
            ZLog.d(TAG, "initLiveRoomSDKIfNeed isHaveInitSDK == true");
            return;
        }

        if (sApplication == null) {
            throw new RuntimeException("must call setupContext(Context, ZegoUser, long, byte[]) before any other methods");
        }

        // The boolean return reports acceptance only; the real result arrives later in onInitSDK,
        // where an error clears the flag so a later join retries.
        if (!mZegoLiveRoom.initSDK(sAppID, sAppSign, new IZegoInitSDKCompletionCallback() {

            @Override
            public void onInitSDK(int errorCode) {
                if (errorCode == 0) {
                    ZLog.d(TAG, "initLiveRoomSDKIfNeed initSDK IZegoInitSDKCompletionCallback errorCode: " + errorCode);
                } else {
                    isHaveInitSDK = false;
                    ZLog.e(TAG, "initLiveRoomSDKIfNeed initSDK IZegoInitSDKCompletionCallback errorCode: " + errorCode);
                }
            }
        })) {
            ZLog.e(TAG, "initLiveRoomSDKIfNeed initSDK has callback = false");
            // A rejected init only logs and shows a long toast; no login status event is sent from
            // here.
            Toast.makeText(sApplication, "Zego SDK初始化失败!", Toast.LENGTH_LONG).show();
        } else {
            isHaveInitSDK = true;
        }
    }

    private void configBeforeLogin(@NonNull ZegoChatroomLiveConfig config) {
        // Order matters: the managers must exist before applyLocalConfig, whose setPublishVolume
        // reaches setUserVolume through the room manager, and engine callbacks are registered
        // last.
        initializeManagerIfNeeded();
        // With mSeats still null, judgeShouldMuteUserLive finds no seat for the local user, so
        // their volume is set to 0 until a seat update seats them.
        applyLocalConfig();
        setupConfig(config);
        setupCallback();
    }

    /**
     * Each manager is created only when null: after a release all three are rebuilt on the current
     * engine, while a rejoin reuses the existing ones.
     */
    private void initializeManagerIfNeeded() {
        ZLog.d(TAG, "initializeManagerIfNeeded mZegoRoomManager: %1$s, mZegoStateSyncManager: %2$s, mMusicPlayer: %3$s", mZegoLiveRoom, mZegoStateSyncManager, mMusicPlayer);

        if (mZegoRoomManager == null) {
            mZegoRoomManager = ZegoRoomManager.managerWithLiveRoom(mZegoLiveRoom, sUser.toZegoUser(), true);
            mZegoRoomManager.addManagerCallback(this);
            mZegoRoomManager.addLiveStatusCallback(this);
            mZegoRoomManager.setSoundLevelMonitor(true);
            // Cached reconnect settings and token are pushed to each new manager, because setters
            // called earlier had no manager to reach.
            mZegoRoomManager.setAutoReconnectRoom(isAutoReconnectRoom);
            mZegoRoomManager.setReconnectTimeoutSec(mReconnectTimeoutSec);

            if (!TextUtils.isEmpty(mToken)) {
                mZegoRoomManager.setCustomToken(mToken);
            }
        }

        if (mZegoStateSyncManager == null) {
            // Built after the room manager, which it takes as an argument, so this order must
            // stay.
            mZegoStateSyncManager = ZegoStateSyncManager.managerWithLiveRoom(mZegoLiveRoom, mZegoRoomManager);
            mZegoStateSyncManager.addStatesUpdateCallback(this);
        }

        if (mMusicPlayer == null) {
            mMusicPlayer = new ZegoMusicPlayer();
        }
    }

    /**
     * Reapplies every cached audio setting to the engine on each join, so values set before a join
     * or before an engine rebuild take effect.
     */
    private void applyLocalConfig() {
        ZLog.d(TAG, "applyLocalConfig isMuteMic: %1$b, isMuteSpeaker: %2$b, mLocalVolume: %3$d, mRemoteVolume: %4$d", isMuteMic, isMuteSpeaker, mLocalVolume, mRemoteVolume);

        muteMic(isMuteMic);
        muteSpeaker(isMuteSpeaker);

        setPublishVolume(mLocalVolume);
        setPlayVolume(mRemoteVolume);

        mZegoLiveRoom.enableLoopback(mEnableLoopback);

        // The second argument carries the user-state flag, which is why setEnableUserStateUpdate
        // only matters from the next join.
        mZegoLiveRoom.setRoomConfig(false, mEnableUserStateUpdate);

        ZegoAudioProcessing.enableVirtualStereo(mVirtualStereoAngle != 90, mVirtualStereoAngle);

        boolean enable = mAudioReverbConfig != null;
        if (enable) {
            ZegoAudioProcessing.setReverbParam(mAudioReverbConfig.convertToAudioReverbParam());
        } else {
            ZegoAudioProcessing.enableReverb(false, ZegoAudioReverbMode.SOFT_ROOM);
        }

        ZegoAudioProcessing.setVoiceChangerParam(mVoiceChangeValue);
    }

    /**
     * 设置音频采集与编码的配置
     */
    private void setupConfig(@NonNull ZegoChatroomLiveConfig config) {
        ZLog.d(TAG, "setupConfig config: " + config);

        // Applied on every join, so each join's config replaces the values set by the previous
        // one.
        mZegoLiveRoom.setAudioBitrate(config.getBitrate());
        mZegoLiveRoom.setAudioChannelCount(config.getAudioChannelCount());
        mZegoLiveRoom.enableNoiseSuppress(config.mEnableANS);
        mZegoLiveRoom.enableAGC(config.mEnableAGC);
        mZegoLiveRoom.enableDTX(config.isEnableDTX());
        mZegoLiveRoom.enableVAD(config.isEnableVAD());
        mZegoLiveRoom.enableTrafficControl(4, config.isEnableTrafficControl());
        mZegoLiveRoom.enableAECWhenHeadsetDetected(config.isEnableAECWhenHeadsetDetected());
        mZegoLiveRoom.setLatencyMode(config.getLatencyMode());
        // A global engine config string, sent as 1 or 0 according to the preference.
        ZegoLiveRoom.setConfig("prefer_play_ultra_source=" + (config.isPreferPlayUltraSource() ? "1" : "0"));
    }

    /**
     * 设置引擎与 IM 回调
     */
    private void setupCallback() {
        // The engine keeps this singleton as its AV and IM listener; releaseZegoLiveRoom clears
        // only the IM one before uninitializing.
        mZegoLiveRoom.setZegoAVEngineCallback(this);
        mZegoLiveRoom.setZegoIMCallback(this);
    }

    private void joinChatroomInner(final String roomID, final String roomName) {
        ZLog.d(TAG, "joinChatroomInner roomID: " + roomID + ", roomName: " + roomName);
        // Login carries no completion callback here; success continues through onLoginEventOccur,
        // which starts seat sync.
        loginRoom(roomID, roomName, null);
    }

    /**
     * Only failures are handled in the callback: without auto-reconnect the seat state is reset
     * before event 2 is reported, while with it the state is kept.
     */
    private void loginRoom(final String roomID, final String roomName, final CompletionCallback callback) {
        ZLog.d(TAG, "loginRoom roomID: %1$s, roomName: %2$s, isAutoReconnectRoom: %3$b", roomID, roomName, isAutoReconnectRoom);
        ZegoRoomInfo zegoRoomInfo = new ZegoRoomInfo(roomID, roomName, sUser.toZegoUser());

        mZegoRoomManager.joinRoom(zegoRoomInfo, new ZegoLoginRoomCallback() {
            @Override
            public void onLoginRoom(ResultCode resultCode) {
                ZLog.d(TAG, "ZegoRoomManager.joinRoom onLoginRoom resultCode: %1$s, isAutoReconnectRoom: %2$b", resultCode, isAutoReconnectRoom);

                if (resultCode.isSuccess()) {
                    if (callback != null) {
                        callback.onCompletion(true);
                    }
                } else {
                    if (!isAutoReconnectRoom) {
                        reset();
                    }
                    // Event 2 returns status 1 to 0 and leaves every other status unchanged.
                    updateLoginStatusWithLoginEvent(2, resultCode);
                }
            }
        });
    }

    /**
     * Fetches the seats state: success calls back with true, result code 2 creates the state from
     * mInitialSeats, and any other failure ends the session through onSyncCompleteError.
     */
    private void syncSeatUpdateInfo(final CompletionCallback callback) {
        ZLog.d(TAG, "syncSeatUpdateInfo callback: " + callback);

        mZegoStateSyncManager.syncStates(new String[]{SEATS_RELIABLE_MESSAGE_TYPE}, new ZegoSyncStateCallback() {
            @Override
            public void onSyncState(ResultCode resultCode) {
                ZLog.d(TAG, "syncSeatUpdateInfo syncStates onSyncState resultCode: " + resultCode);

                if (resultCode.isSuccess()) {
                    if (callback != null) {
                        callback.onCompletion(true);
                    }
                } else {
                    boolean isSeatsNotInitialed = resultCode.getCode() == 2;
                    ZLog.d(TAG, "syncSeatUpdateInfo isSeatsNotInitialed: " + isSeatsNotInitialed);

                    if (isSeatsNotInitialed) {
                        initSeatsInfo(mInitialSeats, callback);
                    } else {
                        onSyncCompleteError(resultCode);
                    }
                }
            }
        });
    }

    /**
     * Clears only per-session seat and group fields and the user set; engine, managers, login
     * status and listeners are untouched, so the login status has to be moved by separate events.
     */
    private void reset() {
        ZLog.d(TAG, "reset()");

        mSeats = null;
        mInitialSeats = null;
        isWaitSeatsSyncForTakeSeat = false;
        isDefaultSeatsOnMic = false;
        isSeatSyncError = false;
        isRunGroupOperation = false;
        mBusinessOperations = null;
        mGroupCallbacks = null;
        mCurrentUserSet.clear();
    }

    /**
     * Valid only during runSeatOperationGroup, when both lists exist; null arguments are skipped,
     * which is how runSeatOperationGroup appends just its final callback.
     */
    private void addBusinessOperation(ZegoChatroomSeatBusinessOperation businessOperation, ZegoSeatUpdateCallback callback) {
        ZLog.d(TAG, "addBusinessOperation businessOperation: %1$s, callback: %2$s", businessOperation, callback);

        if (businessOperation != null) {
            mBusinessOperations.add(businessOperation);
        }

        if (callback != null) {
            mGroupCallbacks.add(callback);
        }
    }

    private void initSeatsInfo(final List<ZegoChatroomSeat> initialSeats, final CompletionCallback completionCallback) {
        // Writes the initial seats with no operations and the local user as author;
        // completionCallback must be non-null because it is invoked without a check.
        String defaultSeats = ZegoChatroomSeatUpdateInfo.infoWithOperationGroup(Collections.<ZegoChatroomSeatBusinessOperation>emptyList(), sUser, initialSeats).jsonString();
        // Remembered so that the first seat update showing this user seated is reported as a
        // take-seat rather than a pick-up.
        isDefaultSeatsOnMic = getSeatFromSeatsForUser(mInitialSeats, sUser) != null;
        ZLog.d(TAG, "initSeatsInfo defaultSeats: %1$s, completionCallback: %2$s", defaultSeats, completionCallback);

        if (TextUtils.isEmpty(defaultSeats)) {

            ZLog.w(TAG, "initSeatsInfo() TextUtils.isEmpty(stateString) == true");
            // This path reports event 9, which moves status 4 to 0, but unlike onSyncCompleteError
            // it does not leave the room.
            ResultCode resultCode = ZegoStateSyncErrorHelper.createSetStateResultCode(1001);
            updateLoginStatusWithLoginEvent(9, resultCode);
            return;
        }

        mZegoStateSyncManager.setState(SEATS_RELIABLE_MESSAGE_TYPE, defaultSeats, new ZegoSetStateCallback() {
            @Override
            public void onSetState(ResultCode resultCode) {
                ZLog.d(TAG, "initSeatsInfo onSetState resultCode: " + resultCode);

                if (resultCode.isSuccess()) {
                    completionCallback.onCompletion(true);
                } else if (resultCode.getCode() == 3) {
                    // On code 3 the default seats are abandoned: the on-mic flag is cleared and
                    // the stored state is fetched again, and a failing fetch ends through
                    // syncSeatUpdateInfo's own error path.
                    isDefaultSeatsOnMic = false;

                    // 重新同步麦位信息
                    syncSeatUpdateInfo(new CompletionCallback() {
                        @Override
                        public void onCompletion(boolean isSuccess) {
                            // 仅在同步成功时回调
                            if (isSuccess) {
                                completionCallback.onCompletion(true);
                            }
                        }
                    });
                } else if (resultCode.getCode() == 52001009) {
                    ZLog.w(TAG, "initSeatsInfo resultCode.getCode() == ZegoError.kLiveRoomAddTransError!! 不该出现这种情况，请查看是否有正确退出房间");
                    onSyncCompleteError(resultCode);
                } else {
                    onSyncCompleteError(resultCode);
                }
            }
        });
    }

    private void onSyncCompleteError(ResultCode resultCode) {
        // Event 9 moves status 4 to 0, reported to listeners as event 2, and leaveRoom then leaves
        // the room and resets the seat state.
        updateLoginStatusWithLoginEvent(9, resultCode);

        isSeatSyncError = true;
        leaveRoom();
    }

    /**
     * Checks one meta operation against the seat list as already changed by earlier ones; each
     * case also requires the matching subclass, so a type and class mismatch is rejected here
     * rather than failing on a cast later.
     */
    private boolean judgeOperationIsValidForSeats(ZegoChatroomSeatMetaOperation operation, List<ZegoChatroomSeat> copySeats) {
        ZLog.v(TAG, "judgeOperationIsValidForSeats operation: %1$s, copySeats: %2$s", operation, copySeats);

        // Only an upper bound is checked, so a -1 index goes on to the type-specific checks.
        if (!operation.isValid() || operation.mIndex >= copySeats.size()) {
            return false;
        }

        switch (operation.mType) {
            case 0: {
                return false;
            }

            case 1: {
                return operation instanceof ZegoChatroomSeatBlankMetaOperation
                        && judgeBlankOperationIsValidForSeats((ZegoChatroomSeatBlankMetaOperation) operation, copySeats);
            }

            case 2: {
                return operation instanceof ZegoChatroomSeatCloseMetaOperation
                        && judgeCloseOperationIsValidForSeats((ZegoChatroomSeatCloseMetaOperation) operation, copySeats);
            }

            case 3: {
                return operation instanceof ZegoChatroomSeatPublishMetaOperation
                        && judgePublishOperationIsValidForSeats((ZegoChatroomSeatPublishMetaOperation) operation, copySeats);
            }

            case 4: {
                return operation instanceof ZegoChatroomSeatMuteMetaOperation
                        && judgeMuteOperationIsValidForSeats((ZegoChatroomSeatMuteMetaOperation) operation, copySeats);
            }

            default: {
                return false;
            }
        }
    }

    private boolean judgeBlankOperationIsValidForSeats(ZegoChatroomSeatBlankMetaOperation blankOperation, List<ZegoChatroomSeat> copySeats) {
        if (blankOperation.mUser == null || !blankOperation.mUser.isValid()) {
            // 无有效用户时按 index 清空，只要求该麦位状态合法
            return copySeats.get(blankOperation.mIndex).businessCase() != 0;
        }

        // With a valid user the seat is found by user during the transform, so any index is
        // accepted here.
        return true;
    }

    private boolean judgeCloseOperationIsValidForSeats(ZegoChatroomSeatCloseMetaOperation closeOperation, List<ZegoChatroomSeat> copySeats) {
        ZegoChatroomSeat seat = copySeats.get(closeOperation.mIndex);

        switch (seat.businessCase()) {
            // Seats in businessCase 1 or 2 accept both closing and reopening.
            case 1:
            case 2: {
                return true;
            }

            case 3: {
                // 麦位上有人时只允许取消关闭
                return !closeOperation.isClose;
            }

            default: {
                return false;
            }
        }
    }

    /**
     * Example: a user on seat 2 publishing to seat 5 fails the same-seat check; publishing to
     * their own seat 2 passes only if that seat is in businessCase 3 with them as occupant.
     */
    private boolean judgePublishOperationIsValidForSeats(ZegoChatroomSeatPublishMetaOperation operation, List<ZegoChatroomSeat> copySeats) {

        // 检测当前用户是不是已在其他麦位上
        ZegoChatroomSeat originSeat = getSeatFromSeatsForUser(copySeats, operation.mUser);
        ZegoChatroomSeat newSeat = copySeats.get(operation.mIndex);
        boolean isSameSeat = originSeat == null || originSeat.equals(newSeat);
        if (!isSameSeat) {
            // 不是同一个 seat 的话，总是 false
            return false;
        }

        switch (newSeat.businessCase()) {
            case 1: {
                return true;
            }

            case 3: {
                // 麦位上已有用户时，只有同一用户才合法
                return newSeat.mZegoUser.equals(operation.mUser);
            }

            default: {
                return false;
            }
        }
    }

    private boolean judgeMuteOperationIsValidForSeats(ZegoChatroomSeatMuteMetaOperation muteOperation, List<ZegoChatroomSeat> copySeats) {
        // 静音操作只要求麦位状态合法
        ZegoChatroomSeat seat = copySeats.get(muteOperation.mIndex);
        return seat.businessCase() != 0;
    }

    /**
     * Dispatch mirrors judgeOperationIsValidForSeats; the casts rely on validation having checked
     * the subclass first, and type 0 throws because validation always rejects it before this
     * point.
     */
    private void transformSeatStatusWithOperation(ZegoChatroomSeatMetaOperation operation, List<ZegoChatroomSeat> copySeats) {
        switch (operation.mType) {
            case 0: {
                throw new IllegalStateException("operation.mType == None!!");
            }

            case 1: {
                ZegoChatroomSeatBlankMetaOperation blankOperation = (ZegoChatroomSeatBlankMetaOperation) operation;
                transformSeatStatusWithBlankOperation(blankOperation, copySeats);
                break;
            }

            case 2: {
                ZegoChatroomSeatCloseMetaOperation closeOperation = (ZegoChatroomSeatCloseMetaOperation) operation;
                transformSeatStatusWithCloseOperation(closeOperation, copySeats);
                break;
            }

            case 3: {
                ZegoChatroomSeatPublishMetaOperation publishOperation = (ZegoChatroomSeatPublishMetaOperation) operation;
                transformSeatStatusWithPublishOperation(publishOperation, copySeats);
                break;
            }

            case 4: {
                ZegoChatroomSeatMuteMetaOperation muteOperation = (ZegoChatroomSeatMuteMetaOperation) operation;
                transformSeatStatusWithMuteOperation(muteOperation, copySeats);
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * Clears one seat to status 0 with no user; for a user operation the seat is looked up by user
     * and mIndex is rewritten to that seat, which setFromIndex then records.
     */
    private void transformSeatStatusWithBlankOperation(ZegoChatroomSeatBlankMetaOperation blankOperation, List<ZegoChatroomSeat> copySeats) {

        ZegoChatroomSeat seat = null;

        if (blankOperation.mUser == null || !blankOperation.mUser.isValid()) {
            seat = copySeats.get(blankOperation.mIndex);
        } else {
            seat = getSeatFromSeatsForUser(copySeats, blankOperation.mUser);
        }

        if (seat == null) {
            // 用户不在麦位上，标记为未知麦位
            blankOperation.mIndex = -1;
            return;
        }

        // 有 user 时按用户所在麦位更新 index
        if (blankOperation.mUser != null) {
            blankOperation.mIndex = copySeats.indexOf(seat);
        }

        // isMute is left as it was, so a muted seat stays muted after its user leaves.
        seat.mStatus = 0;
        seat.mZegoUser = null;
    }

    private void transformSeatStatusWithCloseOperation(ZegoChatroomSeatCloseMetaOperation closeOperation, List<ZegoChatroomSeat> copySeats) {
        ZegoChatroomSeat seat = copySeats.get(closeOperation.mIndex);
        // Reopening a seat that holds a user (case 3 in judgeCloseOperationIsValidForSeats) keeps
        // it occupied with status 1; any other reopened seat becomes empty with status 0.
        seat.mStatus = closeOperation.isClose ? 2 : (seat.mZegoUser != null ? 1 : 0);
    }

    private void transformSeatStatusWithPublishOperation(ZegoChatroomSeatPublishMetaOperation publishOperation, List<ZegoChatroomSeat> copySeats) {
        // Overwrites status and occupant; isMute and other seat fields are kept.
        ZegoChatroomSeat seat = copySeats.get(publishOperation.mIndex);

        seat.mStatus = 1;
        seat.mZegoUser = publishOperation.mUser;
    }

    private void transformSeatStatusWithMuteOperation(ZegoChatroomSeatMuteMetaOperation muteOperation, List<ZegoChatroomSeat> copySeats) {
        ZegoChatroomSeat seat = copySeats.get(muteOperation.mIndex);
        seat.isMute = muteOperation.isMute;
    }

    /**
     * Wraps one operation in a list; a null operation gives an empty list, which the generator
     * turns into a successful no-op when the seats match mSeats.
     */
    @UiThread
    private void updateSeatsWithOperation(final ZegoChatroomSeatBusinessOperation operation, final ZegoSeatUpdateCallback callback) {
        ZLog.d(TAG, "updateSeatsWithOperation operation: %1$s, callback: %2$s", operation, callback);
        List<ZegoChatroomSeatBusinessOperation> operations = new ArrayList<>();

        if (operation != null) {
            operations.add(operation);
        }

        updateSeatsWithOperations(operations, callback);
    }

    /**
     * Submits a generator to the state sync manager: it gets the stored seats JSON, replays every
     * meta operation on a parsed copy and returns the new JSON, or throws a
     * StateGeneratorException whose code reaches onSetState.
     */
    @UiThread
    private void updateSeatsWithOperations(@NonNull final List<ZegoChatroomSeatBusinessOperation> operations, final ZegoSeatUpdateCallback callback) {
        ZLog.d(TAG, "updateSeatsWithOperations operations: %1$s, callback: %2$s", operations, callback);

        mZegoStateSyncManager.setStateWithStateGenerator(SEATS_RELIABLE_MESSAGE_TYPE, new StateGenerator() {
            @Override
            public String operation(@Nullable String currentState) throws StateGeneratorException {
                ZLog.d(TAG, "updateSeatsWithOperations operation currentState: %1$s, operations: %2$s", currentState, operations);

                if (currentState == null) {
                    // A missing state is rejected with code 4, the same code that onSetState
                    // reports for validation and serialization failures.
                    throw new StateGeneratorException(4, "TextUtils.isEmpty(currentState) == true ?? 不该出现这种情况，请确认调用此方法的时机。");
                }

                ZegoChatroomSeatUpdateInfo updateInfo = ZegoChatroomSeatUpdateInfo.infoFromJsonString(currentState);
                if (updateInfo == null) {
                    throw new StateGeneratorException(1001, "info == null，请查看日志确定问题！");
                }

                // This list comes from the fresh parse, so mutating it in place leaves mSeats
                // untouched.
                List<ZegoChatroomSeat> copySeats = updateInfo.mSeats;

                // Business operations apply in queue order and their meta operations in their own
                // order, each checked against the seats as already changed by the earlier ones.
                for (ZegoChatroomSeatBusinessOperation businessOperation : operations) {

                    for (ZegoChatroomSeatMetaOperation metaOperation : businessOperation.getMetaOperations()) {
                        if (!metaOperation.isValid()) {
                            ZLog.d(TAG, "metaOperation.isValid() == false, metaOperation: " + metaOperation);
                            throw new StateGeneratorException(1003, "metaOperation.isValid() == false");
                        }

                        if (!judgeOperationIsValidForSeats(metaOperation, copySeats)) {
                            ZLog.d(TAG, "judgeOperationIsValidForSeats == false, metaOperation: %1$s, copySeats: %2$s", metaOperation, copySeats);
                            throw new StateGeneratorException(1003, "OperationIsValidForSeats() == false");
                        }

                        transformSeatStatusWithOperation(metaOperation, copySeats);

                        // 下麦、换麦、踢人时记录清空的原麦位 index
                        if (metaOperation.mType == 1
                                && (businessOperation.getOperationType() == 1
                                || businessOperation.getOperationType() == 2
                                || businessOperation.getOperationType() == 4)
                        ) {
                            // mIndex here was rewritten by the blank transform to the seat
                            // actually cleared, or to -1 when the user held none.
                            businessOperation.setFromIndex(metaOperation.mIndex);
                        }
                    }
                }

                // The comparison is with the last received mSeats, not with the parsed state, so a
                // stale mSeats can change whether this counts as no change.
                if (ZegoChatroomSeat.isTheSameSeats(copySeats, mSeats)) {
                    throw new StateGeneratorException(1000, "is the same seats, operation has no effect");
                }

                // The stored info carries the operations and the local user as author, which
                // analyzeOperationWithInfo reads on each client that receives it.
                String updateInfoJsonString = ZegoChatroomSeatUpdateInfo.infoWithOperationGroup(operations, sUser, copySeats).jsonString();

                ZLog.d(TAG, "updateSeatsWithOperations setStateWithStateGenerator operation updateInfoJsonString: " + updateInfoJsonString);

                if (TextUtils.isEmpty(updateInfoJsonString)) {

                    throw new StateGeneratorException(1001, "TextUtils.isEmpty(updateInfoJsonString) == true，请查看日志确定问题");
                }

                return updateInfoJsonString;
            }
        }, new ZegoSetStateCallback() {
            @UiThread
            @Override
            public void onSetState(ResultCode resultCode) {
                ZLog.d(TAG, "updateSeatsWithOperations onSetState resultCode: " + resultCode);

                // 麦位未变化视为成功
                if (resultCode.getCode() == 1000) {
                    String errorInfo = resultCode.getMsg();
                    resultCode = new ResultCode(0, errorInfo);
                } else if (resultCode.getCode() == 1003 || resultCode.getCode() == 1001) {
                    resultCode = ZegoStateSyncErrorHelper.createSetStateResultCode(4);
                }

                final ResultCode callbackResultCode = resultCode;

                // Posted, so the caller's callback always runs on the main looper whatever thread
                // delivered the result.
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCompletion(callbackResultCode);
                        }
                    }
                });
            }
        });
    }

    private void onReceiveSeatUpdateInfo(@NonNull ZegoChatroomSeatUpdateInfo updateInfo) {
        // The old seats are captured before setSeats replaces them, so the later steps can diff
        // old against new while reading the new mSeats.
        List<ZegoChatroomSeat> oldSeats = mSeats;
        ZLog.d(TAG, "onReceiveSeatUpdateInfo info: %1$s, oldSeats: %2$s", updateInfo.toString(), oldSeats);

        setSeats(updateInfo.mSeats);

        // Order: publishing is adjusted first, then operation events are dispatched, then volumes
        // are recomputed, then live info is replayed for moved users.
        analyzeLiveStatus();
        analyzeOperationWithInfo(updateInfo, oldSeats);
        judgeShouldMuteUserLiveFromLiveInfos();
        analyzeStatusAndCallCallbackIfNeed(updateInfo.mSeats, oldSeats);
    }

    private void analyzeLiveStatus() {
        // Makes publishing follow the seat list: example, seated without a live-info entry starts
        // publishing, and an entry without a seat stops it.
        if (isWaitSeatsSyncForTakeSeat) {
            // 上麦中，等待麦位同步完成
            return;
        }

        boolean isUserOnMic = getSeatFromSeatsForUser(mSeats, sUser) != null;
        // Having any live-info entry for the local user counts as publishing; its status is not
        // checked.
        boolean isStartingLive = mZegoRoomManager.getLiveInfos().get(sUser.toZegoUser()) != null;
        if (isUserOnMic != isStartingLive) {
            if (isUserOnMic) {
                Log.d(TAG, "analyzeLiveStatus startLive");
                mZegoRoomManager.startLive();
            } else {
                Log.d(TAG, "analyzeLiveStatus stopLive");
                mZegoRoomManager.stopLive();
            }
        }
    }

    private void analyzeOperationWithInfo(@NonNull ZegoChatroomSeatUpdateInfo updateInfo, List<ZegoChatroomSeat> oldSeats) {
        // The two flags record whether an event already told listeners that the local user gained
        // or lost a seat; when several operations match, the last one wins.
        boolean isDispatchPickUpOrZoom = false;
        boolean isDispatchKickOutOrLeave = false;

        for (ZegoChatroomSeatBusinessOperation operation : updateInfo.mBusinessOperations) {
            switch (operation.getOperationType()) {
                case 0: {
                    onUserTakeSeat(updateInfo.mFromUser, operation.getTargetIndex());

                    if (sUser.equals(updateInfo.mFromUser)) {
                        isDispatchPickUpOrZoom = true;
                        isDispatchKickOutOrLeave = false;
                    }
                    break;
                }

                case 1: {
                    onUserLeaveSeat(updateInfo.mFromUser, operation.getFromIndex());

                    if (sUser.equals(updateInfo.mFromUser)) {
                        isDispatchPickUpOrZoom = false;
                        isDispatchKickOutOrLeave = true;
                    }
                    break;
                }

                case 2: {
                    onUserChangeSeat(updateInfo.mFromUser, operation.getFromIndex(), operation.getTargetIndex());
                    break;
                }

                case 3: {
                    onUserPickUp(updateInfo.mFromUser, operation.getToUser(), operation.getTargetIndex());

                    if (sUser.equals(operation.getToUser())) {
                        isDispatchPickUpOrZoom = true;
                        isDispatchKickOutOrLeave = false;
                    }
                    break;
                }

                case 4: {
                    onUserKickOut(updateInfo.mFromUser, operation.getToUser(), operation.getFromIndex());

                    if (sUser.equals(operation.getToUser())) {
                        isDispatchPickUpOrZoom = false;
                        isDispatchKickOutOrLeave = true;
                    }
                    break;
                }

                case 5: {
                    onSeatMute(updateInfo.mFromUser, operation.isMute(), operation.getTargetIndex());
                    break;
                }

                case 6: {
                    onSeatClose(updateInfo.mFromUser, operation.isClose(), operation.getTargetIndex());
                    break;
                }

                default: {
                    break;
                }
            }
        }

        // 本用户麦位发生变化但未收到对应操作时，补发上麦/抱上麦或被踢下麦回调
        {
            // Example: old seats without the local user and new seats with them at index 3, with
            // no take-seat by them and no pick-up targeting them, produce onUserTakeSeat(local, 3)
            // if the default seats had them on mic, otherwise onUserPickUp(null, local, 3).
            ZegoChatroomSeat copySeat = oldSeats == null ? null : getSeatFromSeatsForUser(oldSeats, sUser);
            ZegoChatroomSeat seat = getSeatFromSeatsForUser(mSeats, sUser);
            if (copySeat == null && seat != null) {
                if (!isDispatchPickUpOrZoom) {
                    if (isDefaultSeatsOnMic) {
                        // 默认麦位中本用户在麦上，按上麦回调
                        isDefaultSeatsOnMic = false;
                        onUserTakeSeat(sUser, getUserIndexFromSeats(mSeats, sUser));
                    } else {
                        onUserPickUp(null, sUser, getUserIndexFromSeats(mSeats, sUser));
                    }
                }
            }

            if (copySeat != null && seat == null && !isDispatchKickOutOrLeave) {
                // A seat lost with no leave or kick operation naming the local user is reported as
                // a kick with a null actor and the old seat index.
                onUserKickOut(null, sUser, oldSeats.indexOf(copySeat));
            }
        }
    }

    /**
     * Recomputes the volume of each user whose live info has status 2; with no manager nothing
     * happens.
     */
    private void judgeShouldMuteUserLiveFromLiveInfos() {
        if (mZegoRoomManager == null) {
            return;
        }
        Map<ZegoUser, ZegoUserLiveInfo> liveInfos = mZegoRoomManager.getLiveInfos();
        for (Map.Entry<ZegoUser, ZegoUserLiveInfo> entry : liveInfos.entrySet()) {
            boolean isLive = entry.getValue().getStatus() == 2;
            if (isLive) {
                judgeShouldMuteUserLive(ZegoChatroomUser.initWithZegoUser(entry.getKey()));
            }
        }
    }

    private void judgeShouldMuteUserLive(ZegoChatroomUser user) {
        ZegoChatroomSeat seat = getSeatFromSeatsForUser(mSeats, user);
        // Not seated or seated on a muted seat both mean volume 0.
        boolean shouldMute = seat == null || seat.isMute;
        muteUser(shouldMute, user);
    }

    private void muteUser(boolean shouldMute, ZegoChatroomUser user) {
        ZLog.d(TAG, "muteUser shouldMute: %1$b, user: %2$s", shouldMute, user);
        // Example: a remote user on an unmuted seat with mRemoteVolume 80 gets 80, the local user
        // gets mLocalVolume, and a muted seat gives 0 either way.
        int volume = shouldMute ? 0 : (sUser.equals(user) ? mLocalVolume : mRemoteVolume);
        setUserVolume(volume, user);
    }

    private void setUserVolume(int volume, ZegoChatroomUser user) {
        ZLog.d(TAG, "setUserVolume volume: %1$d, user: %2$s, mZegoRoomManager: %3$s", volume, user, mZegoRoomManager);
        // Without a manager the volume is not applied; it is set again at the next recalculation.
        if (mZegoRoomManager != null) {
            mZegoRoomManager.setVolumeForUser(volume, user.toZegoUser());
        }
    }

    /**
     * Replays the current live state for users who are newly seated or moved seats, because the
     * live-status, sound, extra-info and quality handlers forward events only for users seated
     * when the event arrived.
     */
    private void analyzeStatusAndCallCallbackIfNeed(List<ZegoChatroomSeat> newSeats, List<ZegoChatroomSeat> oldSeats) {

        List<ZegoChatroomUser> needCheckUsers = new ArrayList<>();
        for (int i = 0; i < newSeats.size(); i++) {
            ZegoChatroomSeat seat = newSeats.get(i);

            if (seat.mZegoUser != null) {
                int index = getUserIndexFromSeats(oldSeats, seat.mZegoUser);
                // -1 covers users absent from the old seats and a null old list, for example the
                // first update after joining.
                if (index == -1 || index != i) {
                    needCheckUsers.add(seat.mZegoUser);
                }
            }
        }

        for (final ZegoChatroomUser user : needCheckUsers) {
            final ZegoUserLiveInfo liveInfo = mZegoRoomManager.getLiveInfos().get(user.toZegoUser());
            // Users with no live info yet are skipped; their later live events are forwarded
            // normally once they are seated.
            if (liveInfo == null) {
                continue;
            }
            ZLog.d(TAG, "analyzeStatusAndCallCallbackIfNeed user: %1$s, liveInfo: %2$s", user, liveInfo);

            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZegoChatroomCallback chatroomCallback : mZegoChatroomCallbacks) {
                        chatroomCallback.onLiveStatusUpdate(user, liveInfo.getStatus());
                        chatroomCallback.onSoundLevelUpdate(user, liveInfo.mSoundLevel);

                        // Extra info is sent only when non-empty and quality only when known,
                        // while status and sound level are always sent.
                        if (!TextUtils.isEmpty(liveInfo.mExtraInfo)) {
                            chatroomCallback.onLiveExtraInfoUpdate(user, liveInfo.mExtraInfo);
                        }

                        if (liveInfo.mLiveQuality != null) {
                            chatroomCallback.onLiveQualityUpdate(user, liveInfo.mLiveQuality);
                        }
                    }
                }
            });
        }
    }

    /**
     * 根据登录事件更新登录状态，状态变化时回调
     *
     * @param loginEvent 登录事件
     * @param resultCode 结果码
     */
    private void updateLoginStatusWithLoginEvent(final int loginEvent, final ResultCode resultCode) {
        ZLog.d(TAG, "updateLoginStatusWithLoginEvent begin currentLoginStatus: %1$s, loginEvent: %2$s, resultCode: %3$s", ZegoChatroomLoginStatus.getLoginStatusString(mChatroomLoginStatus), ZegoChatroomLoginEvent.getLoginEventString(loginEvent), resultCode);
        // The new status is computed in a local copy and compared with the field at the end, so an
        // event that keeps the status fires nothing.
        int currentLoginStatus = mChatroomLoginStatus;
        switch (currentLoginStatus) {
            // Status 0 accepts only event 0, which moves it to 1; events 2, 3, 8 and 9 are ignored
            // quietly and any other is logged.
            case 0: {
                switch (loginEvent) {
                    case 0: {
                        currentLoginStatus = 1;
                        break;
                    }

                    case 2:
                    case 3:
                    case 8:
                    case 9: {
                        break;
                    }

                    default: {
                        ZLog.w(TAG, "updateLoginStatusWithLoginEvent status error!! mChatroomLoginStatus = " + mChatroomLoginStatus + " loginEvent = " + loginEvent);
                        break;
                    }
                }

                break;
            }

            case 1: {
                // Status 1: event 1 moves to 4, events 2 and 3 return to 0, and a repeated 0 is
                // ignored.
                switch (loginEvent) {
                    case 0: {
                        break;
                    }

                    case 1: {
                        currentLoginStatus = 4;
                        break;
                    }

                    case 2:
                    case 3: {
                        currentLoginStatus = 0;
                        break;
                    }

                    default: {
                        ZLog.w(TAG, "updateLoginStatusWithLoginEvent status error!! mChatroomLoginStatus = " + mChatroomLoginStatus + " loginEvent = " + loginEvent);
                        break;
                    }
                }
                break;
            }

            case 2: {
                // Status 2: event 4 moves to 3, and events 3, 6 and 7 return to 0.
                switch (loginEvent) {
                    case 3:
                    case 6:
                    case 7: {
                        currentLoginStatus = 0;
                        break;
                    }

                    case 4: {
                        currentLoginStatus = 3;
                        break;
                    }

                    default: {
                        ZLog.w(TAG, "updateLoginStatusWithLoginEvent status error!! mChatroomLoginStatus = " + mChatroomLoginStatus + " loginEvent = " + loginEvent);
                        break;
                    }
                }

                break;
            }

            case 3: {
                // Status 3: event 5 returns to 2, events 3, 6 and 7 return to 0, and a repeated 4
                // is ignored.
                switch (loginEvent) {
                    case 3:
                    case 6:
                    case 7: {
                        currentLoginStatus = 0;
                        break;
                    }

                    case 4: {
                        break;
                    }

                    case 5: {
                        currentLoginStatus = 2;
                        break;
                    }

                    default: {
                        ZLog.w(TAG, "updateLoginStatusWithLoginEvent status error!! mChatroomLoginStatus = " + mChatroomLoginStatus + " loginEvent = " + loginEvent);
                        break;
                    }
                }
                break;
            }

            // 房间已登录，等待麦位同步结果
            case 4: {
                // Event 8 moves to 2, events 3, 6, 7 and 9 return to 0, and 4 and 5 leave the
                // status at 4.
                switch (loginEvent) {
                    case 3:
                    case 6:
                    case 7:
                    case 9: {
                        currentLoginStatus = 0;
                        break;
                    }

                    case 4:
                    case 5: {
                        break;
                    }

                    case 8: {
                        currentLoginStatus = 2;
                        break;
                    }

                    default: {
                        ZLog.w(TAG, "updateLoginStatusWithLoginEvent status error!! mChatroomLoginStatus = " + mChatroomLoginStatus + " loginEvent = " + loginEvent);
                        break;
                    }
                }
                break;
            }

            default: {
                break;
            }
        }

        ZLog.d(TAG, "updateLoginStatusWithLoginEvent end currentLoginStatus: %1$s, loginEvent: %2$s, resultCode: %3$s", ZegoChatroomLoginStatus.getLoginStatusString(mChatroomLoginStatus), ZegoChatroomLoginEvent.getLoginEventString(loginEvent), resultCode);

        if (currentLoginStatus == mChatroomLoginStatus) {
            // status 状态没变，不回调
            return;
        }

        mChatroomLoginStatus = currentLoginStatus;

        final int callbackLoginStatus = mChatroomLoginStatus;
        // Example of a full join: event 0 reports status 1, event 1 silently enters 4, and event 8
        // then reports status 2 as event 1.
        if (callbackLoginStatus == 4) {
            // 内部中间状态，不对外回调
            return;
        }

        // 麦位同步的成功/失败事件对外按登录成功/失败回调
        final int callbackLoginEvent;
        if (8 == loginEvent) {
            callbackLoginEvent = 1;
        } else if (9 == loginEvent) {
            callbackLoginEvent = 2;
        } else {
            callbackLoginEvent = loginEvent;
        }

        // Posted, so listeners see status changes on the main looper in the order they happened.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (final ZegoChatroomCallback chatroomCallback : mZegoChatroomCallbacks) {
                    chatroomCallback.onLoginEventOccur(callbackLoginEvent, callbackLoginStatus, resultCode);
                }
            }
        });
    }

    // InternalCallback

    @Override
    public void onLoginEventOccur(final int loginEvent, final int status, final ResultCode resultCode) {
        ZLog.d(TAG, "onLoginEventOccur event: %1$s, status: %2$s, errorCode: %3$s, mSeats: %4$s", ZegoChatroomLoginEvent.getLoginEventString(loginEvent), ZegoChatroomLoginStatus.getLoginStatusString(status), resultCode, mSeats);
        // Room manager events go through the same state machine before seat sync starts.
        updateLoginStatusWithLoginEvent(loginEvent, resultCode);

        // On event 1 the seat state is fetched or created; until that ends the status stays at 4
        // and listeners see no login success.
        if (loginEvent == 1) {
            syncSeatUpdateInfo(new CompletionCallback() {
                @Override
                public void onCompletion(boolean success) {
                    // 仅在麦位同步成功时处理
                    if (success) {
                        updateLoginStatusWithLoginEvent(8, ResultCode.RESULT_CODE_SUCCESS);

                        // If the room manager is already at login status 3 when seat sync ends,
                        // event 4 is pushed so the reported status moves from 2 to 3.
                        if (mZegoRoomManager != null && mZegoRoomManager.getLoginStatus() == 3) {
                            updateLoginStatusWithLoginEvent(4, ZegoRoomManagerErrorHelper.createResultCodeByRoomTempBrokenReason(0));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onAutoReconnectStop(int reason) {
        ZLog.d(TAG, "onAutoReconnectStop stopReason: " + ZegoChatroomReconnectStopReason.getReconnectStopReasonString(reason) + ", isSeatSyncError: " + isSeatSyncError);
        // With the flag set, the reported reason becomes 4 and the flag is cleared so only one
        // stop is rewritten.
        if (isSeatSyncError) {
            isSeatSyncError = false;
            reason = 4;
        }

        final int finalStopReason = reason;

        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoChatroomCallback chatroomCallback : mZegoChatroomCallbacks) {
                    chatroomCallback.onAutoReconnectStop(finalStopReason);
                }

                // reset runs in the same posted task, after every listener has been told.
                reset();
            }
        });
    }

    @Override
    public void onRecvCustomCommand(ZegoUser fromUser, final String command) {
        ZLog.d(TAG, "onRecvCustomCommand fromUser: %1$s, content: %2$s", fromUser, command);
        // Command listeners run directly on the delivering thread, unlike the posted chatroom
        // events.
        for (ZegoChatroomCMDCallback callback : mZegoChatroomCMDCallbacks) {
            callback.onRecvCustomCommand(command, ZegoChatroomUser.initWithZegoUser(fromUser));
        }
    }

    @Override
    public void onLiveStatusChange(ZegoUser zegoUser, final int liveStatus, ResultCode resultCode) {
        final ZegoChatroomUser user = ZegoChatroomUser.initWithZegoUser(zegoUser);

        if (2 == liveStatus) {
            // 每当有麦流事件的时候判断是否需要mute
            judgeShouldMuteUserLive(user);
        }

        // Live status is forwarded only for users seated now, while the mute check above runs
        // whether or not they are seated.
        boolean isOnMic = getSeatFromSeatsForUser(mSeats, user) != null;

        ZLog.d(TAG, "onLiveStatusChange user: %1$s, liveStatus: %2$d, errorCode: %3$s, isOnMic: %4$b", user, liveStatus, resultCode, isOnMic);
        if (isOnMic) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZegoChatroomCallback chatroomCallback : mZegoChatroomCallbacks) {
                        chatroomCallback.onLiveStatusUpdate(user, liveStatus);
                    }
                }
            });
        }
    }

    @Override
    public void onGetSoundLevel(ZegoUser zegoUser, float soundLevel) {
        ZegoChatroomUser user = ZegoChatroomUser.initWithZegoUser(zegoUser);

        // Called directly on the delivering thread and filtered to seated users, like the
        // extra-info and quality handlers below.
        boolean isOnMic = getSeatFromSeatsForUser(mSeats, user) != null;

        ZLog.v(TAG, "onGetSoundLevel user: %1$s, soundLevel: %2$.2f, isOnMic: %3$b", user, soundLevel, isOnMic);

        if (isOnMic) {
            for (ZegoChatroomCallback chatroomCallback : mZegoChatroomCallbacks) {
                chatroomCallback.onSoundLevelUpdate(user, soundLevel);
            }
        }
    }

    @Override
    public void onExtraInfoUpdate(ZegoUser zegoUser, final String extraInfo) {
        ZegoChatroomUser user = ZegoChatroomUser.initWithZegoUser(zegoUser);

        boolean isOnMic = getSeatFromSeatsForUser(mSeats, user) != null;

        ZLog.d(TAG, "onExtraInfoUpdate user: %1$s, extraInfo: %2$s, isOnMic: %3$b", user, extraInfo, isOnMic);

        if (isOnMic) {
            for (ZegoChatroomCallback chatroomCallback : mZegoChatroomCallbacks) {
                chatroomCallback.onLiveExtraInfoUpdate(user, extraInfo);
            }
        }
    }

    @Override
    public void onLiveQualityUpdate(ZegoUser zegoUser, final ZegoUserLiveQuality quality) {
        ZegoChatroomUser user = ZegoChatroomUser.initWithZegoUser(zegoUser);

        boolean isOnMic = getSeatFromSeatsForUser(mSeats, user) != null;

        ZLog.v(TAG, "onLiveQualityUpdate user: %1$s, quality: %2$s, isOnMic: %3$b", user, quality, isOnMic);

        if (isOnMic) {
            for (ZegoChatroomCallback chatroomCallback : mZegoChatroomCallbacks) {
                chatroomCallback.onLiveQualityUpdate(user, quality);
            }
        }
    }

    @Override
    public void onStateUpdate(String type, String stateString) {
        ZLog.d(TAG, "onStateUpdate stateType: %1$s, state: %2$s", type, stateString);

        if (SEATS_RELIABLE_MESSAGE_TYPE.equals(type)) {
            // Only the seats key is handled; its state string is parsed and, if valid, replaces
            // mSeats.
            parseAndSetSeatInfo(stateString);
        }
    }

    // IZegoAVEngineCallback

    @Override
    public void onAVEngineStart() {
    }

    @Override
    public void onAVEngineStop() {
        ZLog.d(TAG, "onAVEngineStop");
        // Delivered directly without posting to the main looper.
        for (ZegoChatroomCallback chatroomCallback : mZegoChatroomCallbacks) {
            chatroomCallback.onAVEngineStop();
        }
    }

    @Override
    public void onLiveUserJoin(ZegoUser zegoUser) {
    }

    @Override
    public void onLiveUserLeave(ZegoUser zegoUser) {
    }

    @Override
    public void onUserUpdate(ZegoUserState[] userList, int updateType) {
        ZLog.d(TAG, "onUserUpdate userList: %1$s, updateType: %2$d", userList, updateType);

        // A null list is ignored; update type 1 goes to the full-list diff, type 2 to the
        // incremental handler, and other types are ignored.
        if (userList == null) {
            return;
        }

        if (1 == updateType) {
            onUserUpdateTotal(userList);
        } else if (2 == updateType) {
            onUserUpdateIncrease(userList);
        }
    }

    private void onUserUpdateTotal(ZegoUserState[] userList) {

        // Diffs the full list against mCurrentUserSet using the user type's equals and hashCode;
        // example, current {A, B} and list {B, C} give joins {C}, leaves {A}, and the set becomes
        // {B, C}.
        Set<ZegoChatroomUser> lastSet = new HashSet<>(userList.length);
        for (ZegoUserState userState : userList) {
            ZegoChatroomUser user = new ZegoChatroomUser();
            user.userID = userState.userID;
            user.userName = userState.userName;

            lastSet.add(user);
        }

        Set<ZegoChatroomUser> userJoinSet = new HashSet<>(lastSet);
        Set<ZegoChatroomUser> userLeaveSet = new HashSet<>(mCurrentUserSet);
        userJoinSet.removeAll(mCurrentUserSet);
        userLeaveSet.removeAll(lastSet);

        mCurrentUserSet.clear();
        mCurrentUserSet.addAll(lastSet);

        ZLog.d(TAG, "onUserJoin onUserLeave joinUserList: %1$s, leaveUserList: %2$s", userJoinSet, userLeaveSet);

        // Each IM listener gets the join array then the leave array; empty sets are not sent.
        for (ZegoChatroomIMCallback callback : mZegoChatroomIMCallbacks) {
            if (!userJoinSet.isEmpty()) {
                callback.onUserJoin(userJoinSet.toArray(new ZegoChatroomUser[0]));
            }

            if (!userLeaveSet.isEmpty()) {
                callback.onUserLeave(userLeaveSet.toArray(new ZegoChatroomUser[0]));
            }
        }
    }

    private void onUserUpdateIncrease(ZegoUserState[] userList) {

        // Flag 1 adds a user and flag 2 removes one, any other flag is ignored, and the current
        // set is updated in the same pass so a later full list diffs against it.
        Set<ZegoChatroomUser> userJoinSet = new HashSet<>();
        Set<ZegoChatroomUser> userLeaveSet = new HashSet<>();

        for (ZegoUserState userState : userList) {
            ZegoChatroomUser user = new ZegoChatroomUser();
            user.userID = userState.userID;
            user.userName = userState.userName;

            if (userState.updateFlag == 1) {
                userJoinSet.add(user);
                mCurrentUserSet.add(user);
            } else if (userState.updateFlag == 2) {
                userLeaveSet.add(user);
                mCurrentUserSet.remove(user);
            }
        }

        ZLog.d(TAG, "onUserJoin onUserLeave joinUserList: %1$s, leaveUserList: %2$s", userJoinSet, userLeaveSet);

        for (ZegoChatroomIMCallback callback : mZegoChatroomIMCallbacks) {
            if (!userJoinSet.isEmpty()) {
                callback.onUserJoin(userJoinSet.toArray(new ZegoChatroomUser[0]));
            }

            if (!userLeaveSet.isEmpty()) {
                callback.onUserLeave(userLeaveSet.toArray(new ZegoChatroomUser[0]));
            }
        }
    }

    @Override
    public void onUpdateOnlineCount(String roomID, int count) {
        ZLog.d(TAG, "onUpdateOnlineCount roomID: %1$s, onlineCount: %2$d, isCurrentRoom: %3$b", roomID, count, isCurrentRoom(roomID));

        // isCurrentRoom is true when no manager exists, so counts are passed on even before a join
        // builds one.
        if (!isCurrentRoom(roomID)) {
            return;
        }

        for (ZegoChatroomIMCallback callback : mZegoChatroomIMCallbacks) {
            callback.onOnlineCountUpdate(count);
        }
    }

    @Override
    public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] roomMessages) {
        // nothing to do
    }

    @Override
    public void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messageList) {
        ZLog.d(TAG, "onRecvRoomMessage roomID: %1$s, messageList: %2$s, isCurrentRoom: %3$b", roomID, messageList, isCurrentRoom(roomID));

        // Messages for other rooms and null lists are dropped; each message is converted before
        // any listener runs.
        if (!isCurrentRoom(roomID) || messageList == null) {
            return;
        }

        ZegoChatroomMessage[] messages = new ZegoChatroomMessage[messageList.length];
        for (int i = 0; i < messages.length; i++) {
            messages[i] = ZegoChatroomMessage.initWithZegoRoomMessage(messageList[i]);
        }

        for (ZegoChatroomIMCallback callback : mZegoChatroomIMCallbacks) {
            callback.onRecvRoomMessage(messages);
        }
    }

    @Override
    public void onUserGetFirstFrame(ZegoUser user) {
        // nothing to do
    }

    private void parseAndSetSeatInfo(String currentState) {
        // Null or unparsable state is logged and dropped, leaving mSeats and all listeners
        // untouched.
        if (currentState == null) {
            ZLog.e(TAG, "TextUtils.isEmpty(currentState) == true ?? 不该出现这种情况，请确认调用此方法的时机。");
            return;
        }

        ZegoChatroomSeatUpdateInfo info = ZegoChatroomSeatUpdateInfo.infoFromJsonString(currentState);
        if (info == null) {
            ZLog.e(TAG, "info == null，请查看日志确定问题！");
            return;
        }

        onReceiveSeatUpdateInfo(info);
    }

    private void onUserTakeSeat(final ZegoChatroomUser user, final int index) {
        ZLog.d(TAG, "onUserTakeSeat user: %1$s, index: %2$d", user, index);
        // Each event helper posts one task that loops over the chatroom listeners when it runs, so
        // the list at run time, not at post time, decides who is told.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoChatroomCallback chatroomCallback : mZegoChatroomCallbacks) {
                    chatroomCallback.onUserTakeSeat(user, index);
                }
            }
        });
    }

    private void onUserLeaveSeat(final ZegoChatroomUser user, final int fromIndex) {
        ZLog.d(TAG, "onUserLeaveSeat, user: %1$s, fromIndex: %2$d", user, fromIndex);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoChatroomCallback callback : mZegoChatroomCallbacks) {
                    callback.onUserLeaveSeat(user, fromIndex);
                }
            }
        });
    }

    private void onUserChangeSeat(final ZegoChatroomUser user, final int fromIndex, final int toIndex) {
        ZLog.d(TAG, "onUserChangeSeat user: %1$s, fromIndex: %2$d, toIndex: %3$d", user, fromIndex, toIndex);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoChatroomCallback chatroomCallback : mZegoChatroomCallbacks) {
                    chatroomCallback.onUserChangeSeat(user, fromIndex, toIndex);
                }
            }
        });
    }

    private void onUserPickUp(final ZegoChatroomUser fromUser, final ZegoChatroomUser toUser, final int index) {
        ZLog.d(TAG, "onUserPickUp fromUser: %1$s, toUser: %2$s, index: %3$d", fromUser, toUser, index);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoChatroomCallback chatroomCallback : mZegoChatroomCallbacks) {
                    chatroomCallback.onUserPickUp(fromUser, toUser, index);
                }
            }
        });
    }

    private void onUserKickOut(final ZegoChatroomUser fromUser, final ZegoChatroomUser toUser, final int fromIndex) {
        ZLog.d(TAG, "onUserKickOut fromUser: %1$s, toUser: %2$s, fromIndex: %3$d", fromUser, toUser, fromIndex);

        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoChatroomCallback chatroomCallback : mZegoChatroomCallbacks) {
                    chatroomCallback.onUserKickOut(fromUser, toUser, fromIndex);
                }
            }
        });
    }

    private void onSeatMute(final ZegoChatroomUser fromUser, final boolean isMute, final int index) {
        ZLog.d(TAG, "onSeatMute fromUser: %1$s, isMute: %2$b, index: %3$d", fromUser, isMute, index);

        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoChatroomCallback chatroomCallback : mZegoChatroomCallbacks) {
                    chatroomCallback.onSeatMute(fromUser, isMute, index);
                }
            }
        });
    }

    private void onSeatClose(final ZegoChatroomUser fromUser, final boolean isClose, final int index) {
        ZLog.d(TAG, "onSeatClose fromUser: %1$s, isClose: %2$b, index: %3$d", fromUser, isClose, index);

        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoChatroomCallback chatroomCallback : mZegoChatroomCallbacks) {
                    chatroomCallback.onSeatClose(fromUser, isClose, index);
                }
            }
        });
    }

    private void setSeats(List<ZegoChatroomSeat> seats) {
        // mSeats is replaced at once, while listeners get the same list object later on the main
        // looper.
        mSeats = seats;
        final List<ZegoChatroomSeat> callbackSeats = seats;
        ZLog.d(TAG, "onSeatsUpdate seats: %1$s", callbackSeats);

        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoChatroomCallback chatroomCallback : mZegoChatroomCallbacks) {
                    chatroomCallback.onSeatsUpdate(callbackSeats);
                }
            }
        });
    }

    private ZegoChatroomSeat getSeatFromSeatsForUser(List<ZegoChatroomSeat> seats, ZegoChatroomUser user) {
        // Matches each occupant by equals; a null list, null user or invalid user gives null,
        // which callers read as not seated.
        if (seats == null || user == null || !user.isValid()) {
            return null;
        }

        for (ZegoChatroomSeat seat : seats) {
            if (user.equals(seat.mZegoUser)) {
                return seat;
            }
        }

        return null;
    }

    private int getUserIndexFromSeats(List<ZegoChatroomSeat> seats, @NonNull ZegoChatroomUser user) {
        // Returns the first matching index, or -1 when the user is not found or the list is null.
        if (seats == null) {
            return -1;
        }

        for (int i = 0; i < seats.size(); i++) {
            ZegoChatroomSeat seat = seats.get(i);
            if (user.equals(seat.mZegoUser)) {
                return i;
            }
        }

        return -1;
    }

    private boolean isCurrentRoom(String roomId) {
        // With no manager every room ID counts as current.
        return mZegoRoomManager == null || mZegoRoomManager.isCurrentRoom(roomId);
    }
}
