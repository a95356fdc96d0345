package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.entity.ZegoUser;
import com.zego.chatroom.manager.log.ZLog;
import com.zego.chatroom.manager.utils.MD5Utils;
import com.zego.zegoavkit2.error.ZegoError;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a missing class of Zego's chatroom library (com.zego.chatroom outside .demo): logs
 * one user into a room of the LiveRoom engine and keeps the room's live bookkeeping (each user's
 * stream, its status: own stream published, the others' played, and its extra info), and sends
 * custom commands. Engine callbacks arrive on the main looper; listeners are called on it.
 */
public class ZegoRoomManager implements IZegoRoomCallback, IZegoLivePublisherCallback, IZegoLivePlayerCallback {

    private static final String TAG = "ZegoRoomManager";

    private final ZegoLiveRoom mZegoLiveRoom;
    private final ZegoUser mUser;
    private final boolean isAutoPlay;
    private final List<ZegoRoomManagerCallback> mManagerCallbacks = new ArrayList<>();
    private final List<ZegoRoomManagerLiveStatusCallback> mLiveStatusCallbacks = new ArrayList<>();
    private final Map<ZegoUser, ZegoUserLiveInfo> mLiveInfos = new HashMap<>();
    private ZegoRoomInfo mRoomInfo;
    private int mLoginStatus = ZegoRoomLoginStatus.LOGOUT;

    private ZegoRoomManager(ZegoLiveRoom zegoLiveRoom, ZegoUser user, boolean autoPlay) {
        mZegoLiveRoom = zegoLiveRoom;
        mUser = user;
        isAutoPlay = autoPlay;
        zegoLiveRoom.setZegoRoomCallback(this);
        zegoLiveRoom.setZegoLivePublisherCallback(this);
        zegoLiveRoom.setZegoLivePlayerCallback(this);
    }

    /**
     * @param user     the user whose own stream this manager publishes
     * @param autoPlay whether each stream of the room is played as soon as it appears
     */
    public static ZegoRoomManager managerWithLiveRoom(ZegoLiveRoom zegoLiveRoom, ZegoUser user, boolean autoPlay) {
        return new ZegoRoomManager(zegoLiveRoom, user, autoPlay);
    }

    public void addManagerCallback(ZegoRoomManagerCallback callback) {
        mManagerCallbacks.add(callback);
    }

    public void removeManagerCallback(ZegoRoomManagerCallback callback) {
        mManagerCallbacks.remove(callback);
    }

    public void addLiveStatusCallback(ZegoRoomManagerLiveStatusCallback callback) {
        mLiveStatusCallbacks.add(callback);
    }

    public void removeLiveStatusCallback(ZegoRoomManagerLiveStatusCallback callback) {
        mLiveStatusCallbacks.remove(callback);
    }

    /** The engine stand-in captures no audio, so there are no sound levels to monitor. */
    public void setSoundLevelMonitor(boolean enable) {
    }

    /** The in-memory cloud never drops a room, so there is no reconnecting to set up. */
    public void setAutoReconnectRoom(boolean retry) {
    }

    /**
     * The timeout is ignored in this stub, unlike the library's room manager, which gives up
     * auto-reconnecting once it passes.
     */
    public void setReconnectTimeoutSec(int timeoutSec) {
    }

    public void setCustomToken(String token) {
        ZegoLiveRoom.setCustomToken(token);
    }

    /**
     * The result comes to callback; a success is also told to the manager callbacks as
     * ZegoRoomLoginEvent.LOGIN_SUCCESS, after which the room's streams are taken in.
     */
    public void joinRoom(final ZegoRoomInfo roomInfo, final ZegoLoginRoomCallback callback) {
        ZLog.i(TAG, "joinRoom roomInfo: %1$s", roomInfo);
        mRoomInfo = roomInfo;
        mLoginStatus = ZegoRoomLoginStatus.START_LOGIN;
        ZegoLiveRoom.setUser(roomInfo.mUser.userID, roomInfo.mUser.userName);
        boolean sent = mZegoLiveRoom.loginRoom(roomInfo.mRoomID, roomInfo.mRoomName, ZegoConstants.RoomRole.Anchor, (errorCode, streamList) -> {
            ZLog.d(TAG, "onLoginCompletion errorCode: %1$d, current: %2$b", errorCode, mRoomInfo == roomInfo);
            // A login that was left (or replaced) before it completed is dropped.
            if (mRoomInfo != roomInfo) {
                return;
            }
            if (errorCode != 0) {
                loginFailed(errorCode, callback);
                return;
            }
            mLoginStatus = ZegoRoomLoginStatus.LOGIN;
            callback.onLoginRoom(ResultCode.RESULT_CODE_SUCCESS);
            for (ZegoRoomManagerCallback managerCallback : new ArrayList<>(mManagerCallbacks)) {
                managerCallback.onLoginEventOccur(ZegoRoomLoginEvent.LOGIN_SUCCESS, mLoginStatus, ResultCode.RESULT_CODE_SUCCESS);
            }
            onStreamUpdated(ZegoConstants.StreamUpdateType.Added, streamList, roomInfo.mRoomID);
        });
        if (!sent) {
            loginFailed(ZegoRoomManagerErrorHelper.ERROR_CODE_LOGIN_REFUSED, callback);
        }
    }

    private void loginFailed(int errorCode, ZegoLoginRoomCallback callback) {
        mRoomInfo = null;
        mLoginStatus = ZegoRoomLoginStatus.LOGOUT;
        callback.onLoginRoom(ZegoRoomManagerErrorHelper.createResultCodeByLoginErrorCode(errorCode));
    }

    /**
     * Logs out (which also ends the own stream) and tells the manager callbacks at once, first as
     * ZegoRoomLoginEvent.LOGOUT, then as a reconnect stopped for ZegoRoomReconnectStopReason.LOGOUT.
     */
    public void leaveRoom() {
        ZLog.i(TAG, "leaveRoom loginStatus: %1$d", mLoginStatus);
        if (mLoginStatus == ZegoRoomLoginStatus.LOGOUT) {
            return;
        }
        mZegoLiveRoom.logoutRoom();
        mRoomInfo = null;
        mLoginStatus = ZegoRoomLoginStatus.LOGOUT;
        mLiveInfos.clear();
        for (ZegoRoomManagerCallback callback : new ArrayList<>(mManagerCallbacks)) {
            callback.onLoginEventOccur(ZegoRoomLoginEvent.LOGOUT, mLoginStatus, ResultCode.RESULT_CODE_SUCCESS);
        }
        for (ZegoRoomManagerCallback callback : new ArrayList<>(mManagerCallbacks)) {
            callback.onAutoReconnectStop(ZegoRoomReconnectStopReason.LOGOUT);
        }
    }

    /** Publishes the own stream, once, while logged in; its id is the MD5 of room and user. */
    public void startLive() {
        if (!isLogin() || mLiveInfos.containsKey(mUser)) {
            return;
        }
        String streamID = MD5Utils.md5(mRoomInfo.mRoomID + "_" + mUser.userID);
        ZLog.i(TAG, "startLive streamID: %1$s", streamID);
        ZegoUserLiveInfo liveInfo = new ZegoUserLiveInfo(streamID, null);
        mLiveInfos.put(mUser, liveInfo);
        notifyLiveStatus(mUser, liveInfo, ResultCode.RESULT_CODE_SUCCESS);
        mZegoLiveRoom.startPublishing(streamID, mUser.userName, 0);
    }

    public void stopLive() {
        ZegoUserLiveInfo liveInfo = mLiveInfos.remove(mUser);
        ZLog.i(TAG, "stopLive liveInfo: %1$s", liveInfo);
        if (liveInfo == null) {
            return;
        }
        mZegoLiveRoom.stopPublishing();
        liveInfo.mStatus = ZegoUserLiveStatus.WAIT_CONNECT;
        notifyLiveStatus(mUser, liveInfo, ResultCode.RESULT_CODE_SUCCESS);
    }

    public void setLiveExtraInfo(String extraInfo) {
        ZegoUserLiveInfo liveInfo = mLiveInfos.get(mUser);
        if (liveInfo != null) {
            liveInfo.mExtraInfo = extraInfo;
        }
        mZegoLiveRoom.updateStreamExtraInfo(extraInfo);
    }

    /** The own user's volume is the capture volume; another's is its stream's play volume. */
    public void setVolumeForUser(int volume, ZegoUser user) {
        ZegoUserLiveInfo liveInfo = mLiveInfos.get(user);
        if (mUser.equals(user)) {
            mZegoLiveRoom.setCaptureVolume(volume);
        } else if (liveInfo != null) {
            mZegoLiveRoom.setPlayVolume(volume, liveInfo.mStreamID);
        }
    }

    public void sendCustomCommand(String content, ZegoUser[] users, final ZegoSendCustomCmdCallback callback) {
        com.zego.zegoliveroom.entity.ZegoUser[] members = new com.zego.zegoliveroom.entity.ZegoUser[users.length];
        for (int i = 0; i < users.length; i++) {
            members[i] = new com.zego.zegoliveroom.entity.ZegoUser();
            members[i].userID = users[i].userID;
            members[i].userName = users[i].userName;
        }
        if (!isLogin() || !mZegoLiveRoom.sendCustomCommand(members, content, (errorCode, roomID) ->
                callback.onSendCustomCmd(ZegoRoomManagerErrorHelper.createResultCodeBySendCmdErrorCode(errorCode)))) {
            callback.onSendCustomCmd(ZegoRoomManagerErrorHelper.createResultCodeBySendCmdErrorCode(ZegoError.kNotLoginError));
        }
    }

    public boolean isLogin() {
        return mLoginStatus == ZegoRoomLoginStatus.LOGIN;
    }

    /** ZegoRoomLoginStatus */
    public int getLoginStatus() {
        return mLoginStatus;
    }

    public ZegoRoomInfo getRoomInfo() {
        return mRoomInfo;
    }

    public boolean isCurrentRoom(String roomID) {
        return mRoomInfo != null && mRoomInfo.mRoomID.equals(roomID);
    }

    /** The users with a stream in the room, the own user included while publishing. */
    public Map<ZegoUser, ZegoUserLiveInfo> getLiveInfos() {
        return mLiveInfos;
    }

    private void notifyLiveStatus(ZegoUser user, ZegoUserLiveInfo liveInfo, ResultCode resultCode) {
        for (ZegoRoomManagerLiveStatusCallback callback : new ArrayList<>(mLiveStatusCallbacks)) {
            callback.onLiveStatusChange(user, liveInfo.mStatus, resultCode);
        }
    }

    private ZegoUser userOfStream(String streamID) {
        for (Map.Entry<ZegoUser, ZegoUserLiveInfo> entry : mLiveInfos.entrySet()) {
            if (entry.getValue().mStreamID.equals(streamID)) {
                return entry.getKey();
            }
        }
        return null;
    }

    // IZegoLivePublisherCallback

    @Override
    public void onPublishStateUpdate(int stateCode, String streamID) {
        ZegoUserLiveInfo liveInfo = mLiveInfos.get(mUser);
        ZLog.d(TAG, "onPublishStateUpdate stateCode: %1$d, streamID: %2$s, liveInfo: %3$s", stateCode, streamID, liveInfo);
        if (liveInfo == null || !liveInfo.mStreamID.equals(streamID)) {
            return;
        }
        if (stateCode == 0) {
            liveInfo.mStatus = ZegoUserLiveStatus.LIVE;
        } else {
            mLiveInfos.remove(mUser);
            liveInfo.mStatus = ZegoUserLiveStatus.WAIT_CONNECT;
        }
        notifyLiveStatus(mUser, liveInfo, ZegoRoomManagerErrorHelper.createResultCodeByLiveErrorCode(stateCode));
    }

    // IZegoLivePlayerCallback

    @Override
    public void onPlayStateUpdate(int stateCode, String streamID) {
        ZegoUser user = userOfStream(streamID);
        ZLog.d(TAG, "onPlayStateUpdate stateCode: %1$d, streamID: %2$s, user: %3$s", stateCode, streamID, user);
        if (user == null) {
            return;
        }
        ZegoUserLiveInfo liveInfo = mLiveInfos.get(user);
        liveInfo.mStatus = stateCode == 0 ? ZegoUserLiveStatus.LIVE : ZegoUserLiveStatus.WAIT_CONNECT;
        notifyLiveStatus(user, liveInfo, ZegoRoomManagerErrorHelper.createResultCodeByLiveErrorCode(stateCode));
    }

    // IZegoRoomCallback

    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID) {
        if (!isCurrentRoom(roomID) || streamList == null) {
            return;
        }
        for (ZegoStreamInfo stream : streamList) {
            ZegoUser user = new ZegoUser(stream.userID, stream.userName);
            ZegoUserLiveInfo liveInfo;
            if (type == ZegoConstants.StreamUpdateType.Added) {
                liveInfo = new ZegoUserLiveInfo(stream.streamID, stream.extraInfo);
                mLiveInfos.put(user, liveInfo);
                for (ZegoRoomManagerCallback callback : new ArrayList<>(mManagerCallbacks)) {
                    callback.onLiveUserJoin(user);
                }
                notifyLiveStatus(user, liveInfo, ResultCode.RESULT_CODE_SUCCESS);
                if (isAutoPlay) {
                    mZegoLiveRoom.startPlayingStream(stream.streamID, null);
                }
            } else if ((liveInfo = mLiveInfos.remove(user)) != null) {
                mZegoLiveRoom.stopPlayingStream(stream.streamID);
                for (ZegoRoomManagerCallback callback : new ArrayList<>(mManagerCallbacks)) {
                    callback.onLiveUserLeave(user);
                }
                liveInfo.mStatus = ZegoUserLiveStatus.WAIT_CONNECT;
                notifyLiveStatus(user, liveInfo, ResultCode.RESULT_CODE_SUCCESS);
            }
        }
    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomID) {
        if (!isCurrentRoom(roomID)) {
            return;
        }
        for (ZegoStreamInfo stream : streamList) {
            ZegoUser user = userOfStream(stream.streamID);
            if (user != null) {
                mLiveInfos.get(user).mExtraInfo = stream.extraInfo;
                for (ZegoRoomManagerLiveStatusCallback callback : new ArrayList<>(mLiveStatusCallbacks)) {
                    callback.onExtraInfoUpdate(user, stream.extraInfo);
                }
            }
        }
    }

    @Override
    public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {
        if (!isCurrentRoom(roomID)) {
            return;
        }
        ZegoUser user = new ZegoUser(userID, userName);
        for (ZegoRoomManagerCallback callback : new ArrayList<>(mManagerCallbacks)) {
            callback.onRecvCustomCommand(user, content);
        }
    }
}
