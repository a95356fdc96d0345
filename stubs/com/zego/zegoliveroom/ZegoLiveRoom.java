package com.zego.zegoliveroom;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zego.zegoavkit2.error.ZegoError;
import com.zego.zegoliveroom.callback.IZegoAVEngineCallback;
import com.zego.zegoliveroom.callback.IZegoCustomCommandCallback;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoBigRoomMessageCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.reliablemessage.IZegoGetReliableMessageCallback;
import com.zego.zegoliveroom.callback.reliablemessage.IZegoReliableMessageCallback;
import com.zego.zegoliveroom.callback.reliablemessage.IZegoSendReliableMessageCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoReliableMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUser;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Zego's LiveRoom SDK (com.zego.zegoliveroom, com.zego.zegoavkit2, com.zego.ve), which
 * is not served and is a native audio engine talking to Zego's cloud. Audio and streams do nothing.
 * The "cloud" is kept in memory for the process: rooms with their users, streams, big-room messages
 * and reliable messages. Each instance is one phone, logged in as the user set before its
 * loginRoom, so several instances share a room. Callbacks are posted to the main looper.
 */
public class ZegoLiveRoom {

    public interface SDKContext {
        Application getAppContext();

        String getSoFullPath();

        String getLogPath();
    }

    private static class Room {
        final List<ZegoLiveRoom> members = new ArrayList<>();
        final List<ZegoStreamInfo> streams = new ArrayList<>();
        final Map<String, ZegoReliableMessage> reliable = new HashMap<>();
        long messageCount;
    }

    private static final Map<String, Room> ROOMS = new HashMap<>();
    private static String sUserID;
    private static String sUserName;

    private String mUserID;
    private String mUserName;
    private String mRoomID;
    private boolean mUserStateUpdate;
    private IZegoAVEngineCallback mAVEngineCallback;
    private IZegoIMCallback mIMCallback;
    private IZegoRoomCallback mRoomCallback;
    private IZegoLivePublisherCallback mPublisherCallback;
    private IZegoLivePlayerCallback mPlayerCallback;
    private IZegoReliableMessageCallback mReliableMessageCallback;

    // Engine-wide settings of the native engine: nothing to set here.
    public static void setSDKContext(SDKContext context) {
    }

    public static void setTestEnv(boolean testEnv) {
    }

    public static void setVerbose(boolean verbose) {
    }

    public static void setConfig(String config) {
    }

    public static void setAudioDeviceMode(int mode) {
    }

    public static void uploadLog() {
    }

    public static void setCustomToken(String token) {
    }

    /** The user that the next loginRoom of any instance logs in as. */
    public static boolean setUser(String userID, String userName) {
        sUserID = userID;
        sUserName = userName;
        return true;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public boolean initSDK(long appID, byte[] appSign, IZegoInitSDKCompletionCallback callback) {
        // Reports 0 at once in this stub without looking at appID or appSign, whereas Zego's SDK
        // checks them with its server and can report a nonzero error code.
        post(() -> callback.onInitSDK(0));
        return true;
    }

    public boolean unInitSDK() {
        logoutRoom();
        return true;
    }

    public void setZegoAVEngineCallback(IZegoAVEngineCallback callback) {
        mAVEngineCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        mIMCallback = callback;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        mRoomCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        mPublisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        mPlayerCallback = callback;
    }

    public void setReliableMessageCallback(IZegoReliableMessageCallback callback) {
        mReliableMessageCallback = callback;
    }

    /** userStateUpdate: whether this phone is told of the room's users through onUserUpdate. */
    public void setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
        // audienceCreateRoom is dropped in this stub: loginRoom creates a missing room for any
        // role, whereas Zego's SDK, with it false, does not let an audience member create a room.
        mUserStateUpdate = userStateUpdate;
    }

    // Capture, playback and codec settings: the stand-in has no audio.
    public void enableMic(boolean enable) {
    }

    public void enableSpeaker(boolean enable) {
    }

    public void enableLoopback(boolean enable) {
    }

    public void enableAGC(boolean enable) {
    }

    public void enableAECWhenHeadsetDetected(boolean enable) {
    }

    public void enableNoiseSuppress(boolean enable) {
    }

    public void enableVAD(boolean enable) {
    }

    public void enableDTX(boolean enable) {
    }

    public void enableTrafficControl(int properties, boolean enable) {
    }

    public void setLatencyMode(int mode) {
    }

    public void setAudioBitrate(int bitrate) {
    }

    public void setAudioChannelCount(int count) {
    }

    public void setCaptureVolume(int volume) {
    }

    public void setPlayVolume(int volume, String streamID) {
    }

    public boolean loginRoom(String roomID, String roomName, int role, IZegoLoginCompletionCallback callback) {
        // In this stub role and roomName are not used, so an anchor and an audience member log in
        // alike.
        if (TextUtils.isEmpty(roomID) || TextUtils.isEmpty(sUserID) || mRoomID != null) {
            return false;
        }
        mUserID = sUserID;
        mUserName = sUserName;
        mRoomID = roomID;
        Room room = ROOMS.computeIfAbsent(roomID, id -> new Room());
        List<ZegoUserState> others = new ArrayList<>();
        for (ZegoLiveRoom member : room.members) {
            others.add(member.userState(1));
            member.postUserUpdate(new ZegoUserState[]{userState(1)}, 2);
        }
        room.members.add(this);
        ZegoStreamInfo[] streams = room.streams.toArray(new ZegoStreamInfo[0]);
        post(() -> callback.onLoginCompletion(0, streams));
        postUserUpdate(others.toArray(new ZegoUserState[0]), 1);
        postOnlineCount(room);
        IZegoAVEngineCallback engineCallback = mAVEngineCallback;
        if (engineCallback != null) {
            post(engineCallback::onAVEngineStart);
        }
        return true;
    }

    public boolean logoutRoom() {
        Room room = room();
        if (room == null) {
            return false;
        }
        stopPublishing();
        room.members.remove(this);
        for (ZegoLiveRoom member : room.members) {
            member.postUserUpdate(new ZegoUserState[]{userState(2)}, 2);
        }
        postOnlineCount(room);
        mRoomID = null;
        IZegoAVEngineCallback engineCallback = mAVEngineCallback;
        if (engineCallback != null) {
            post(engineCallback::onAVEngineStop);
        }
        return true;
    }

    public boolean startPublishing(String streamID, String title, int flag) {
        Room room = room();
        if (room == null || publishedStream(room) != null) {
            return false;
        }
        ZegoStreamInfo stream = new ZegoStreamInfo();
        stream.userID = mUserID;
        stream.userName = mUserName;
        stream.streamID = streamID;
        stream.extraInfo = "";
        room.streams.add(stream);
        IZegoLivePublisherCallback callback = mPublisherCallback;
        if (callback != null) {
            post(() -> callback.onPublishStateUpdate(0, streamID));
        }
        notifyStream(room, ZegoConstants.StreamUpdateType.Added, stream);
        return true;
    }

    public boolean stopPublishing() {
        Room room = room();
        ZegoStreamInfo stream = room == null ? null : publishedStream(room);
        if (stream == null) {
            return false;
        }
        room.streams.remove(stream);
        notifyStream(room, ZegoConstants.StreamUpdateType.Deleted, stream);
        return true;
    }

    public boolean updateStreamExtraInfo(String extraInfo) {
        Room room = room();
        ZegoStreamInfo stream = room == null ? null : publishedStream(room);
        if (stream == null) {
            return false;
        }
        stream.extraInfo = extraInfo;
        String roomID = mRoomID;
        for (ZegoLiveRoom member : room.members) {
            IZegoRoomCallback callback = member.mRoomCallback;
            if (member != this && callback != null) {
                post(() -> callback.onStreamExtraInfoUpdated(new ZegoStreamInfo[]{stream}, roomID));
            }
        }
        return true;
    }

    /** Answers 0 while the stream is in the room; nothing is decoded or heard. */
    public boolean startPlayingStream(String streamID, Object view) {
        Room room = room();
        if (room == null) {
            return false;
        }
        boolean found = false;
        for (ZegoStreamInfo stream : room.streams) {
            found |= stream.streamID.equals(streamID);
        }
        int stateCode = found ? 0 : 1;
        IZegoLivePlayerCallback callback = mPlayerCallback;
        if (callback != null) {
            post(() -> callback.onPlayStateUpdate(stateCode, streamID));
        }
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return room() != null;
    }

    public boolean sendCustomCommand(ZegoUser[] members, String content, IZegoCustomCommandCallback callback) {
        Room room = room();
        if (room == null) {
            return false;
        }
        String roomID = mRoomID;
        for (ZegoUser user : members) {
            for (ZegoLiveRoom member : room.members) {
                IZegoRoomCallback roomCallback = member.mRoomCallback;
                if (member.mUserID.equals(user.userID) && roomCallback != null) {
                    post(() -> roomCallback.onRecvCustomCommand(mUserID, mUserName, content, roomID));
                }
            }
        }
        post(() -> callback.onSendCustomCommand(0, roomID));
        return true;
    }

    /** Reaches every other user in the room; category is not used by the stand-in. */
    public boolean sendBigRoomMessage(int type, int category, String content, IZegoBigRoomMessageCallback callback) {
        Room room = room();
        if (room == null) {
            return false;
        }
        ZegoBigRoomMessage message = new ZegoBigRoomMessage();
        message.content = content;
        message.fromUserID = mUserID;
        message.fromUserName = mUserName;
        // IDs here count up from 1 in each room, as "1", "2", "3"; Zego's SDK takes the ID from
        // its server.
        message.messageID = String.valueOf(++room.messageCount);
        message.messageType = type;
        String roomID = mRoomID;
        for (ZegoLiveRoom member : room.members) {
            IZegoIMCallback imCallback = member.mIMCallback;
            if (member != this && imCallback != null) {
                post(() -> imCallback.onRecvBigRoomMessage(roomID, new ZegoBigRoomMessage[]{message}));
            }
        }
        if (callback != null) {
            post(() -> callback.onSendBigRoomMessage(0, roomID, message.messageID));
        }
        return true;
    }

    /**
     * Stores content as the room's latest message of this type when latestSeq is the room's
     * current seq for it (0 for a type never sent), answering the new seq; else kLiveRoomAddTransError with the
     * room's seq. The other users in the room receive the stored message.
     */
    public boolean sendReliableMessage(String content, String type, long latestSeq, IZegoSendReliableMessageCallback callback) {
        Room room = room();
        if (room == null) {
            post(() -> callback.onSendReliableMessage(ZegoError.kNotLoginError, null, type, 0));
            return true;
        }
        String roomID = mRoomID;
        ZegoReliableMessage latest = room.reliable.get(type);
        long seq = latest == null ? 0 : latest.latestSeq;
        if (seq != latestSeq) {
            post(() -> callback.onSendReliableMessage(ZegoError.kLiveRoomAddTransError, roomID, type, seq));
            return true;
        }
        ZegoReliableMessage message = new ZegoReliableMessage();
        message.type = type;
        message.latestSeq = seq + 1;
        message.content = content;
        message.fromUserId = mUserID;
        message.fromUserName = mUserName;
        message.sendTime = System.currentTimeMillis();
        room.reliable.put(type, message);
        for (ZegoLiveRoom member : room.members) {
            IZegoReliableMessageCallback reliableCallback = member.mReliableMessageCallback;
            if (member != this && reliableCallback != null) {
                post(() -> reliableCallback.onRecvReliableMessage(roomID, message));
            }
        }
        post(() -> callback.onSendReliableMessage(0, roomID, type, message.latestSeq));
        return true;
    }

    /** Answers the room's latest message of each type that has one. */
    public boolean getReliableMessage(String[] types, IZegoGetReliableMessageCallback callback) {
        Room room = room();
        if (room == null) {
            post(() -> callback.onGetReliableMessage(ZegoError.kNotLoginError, null, null));
            return true;
        }
        List<ZegoReliableMessage> messages = new ArrayList<>();
        for (String type : types) {
            if (room.reliable.containsKey(type)) {
                messages.add(room.reliable.get(type));
            }
        }
        String roomID = mRoomID;
        post(() -> callback.onGetReliableMessage(0, roomID, messages.toArray(new ZegoReliableMessage[0])));
        return true;
    }

    private Room room() {
        return mRoomID == null ? null : ROOMS.get(mRoomID);
    }

    private ZegoStreamInfo publishedStream(Room room) {
        for (ZegoStreamInfo stream : room.streams) {
            if (stream.userID.equals(mUserID)) {
                return stream;
            }
        }
        return null;
    }

    private ZegoUserState userState(int updateFlag) {
        ZegoUserState state = new ZegoUserState();
        state.userID = mUserID;
        state.userName = mUserName;
        state.updateFlag = updateFlag;
        return state;
    }

    private void postUserUpdate(ZegoUserState[] states, int updateType) {
        IZegoIMCallback callback = mIMCallback;
        if (mUserStateUpdate && callback != null) {
            post(() -> callback.onUserUpdate(states, updateType));
        }
    }

    private void postOnlineCount(Room room) {
        int count = room.members.size();
        for (ZegoLiveRoom member : room.members) {
            IZegoIMCallback callback = member.mIMCallback;
            String roomID = member.mRoomID;
            if (callback != null) {
                post(() -> callback.onUpdateOnlineCount(roomID, count));
            }
        }
    }

    private void notifyStream(Room room, int type, ZegoStreamInfo stream) {
        String roomID = mRoomID;
        for (ZegoLiveRoom member : room.members) {
            IZegoRoomCallback callback = member.mRoomCallback;
            if (member != this && callback != null) {
                post(() -> callback.onStreamUpdated(type, new ZegoStreamInfo[]{stream}, roomID));
            }
        }
    }
}
