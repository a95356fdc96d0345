/*
 * Manages a single voice chat room session, tying the server room API (RoomDataSource) to the Zego
 * chatroom SDK and a listener that owns the UI. Entering a room goes loginRoom → loginImmediately
 * (server join) → handler message → home info fetch → loginZego, and onLoginEventOccur then writes
 * the session into the "room_cache" preference as JSON. Zego seat and IM callbacks update an
 * 11-entry seat list, enrich it with server user and charm data, and forward events to the
 * listener. Leaving goes through destoryRoom or checkForce, which leave the seat if held, tear
 * down Zego, quit the server room and clear the cache.
 */
package com.alronix.future.libdata.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.GPSUtils;
import com.alronix.future.libcommon.utils.LogUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.datasource.remote.ActionListVO;
import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.libdata.entity.RoomLiveCache;
import com.alronix.future.libdata.entity.RoomLoginBean;
import com.alronix.future.libdata.vo.ChatroomSeatInfo;
import com.alronix.future.libdata.vo.RoomHomeVO;
import com.alronix.future.libdata.vo.RoomUserVO;
import com.umeng.analytics.MobclickAgent;
import com.zego.chatroom.ZegoChatroom;
import com.zego.chatroom.callback.ZegoChatroomCallback;
import com.zego.chatroom.callback.ZegoChatroomIMCallback;
import com.zego.chatroom.callback.ZegoSeatUpdateCallback;
import com.zego.chatroom.entity.ZegoChatroomMessage;
import com.zego.chatroom.entity.ZegoChatroomSeat;
import com.zego.chatroom.entity.ZegoChatroomUser;
import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.room.ZegoUserLiveQuality;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the Zego room callback and the IM callback; it is registered in loginZego and
 * unregistered in destoryZego and in both teardown branches of checkForce, so events arrive only
 * between those calls.
 */
public class FutuereChatRoomManager implements ZegoChatroomCallback, ZegoChatroomIMCallback {
    private final String TAG = FutuereChatRoomManager.class.getSimpleName();
    /**
     * Held statically, so seat, cache and listener state survive across screens until resetManager
     * or release clears parts of it.
     */
    private static FutuereChatRoomManager mChatRoomManager;
    /**
     * Almost every outgoing event is guarded by checRoomDataChangeListener, so events raised while
     * this is null are dropped and reported rather than delivered.
     */
    public OnRoomDataChangeListener mOnRoomDataChangeListener;
    private long mRoomId; //房间号
    /**
     * Resolved lazily through ARouter the first time a room switch needs to quit the previous
     * room, then reused.
     */
    QuitService quitService;
    /**
     * In-memory copy of the "room_cache" preference; each setter here is followed by a Gson write
     * so the stored JSON tracks it.
     */
    RoomLiveCache mRoomCache;
    public static final ZegoChatroomUser LOGIN_ZEGO_USER = ZegoDataCenter.ZEGO_USER;
    /**
     * Filled only by a successful getRoomHone; isOwner, isManager, saveRoomCache, switchRoom,
     * onSeatsUpdate and the charm lookups all dereference it, so they need a home info fetch
     * first.
     */
    private RoomHomeVO mRoomHomeVO;
    /**
     * Always 11 entries from initDefaultSeats; index 0 starts as the invalid seat and is used for
     * the owner's user info.
     */
    private List<ChatroomSeatInfo> mSeats;
    private boolean mMicMute = true;
    /**
     * Mirrors the speaker mute sent to Zego; destoryZego resets it to false, matching the
     * muteSpeaker(false) that loginZego applies on the next join.
     */
    private boolean mVoiceMute = false;
    /**
     * Chooses which joinChatroom overload loginZego calls; set on every loginRoom call.
     */
    private boolean isCreate = false;

    /**
     * Plain stored volume, 50 until set; nothing in this class applies it to Zego.
     */
    private int volum = 50;

    public int getVolum() {
        return volum;
    }

    public void setVolum(int volum) {
        this.volum = volum;
    }

    public List<RoomUserVO> getGiftReceiveUser() {
        // Clears each user's check flag before handing the list out, so every caller starts with
        // nothing selected; setGiftReceiveUser must have been called first because the loop reads
        // the field directly.
        for (RoomUserVO roomUserVO : giftReceiveUser) {
            roomUserVO.setCheck(false);
        }
        return giftReceiveUser;
    }

    public void setGiftReceiveUser(List<RoomUserVO> giftReceiveUser) {
        this.giftReceiveUser = giftReceiveUser;
    }

    private List<RoomUserVO> giftReceiveUser;

    /**
     * Static user id compared with the userID of seat callback users to spot events about the
     * logged-in user; loaded in the constructor and again in loginRoom, cleared by resetManager.
     */
    private static String mLoginUserId;

    /**
     * One shared data source; methods that may run after it was nulled recreate it with the same
     * null argument before use.
     */
    static RoomDataSource mRoomDataSource = new RoomDataSource(null);

    public static FutuereChatRoomManager getInstance() {
        // Created on first call; the constructor also creates mHandler, so that first call fixes
        // which thread's Looper runs the login step.
        if (mChatRoomManager == null) {
            mChatRoomManager = new FutuereChatRoomManager();
        }
        return mChatRoomManager;
    }

    private FutuereChatRoomManager() {
        // Reads "user_id" with an empty default, then builds the 11 default seats.
        mLoginUserId = BaseApplication.getSPUtils().getString("user_id", "");
        initDefaultSeats();
    }

    public void toggleSound() {
        // Flips the stored flag first and sends the new value, so getSoundMute reports exactly
        // what was last applied.
        mVoiceMute = !mVoiceMute;
        ZegoChatroom.shared().muteSpeaker(mVoiceMute);
    }

    public boolean getSoundMute() {
        return mVoiceMute;
    }

    public void setOnRoomDataChangeListener(OnRoomDataChangeListener listener) {
        // Runs the null check on the previous listener before replacing it, so replacing a missing
        // listener is logged and reported under tag 0.
        checRoomDataChangeListener(0);
        mOnRoomDataChangeListener = listener;
    }

    private void refreshSeatFreeOrNot(List<Integer> frees) {
        // Clears isFree on all seats, then sets it for each index in frees; for frees [2, 5] only
        // seats 2 and 5 end up free. Indices must lie in 0..10 or get throws.
        for (int i = 0; i < mSeats.size(); i++) {
            mSeats.get(i).isFree = false;
        }
        for (Integer i : frees) {
            ChatroomSeatInfo seat = mSeats.get(i);
            seat.isFree = true;
        }
        if (checRoomDataChangeListener(3)) {
            mOnRoomDataChangeListener.onMySeatsUpdate(mSeats, 0);
        }
    }

    /**
     * Clearing mLoginUserId means the seat callbacks stop matching the current user until the
     * next loginRoom reads "user_id" again.
     */
    public void resetManager() {
        // Also clears seat state and writes an empty "room_cache", which getSPRoom reads back as
        // no cache, so the next loginRoom takes the fresh-join branch.
        mLoginUserId = null;
        resetRoomSeatUser();
        BaseApplication.getSPUtils().put("room_cache", "", true);
    }

    //房间号  昵称
    public void loginRoom(long roomId, String roomName, String pwd, boolean isCreate) {
        // Needs the listener set beforehand; without it the call only logs and returns, with no
        // failure callback.
        if (mOnRoomDataChangeListener == null) {
            LogUtils.d(TAG, "mOnRoomDataChangeListener is null");
            return;
        }
        LogUtils.d(TAG, "loginRoom enter");
        mRoomId = roomId;
        // Re-read here so the seat callbacks can match this user again after resetManager nulled
        // the id.
        mLoginUserId = BaseApplication.getSPUtils().getString("user_id", "");
        this.isCreate = isCreate;
        mRoomCache = getSPRoom();
        // This branch runs when there is no cached room, or the cache is not usable. The client
        // then joins the server room and Zego from scratch.
        if (mRoomCache == null || !mRoomCache.isUseAble()) {
            LogUtils.d(TAG, "loginRoom(1)   roomid=" + roomId + " roomName=" + roomName);
            loginImmediately(roomId, roomName, pwd);
        } else if (mRoomCache.isUseAble() && mRoomCache.getRoomId() == roomId) {
            LogUtils.d(TAG, "loginRoom(2)   roomid=" + roomId + " roomName=" + roomName);
            if (mRoomDataSource == null) {
                mRoomDataSource = new RoomDataSource(null);
            }
            mRoomDataSource.getRoomHone(roomId, new RequestMultiplyCallBack<RoomHomeVO>() {
                @Override
                public void onFail(ApiException e) {
                    if (checRoomDataChangeListener(4)) {
                        mOnRoomDataChangeListener.onLoginFail(e.getCode(), e.getMsg());
                    }
                }

                @Override
                public void onSuccess(RoomHomeVO roomHomeVO) {
                    if (roomHomeVO == null) {
                        MobclickAgent.reportError(BaseApplication.getInstance(), "RoomHomeVO is null");
                        return;
                    }
                    mRoomHomeVO = roomHomeVO;
                    if (checRoomDataChangeListener(5)) {
                        mOnRoomDataChangeListener.onGetHomeInfoOK(roomHomeVO);
                        getOwnerInfo();
                        refreshSeatFreeOrNot(roomHomeVO.getFreeSeats());
                    }
                    if (checRoomDataChangeListener(6)) {
                        // onLoginIM(true) marks this re-entry path; the fresh Zego login in
                        // onLoginEventOccur passes false.
                        mOnRoomDataChangeListener.onLoginOk(isOwner(), isManager());
                        mOnRoomDataChangeListener.onLoginIM(true);
                        mOnRoomDataChangeListener.onMySeatsUpdate(mSeats, 1);
                        // getOwnerCharm does nothing until onSeatsUpdate has put at least the
                        // owner id into usedSeatsIds.
                        getOwnerCharm();
                    }
                    // Rewrites the cache with the latest title and number and marks it usable and
                    // not out, keeping the stored room id unchanged.
                    if (mRoomCache == null) {
                        mRoomCache = new RoomLiveCache();
                    }
                    mRoomCache.setTitle(mRoomHomeVO.getChatRoomName());
                    mRoomCache.setRoomNumber(mRoomHomeVO.getRoomNumber());
                    mRoomCache.setUseAble(true);
                    mRoomCache.setOut(false);
                    String s = new Gson().toJson(mRoomCache);
                    BaseApplication.getSPUtils().put("room_cache", s, true);
                }
            });
        } else if (mRoomCache.isUseAble() && mRoomCache.getRoomId() != roomId) {
            LogUtils.d(TAG, "loginRoom(3)   roomid=" + roomId + " roomName=" + roomName);
            // True when the seat list is blank or the login user holds no occupied seat, in which
            // case there is no seat to leave.
            boolean iSeatEmpty = (ValidateUtil.isBlack(mSeats) || getSeatForUser(LOGIN_ZEGO_USER) == null);
            if (!iSeatEmpty) {
                ZegoChatroom.shared().leaveSeat(new ZegoSeatUpdateCallbackWrapper() {
                    @Override
                    public void onCompletion(ResultCode resultCode) {
                        super.onCompletion(resultCode);
                        if (resultCode.isSuccess()) {
                            if (mRoomCache != null) {
                                // Seat index -1 records that the user is no longer seated.
                                refreshUserSeat(-1);
                            }
                            ZegoChatroom.shared().getMusicPlayer().stop();
                            mRoomDataSource.closeMusic(roomId, null);
                        }
                        // Runs whether or not leaving the seat succeeded, so a failed leave still
                        // moves on to the new room.
                        loginBeforeDestoryZego(roomId, roomName, pwd);
                    }
                });
            } else {
                loginBeforeDestoryZego(roomId, roomName, pwd);
            }
        }
    }

    /**
     * destoryZego runs first, so it leaves Zego and removes the callbacks before the old room is
     * quit; mRoomCache is non-null here because only the third loginRoom branch calls this.
     */
    private void loginBeforeDestoryZego(long roomId, String roomName, String pwd) {
        destoryZego();
        mRoomCache.setUseAble(false);
        if (quitService == null) {
            // The routed service receives the old room id and a listener; only afterQuit does
            // work, sending the server quit and then the new join.
            quitService = (QuitService) ARouter.getInstance().build("/chatroom/quit/msg").navigation();
        }
        try {
            // Any exception from obtaining or calling the routed service falls through to the
            // catch block, which sends the same server quit directly.
            quitService.quitRoom(mRoomCache.getRoomId(), new QuitListener() {
                @Override
                public void onQuit() {

                }

                @Override
                public void afterQuit() {
                    if (mRoomDataSource == null) {
                        mRoomDataSource = new RoomDataSource(null);
                    }
                    // This sends the server quit for the old room id held in the cache, the same
                    // id given to quitService above.
                    mRoomDataSource.quitRoom(mRoomCache.getRoomId(), new RequestMultiplyCallBack<Boolean>() {
                        @Override
                        public void onFail(ApiException e) {
                            // A failed server quit still proceeds to join the new room.
                            loginImmediately(roomId, roomName, pwd);
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            LogUtils.d(TAG, "退出房间" + roomId + "成功");
                            // On success the cache is blanked to room 0 with empty cover, number
                            // and title and marked out before it is stored, so the old room no
                            // longer appears as the current one.
                            mRoomCache.setCover("");
                            mRoomCache.setOut(true);
                            mRoomCache.setRoomId(0);
                            mRoomCache.setRoomNumber("");
                            mRoomCache.setTitle("");
                            BaseApplication.getSPUtils().put("room_cache", new Gson().toJson(mRoomCache));
                            loginImmediately(roomId, roomName, pwd);
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Same server quit and cache reset as afterQuit, used when the routed quit could not
            // run.
            mRoomDataSource.quitRoom(mRoomCache.getRoomId(), new RequestMultiplyCallBack<Boolean>() {
                @Override
                public void onFail(ApiException e1) {
                    loginImmediately(roomId, roomName, pwd);
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    LogUtils.d(TAG, "退出房间" + roomId + "成功");
                    mRoomCache.setCover("");
                    mRoomCache.setOut(true);
                    mRoomCache.setRoomId(0);
                    mRoomCache.setRoomNumber("");
                    mRoomCache.setTitle("");
                    BaseApplication.getSPUtils().put("room_cache", new Gson().toJson(mRoomCache));
                    loginImmediately(roomId, roomName, pwd);
                }
            });
        }
    }

    /**
     * The only message type mHandler acts on; release removes pending messages of this type.
     */
    public final static int TYPE_LOGIN_IMMEDIATELY = 4;
    /**
     * Built without a Looper argument, so it runs on the Looper of the thread that created the
     * singleton; the joinRoom callback hands the rest of the login to that thread through it.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TYPE_LOGIN_IMMEDIATELY) {
                RoomLoginBean params = (RoomLoginBean) msg.obj;
                long roomId = params.roomId;
                String roomName = params.roomName;
                if (mRoomDataSource == null) {
                    mRoomDataSource = new RoomDataSource(null);
                }
                mRoomDataSource.getRoomHone(roomId, new RequestMultiplyCallBack<RoomHomeVO>() {
                    @Override
                    public void onFail(ApiException e) {
                        if (checRoomDataChangeListener(1)) {
                            mOnRoomDataChangeListener.onLoginFail(e.getCode(), e.getMsg());
                        }
                    }

                    @Override
                    public void onSuccess(RoomHomeVO roomHomeVO) {
                        if (roomHomeVO == null) {
                            MobclickAgent.reportError(BaseApplication.getInstance(), "RoomHomeVO is null");
                            return;
                        }
                        // Stored before loginZego so that saveRoomCache, called from
                        // onLoginEventOccur, can read cover, id and name from it.
                        mRoomHomeVO = roomHomeVO;
                        if (checRoomDataChangeListener(2)) {
                            mOnRoomDataChangeListener.onGetHomeInfoOK(roomHomeVO);
                            getOwnerInfo();
                            refreshSeatFreeOrNot(roomHomeVO.getFreeSeats());
                        }
                        // The Zego join starts only after home info arrives, and it runs even when
                        // the listener is missing, because loginZego does not check the listener.
                        loginZego(String.valueOf(params.roomId), roomName);
                    }
                });
            }
            // Returning false lets Handler also call its own handleMessage, which does nothing for
            // a plain Handler.
            return false;
        }
    });

    /**
     * Step one of a fresh join: the server join must succeed first; its success packs the room id
     * and name into a RoomLoginBean and posts it to mHandler, and its failure goes straight to
     * onLoginFail.
     */
    private void loginImmediately(long roomId, String roomName, String pwd) {
        if (mRoomDataSource == null) {
            mRoomDataSource = new RoomDataSource(null);
        }
        mRoomDataSource.joinRoom(roomId, pwd, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onFail(ApiException e) {
                if (checRoomDataChangeListener(7)) {
                    mOnRoomDataChangeListener.onLoginFail(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                Message message = Message.obtain();
                RoomLoginBean params = new RoomLoginBean(roomId, roomName);
                message.what = TYPE_LOGIN_IMMEDIATELY;
                message.obj = params;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Needs mRoomHomeVO loaded; a request for the current room id returns at once. Only checks the
     * target room and tells the listener, it does no login itself.
     */
    public void switchRoom(long roomId) {
        if (roomId == mRoomHomeVO.getId()) {
            return;
        }
        mRoomDataSource.getRoomHone(roomId, new RequestMultiplyCallBack<RoomHomeVO>() {
            @Override
            public void onFail(ApiException e) {
                UIUtils.toastLongMessage("跳转房间失败");
            }

            @Override
            public void onSuccess(RoomHomeVO roomHomeVO) {
                // Rooms that require verification are refused with a toast and never reach the
                // listener.
                if (roomHomeVO.isIsVerify()) {
                    UIUtils.toastLongMessage("该房间为加密房间,无法进入");
                } else {
                    if (checRoomDataChangeListener(8)) {
                        mOnRoomDataChangeListener.onSwitchRoom(roomHomeVO);
                    }
                }
            }
        });
    }

    /**
     * GPSUtils.getAddress is split on "&&" into city, area and address. "A&&B&&C" fills all three;
     * "A&&B" throws on the third index and the catch resets city and area, so all three go out
     * empty.
     */
    public void getActionList(Long roomId) {
        String local = GPSUtils.getAddress();
        String city = "";
        String area = "";
        String address = "";
        try {
            if (!"".equals(local)) {
                String[] splits = local.split("&&");
                city = splits[0];
                area = splits[1];
                address = splits[2];
            }
        } catch (Exception e) {
            city = "";
            area = "";
        }
        mRoomDataSource.getAcionList(roomId, city, area, address, new RequestMultiplyCallBack<List<ActionListVO>>() {
            @Override
            public void onSuccess(List<ActionListVO> list) {
                if (checRoomDataChangeListener(9)) {
                    mOnRoomDataChangeListener.onActionList(list);
                }
            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }

    /**
     * An empty stored string means no cache and returns null; otherwise the JSON is parsed into a
     * RoomLiveCache.
     */
    private RoomLiveCache getSPRoom() {
        String spRoom = BaseApplication.getSPUtils().getString("room_cache", "");
        if (TextUtils.isEmpty(spRoom)) {
            return null;
        } else {
            return new Gson().fromJson(spRoom, RoomLiveCache.class);
        }
    }

    /**
     * Unmutes the speaker and mutes the mic before joining, registers both callbacks, and turns
     * off automatic reconnect by setting the timeout to zero.
     */
    private void loginZego(String roomId, String roomName) {
        LogUtils.d(TAG, "loginZego roomId=" + roomId + " roomName=" + roomName);
        ZegoChatroom.shared().muteSpeaker(false);
        ZegoChatroom.shared().muteMic(true);
        ZegoChatroom.shared().setReconnectTimeoutSec(0);
        ZegoChatroom.shared().setEnableUserStateUpdate(true);
        ZegoChatroom.shared().addZegoChatroomCallback(this);
        ZegoChatroom.shared().addIMCallback(this);
        // A room being created is given the 11 seats from getDefalutSeats; joining an existing
        // room passes a seat count of 11, the same size onSeatsUpdate checks against mSeats.
        if (isCreate) {
            ZegoChatroom.shared().joinChatroom(roomId, roomName, getDefalutSeats(), RoomHelper.getDefaultRoomConfig());
        } else {
            ZegoChatroom.shared().joinChatroom(roomId, roomName, 11, RoomHelper.getDefaultRoomConfig());
        }
    }

    /**
     * Returns 11 entries, each from ZegoChatroomSeat.emptySeat(), so a newly created room starts
     * with every seat empty.
     */
    private List<ZegoChatroomSeat> getDefalutSeats() {
        List<ZegoChatroomSeat> seats = new ArrayList<>();
        ZegoChatroomSeat seat;
        String userId = BaseApplication.getSPUtils().getString("user_id");
        String userName = BaseApplication.getSPUtils().getString("nick_name");
        ZegoChatroomUser zegoChatroomUser = new ZegoChatroomUser();
        zegoChatroomUser.userID = userId;
        zegoChatroomUser.userName = userName;
        seat = new ZegoChatroomSeat();
        seat.mStatus = 1;
        seat.mZegoUser = zegoChatroomUser;
        for (int i = 0; i < 11; i++) {
            seats.add(ZegoChatroomSeat.emptySeat());
        }
        return seats;
    }

    /**
     * Resets status, isFree and the server user on every seat but leaves mUser in place; the next
     * onSeatsUpdate overwrites it.
     */
    private void resetRoomSeatUser() {
        if (!ValidateUtil.isBlack(mSeats)) {
            for (ChatroomSeatInfo seat : mSeats) {
                seat.mStatus = 0;
                seat.isFree = false;
                seat.mRoomUser = null;
            }
        }
    }

    /**
     * The listener hears onQuiting at once and onQuitOk once the server quit answers, with success
     * and failure handled the same way; roomId must parse as a long.
     */
    public void destoryRoom(String roomId, ZegoQuitListener zegoQuitListener) {
        zegoQuitListener.onQuiting();
        Long longValue = Long.parseLong(roomId);
        boolean iSeatEmpty = (false || (ValidateUtil.isBlack(mSeats) || getSeatForUser(LOGIN_ZEGO_USER) == null));
        // When the login user holds a seat it is left first, and on success the music player is
        // stopped and the server told to close music.
        if (!iSeatEmpty) {
            ZegoChatroom.shared().leaveSeat(new ZegoSeatUpdateCallbackWrapper() {
                @Override
                public void onCompletion(ResultCode resultCode) {
                    super.onCompletion(resultCode);
                    if (resultCode.isSuccess()) {
                        ZegoChatroom.shared().getMusicPlayer().stop();
                        mRoomDataSource.closeMusic(longValue, null);
                    }
                    // Zego teardown and the server quit run whether or not leaving the seat
                    // succeeded.
                    destoryZego();
                    mRoomDataSource.quitRoom(longValue, new RequestMultiplyCallBack<Boolean>() {
                        @Override
                        public void onFail(ApiException e) {
                            // Either result empties "room_cache", so the next loginRoom treats the
                            // client as not in any room.
                            BaseApplication.getSPUtils().put("room_cache", "", true);
                            zegoQuitListener.onQuitOk();
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            BaseApplication.getSPUtils().put("room_cache", "", true);
                            zegoQuitListener.onQuitOk();
                        }
                    });
                }
            });
        } else {
            destoryZego();
            mRoomDataSource.quitRoom(longValue, new RequestMultiplyCallBack<Boolean>() {
                @Override
                public void onFail(ApiException e) {
                    BaseApplication.getSPUtils().put("room_cache", "", true);
                    zegoQuitListener.onQuitOk();
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    BaseApplication.getSPUtils().put("room_cache", "", true);
                    zegoQuitListener.onQuitOk();
                }
            });
        }
    }

    /**
     * Resets voice change, stereo angle, reverb and loopback to defaults before leaving the Zego
     * room, unregisters this object, clears the live flag and seat state, then marks the cache
     * unusable and stores it.
     */
    private void destoryZego() {
        mMicMute = true;
        mVoiceMute = false;
        ZegoChatroom.shared().setVoiceChangeValue(0f);
        ZegoChatroom.shared().setVirtualStereoAngle(90);
        ZegoChatroom.shared().setAudioReverbConfig(null);
        ZegoChatroom.shared().setEnableLoopback(false);
        ZegoChatroom.shared().leaveRoom();
        ZegoChatroom.shared().removeZegoChatroomCallback(this);
        ZegoChatroom.shared().removeIMCallback(this);
        Constants.isLiving = false;
        resetRoomSeatUser();
        setRoomUseAble(false);
    }

    /**
     * Does nothing without a cache; otherwise sets the flag and writes the whole cache back as
     * JSON.
     */
    private void setRoomUseAble(boolean useable) {
        if (mRoomCache != null) {
            mRoomCache.setUseAble(useable);
            String s = new Gson().toJson(mRoomCache);
            BaseApplication.getSPUtils().put("room_cache", s, true);
        }
    }

    @Override
    public void onSeatsUpdate(List<ZegoChatroomSeat> seats) {
        LogUtils.d("onSeatsUpdate", "onSeatsUpdate" + seats.size());
        if (seats.size() != mSeats.size()) {
            return;
        }
        usedSeatsIds.clear();
        usedSeatsIds.add(0, mRoomHomeVO.getOwnerId());
        for (int i = 0; i < seats.size(); i++) {
            ChatroomSeatInfo info = mSeats.get(i);
            ZegoChatroomSeat newSeat = seats.get(i);
            // Status 1 is an occupied seat: when the user is unchanged only the mute flag is
            // copied, so sound level and delay keep their values; a new user resets both to 0.
            if (newSeat.mStatus == 1) {
                info.mStatus = newSeat.mStatus;
                usedSeatsIds.add(Long.parseLong(newSeat.mZegoUser.userID));
                if (!newSeat.mZegoUser.equals(info.mUser)) {
                    info.mStatus = newSeat.mStatus;
                    info.mUser = newSeat.mZegoUser;
                    info.isMute = newSeat.isMute;
                    info.mSoundLevel = 0;
                    info.mDelay = 0;
                } else {
                    info.isMute = newSeat.isMute;
                }
            } else {
                // Any other status copies user, mute and status from Zego and zeroes sound level
                // and delay.
                info.mStatus = newSeat.mStatus;
                info.mUser = newSeat.mZegoUser;
                info.isMute = newSeat.isMute;
                info.mSoundLevel = 0;
                info.mDelay = 0;
            }
        }
        // Each seat update ends with a fresh owner charm fetch, which leads to refreshSeats
        // fetching user info for every id collected above.
        getOwnerCharm();

    }

    /**
     * Skips the request while usedSeatsIds is empty; on success the owner charm goes to
     * refreshSeats, and failures are ignored.
     */
    private void getOwnerCharm() {
        if (!ValidateUtil.isBlack(usedSeatsIds)) {
            mRoomDataSource.getOwnerCharm(String.valueOf(mRoomHomeVO.getId()), new RequestMultiplyCallBack<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    refreshSeats(integer);
                }

                @Override
                public void onFail(ApiException e) {
                }
            });
        }
        return;
    }

    /**
     * Fetches server user info for every id in usedSeatsIds and attaches each result to the
     * matching seat, then sends the seat list to the listener.
     */
    private void refreshSeats(int ownerCharm) {
        LogUtils.d("身份标识 接口返回=", "房间号=" + mRoomHomeVO.getId());
        mRoomDataSource.getChatRoomUserInfo(mRoomHomeVO.getId(), usedSeatsIds, new RequestMultiplyCallBack<List<RoomUserVO>>() {
            @Override
            public void onSuccess(List<RoomUserVO> roomUserVOS) {
                Log.d("TAG 麦位用户信息", "房主：" + new Gson().toJson(roomUserVOS.get(0)));
                for (int index = 0; index < roomUserVOS.size(); index++) {
                    // When ownerCharm is not negative, entry 0 of the response goes to seat 0 with
                    // both charm fields set to ownerCharm; every other entry is matched to seats
                    // by user id.
                    if (index == 0 && ownerCharm > -1) {
                        mSeats.get(0).mRoomUser = roomUserVOS.get(index);
                        mSeats.get(0).mRoomUser.setCharmData(ownerCharm);
                        mSeats.get(0).mRoomUser.setCharm(String.valueOf(ownerCharm));
                    } else {
                        for (ChatroomSeatInfo info : mSeats) {
                            if (info.mUser != null && String.valueOf(roomUserVOS.get(index).getId()).equals(info.mUser.userID)) {
                                // If the owner also sits in a numbered seat, that seat's charm is
                                // reduced by seat 0's charm: owner charm 30 and returned charm 100
                                // give 70. The charm strings must parse as integers.
                                if (info.mUser.userID.equals(String.valueOf(mRoomHomeVO.getOwnerId()))) {
                                    int charmData = mSeats.get(0).mRoomUser.getCharmData();
                                    int charm = Integer.valueOf(mSeats.get(0).mRoomUser.getCharm());
                                    int charmData1 = roomUserVOS.get(index).getCharmData();
                                    int charm1 = Integer.valueOf(roomUserVOS.get(index).getCharm());
                                    roomUserVOS.get(index).setCharmData(charmData1 - charmData);
                                    roomUserVOS.get(index).setCharm(String.valueOf(charm1 - charm));
                                }
                                info.mRoomUser = roomUserVOS.get(index);
                            }
                        }
                    }
                }
                if (checRoomDataChangeListener(11)) {
                    mOnRoomDataChangeListener.onMySeatsUpdate(mSeats, 3);
                }
                Log.d("房间麦位管理", new Gson().toJson(mSeats) + "");
            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }

    /**
     * Filled by onSeatsUpdate with the owner id at index 0 followed by the ids of occupied seats;
     * read by getOwnerCharm, refreshSeats and getUsedSeatsIds.
     */
    List<Long> usedSeatsIds = new ArrayList<Long>();

    /**
     * Requests user info for the owner id only and puts the first result into seat 0, then passes
     * it to the listener; failures show the server message as a toast.
     */
    private void getOwnerInfo() {
        List<Long> ids = new ArrayList<>();
        ids.add(mRoomHomeVO.getOwnerId());
        mRoomDataSource.getChatRoomUserInfo(mRoomHomeVO.getId(), ids, new RequestMultiplyCallBack<List<RoomUserVO>>() {
            @Override
            public void onFail(ApiException e) {
                LogUtils.d(TAG, e.getMsg());
                UIUtils.toastShortMessage(e.getMsg());
            }

            @Override
            public void onSuccess(List<RoomUserVO> roomUserVOS) {
                if (!ValidateUtil.isBlack(mSeats)) {
                    mSeats.get(0).mRoomUser = roomUserVOS.get(0);
                }
                if (checRoomDataChangeListener(12)) {
                    mOnRoomDataChangeListener.onGetOwnerUserinfo(roomUserVOS.get(0));
                }
            }
        });
    }

    @Override
    public void onLoginEventOccur(int event, int i1, ResultCode resultCode) {
        LogUtils.d(TAG, "onLoginEventOccur event=" + event + " i1=" + i1 + "resultCode" + resultCode.getCode() + resultCode.getMsg());
        if (event == 1) {// 登录成功数据返回
            LogUtils.d(TAG, "onLoginEventOccur success event=" + event + " i1=" + i1 + "resultCode" + resultCode.getCode() + resultCode.getMsg());
            saveRoomCache();
            Constants.isLiving = true;
            if (checRoomDataChangeListener(13)) {
                mOnRoomDataChangeListener.onLoginOk(isOwner(), isManager());
                mOnRoomDataChangeListener.onLoginIM(false);
            }
        } else {
            LogUtils.d(TAG, "onLoginEventOccur fail event=" + event + " i1=" + i1 + "resultCode" + resultCode.getCode() + resultCode.getMsg());
            if (checRoomDataChangeListener(14)) {
                if (event == 2 || event == 6 || event == 7) {
                    mOnRoomDataChangeListener.onLoginFail(99999, "");
                }
            }
        }
    }

    /**
     * Records the room from mRoomHomeVO with seat index -1, since a fresh login starts unseated,
     * and marks the cache usable and not out before storing it.
     */
    private void saveRoomCache() {
        if (mRoomCache == null) {
            mRoomCache = new RoomLiveCache();
        }
        mRoomCache.setUserId(LOGIN_ZEGO_USER.userID);
        mRoomCache.setCover(mRoomHomeVO.getCover());
        mRoomCache.setRoomId(mRoomHomeVO.getId());
        mRoomCache.setTitle(mRoomHomeVO.getChatRoomName());
        mRoomCache.setRoomNumber(mRoomHomeVO.getRoomNumber());
        mRoomCache.setSeatIndex(-1);
        mRoomCache.setUseAble(true);
        mRoomCache.setOut(false);
        String s = new Gson().toJson(mRoomCache);
        BaseApplication.getSPUtils().put("room_cache", s, true);
    }

    @Override
    public void onAutoReconnectStop(int i) {
        LogUtils.d(TAG, "onAutoReconnectStop" + i);
    }

    @Override
    public void onLiveStatusUpdate(ZegoChatroomUser zegoChatroomUser, int i) {
        LogUtils.d(TAG, "onLiveStatusUpdate" + i);
    }

    @Override
    public void onLiveQualityUpdate(ZegoChatroomUser zegoChatroomUser, ZegoUserLiveQuality zegoUserLiveQuality) {
        LogUtils.d(TAG, "onLiveQualityUpdate");
        if (checRoomDataChangeListener(18)) {
            mOnRoomDataChangeListener.onLiveQualityUpdate(zegoChatroomUser, zegoUserLiveQuality);
        }
    }

    @Override
    public void onSoundLevelUpdate(ZegoChatroomUser zegoChatroomUser, float v) {
        LogUtils.d(TAG, "onSoundLevelUpdate");
        if (checRoomDataChangeListener(19)) {
            mOnRoomDataChangeListener.onSoundLevelUpdate(zegoChatroomUser, v);
        }
    }

    @Override
    public void onLiveExtraInfoUpdate(ZegoChatroomUser zegoChatroomUser, String s) {
        LogUtils.d(TAG, "onLiveExtraInfoUpdate");
    }

    /**
     * Every seat take goes to the listener; when the login user is the one seated, the new index
     * is also written to the cache, which checkForce later uses to decide whether to leave a seat.
     */
    @Override
    public void onUserTakeSeat(ZegoChatroomUser zegoChatroomUser, int i) {
        LogUtils.d(TAG, "onUserTakeSeat");
        if (checRoomDataChangeListener(20)) {
            mOnRoomDataChangeListener.onUserTakeSeat(zegoChatroomUser, i);
        }
        if (zegoChatroomUser.userID.equals(mLoginUserId)) {
            refreshUserSeat(i);
        }
    }

    /**
     * Sets the seat index on the cache when present and writes the cache back; -1 means not
     * seated.
     */
    private void refreshUserSeat(int seatIndex) {
        if (mRoomCache != null) {
            mRoomCache.setSeatIndex(seatIndex);
        }
        String s = new Gson().toJson(mRoomCache);
        BaseApplication.getSPUtils().put("room_cache", s, true);
    }

    /**
     * When the login user leaves a seat the cache drops to -1 and local music stops, since only a
     * seated user plays music.
     */
    @Override
    public void onUserLeaveSeat(ZegoChatroomUser zegoChatroomUser, int i) {
        LogUtils.d(TAG, "onUserLeaveSeat");
        if (checRoomDataChangeListener(21)) {
            mOnRoomDataChangeListener.onUserLeaveSeat(zegoChatroomUser, i);
        }
        if (zegoChatroomUser.userID.equals(mLoginUserId)) {
            refreshUserSeat(-1);
            ZegoChatroom.shared().getMusicPlayer().stop();
        }
    }

    /**
     * Not forwarded to the listener; only the login user's new index, the second one, is stored.
     */
    @Override
    public void onUserChangeSeat(ZegoChatroomUser zegoChatroomUser, int i, int i1) {
        LogUtils.d(TAG, "onUserChangeSeat");
        if (zegoChatroomUser.userID.equals(mLoginUserId)) {
            refreshUserSeat(i1);
        }
    }

    /**
     * The second user is the one picked up, so the stored index follows that user.
     */
    @Override
    public void onUserPickUp(ZegoChatroomUser zegoChatroomUser, ZegoChatroomUser zegoChatroomUser1, int i) {
        LogUtils.d(TAG, "onUserPickUp");
        if (checRoomDataChangeListener(22)) {
            mOnRoomDataChangeListener.onUserPickUp(zegoChatroomUser, zegoChatroomUser1, i);
        }
        if (zegoChatroomUser1.userID.equals(mLoginUserId)) {
            refreshUserSeat(i);
        }
    }

    /**
     * The second user is the one kicked out; for the login user this has the same effect as
     * leaving the seat.
     */
    @Override
    public void onUserKickOut(ZegoChatroomUser zegoChatroomUser, ZegoChatroomUser zegoChatroomUser1, int i) {
        LogUtils.d(TAG, "onUserKickOut");
        if (checRoomDataChangeListener(23)) {
            mOnRoomDataChangeListener.onUserKickOut(zegoChatroomUser, zegoChatroomUser1, i);
        }
        if (zegoChatroomUser1.userID.equals(mLoginUserId)) {
            refreshUserSeat(-1);
            ZegoChatroom.shared().getMusicPlayer().stop();
        }
    }

    @Override
    public void onSeatMute(ZegoChatroomUser zegoChatroomUser, boolean b, int i) {
        LogUtils.d(TAG, "onSeatMute");
        if (checRoomDataChangeListener(24)) {
            mOnRoomDataChangeListener.onSeatMute(zegoChatroomUser, b, i);
        }
    }

    @Override
    public void onSeatClose(ZegoChatroomUser zegoChatroomUser, boolean b, int i) {
        LogUtils.d(TAG, "onSeatClose");
    }

    @Override
    public void onAVEngineStop() {
        LogUtils.d(TAG, "onAVEngineStop");
    }

    @Override
    public void onRecvRoomMessage(ZegoChatroomMessage[] zegoChatroomMessages) {
        // Every message is forwarded before command handling, so the listener sees command
        // messages too.
        if (checRoomDataChangeListener(25)) {
            mOnRoomDataChangeListener.onRecvRoomMessage(zegoChatroomMessages);
        }
        //命令操作
        for (ZegoChatroomMessage zc : zegoChatroomMessages) {
            String url = zc.mContent;
            // A music command from another user stops this client's player and reports the track
            // name; the sender's own command is ignored so its playback is not stopped.
            if (url.startsWith("href://chatroom/music")) {
                String userId = RoomCommand.getParamByUrl(zc.mContent, "userId");
                if (!userId.equals(mLoginUserId)) {
                    ZegoChatroom.shared().getMusicPlayer().stop();
                    String musicName = RoomCommand.getParamByUrl(zc.mContent, "musicName");
                    if (checRoomDataChangeListener(15)) {
                        mOnRoomDataChangeListener.onMusicPlay(musicName);
                    }
                }
            } else if (url.startsWith("href://chatroom/resetcharm")) {
                // The reset command zeroes charm on every seat and sends the updated list to the
                // listener.
                clearCharm();
            }
        }
    }

    @Override
    public void onOnlineCountUpdate(int i) {
        LogUtils.d(TAG, "onOnlineCountUpdate");
        if (checRoomDataChangeListener(26)) {
            mOnRoomDataChangeListener.onOnlineCountUpdate(i);
        }
    }

    @Override
    public void onUserJoin(ZegoChatroomUser[] zegoChatroomUsers) {
        if (checRoomDataChangeListener(27)) {
            mOnRoomDataChangeListener.onUserJoin(zegoChatroomUsers);
        }
    }

    @Override
    public void onUserLeave(ZegoChatroomUser[] zegoChatroomUsers) {
        if (checRoomDataChangeListener(28)) {
            mOnRoomDataChangeListener.onUserLeave(zegoChatroomUsers);
        }
    }

    // the first argument only tags the call site in logs and error reports
    public boolean checRoomDataChangeListener(int... show) {
        // Returns true when a listener is set; otherwise it reports an error to the analytics
        // service. At least one tag must be passed, since show[0] is always read.
        boolean isNull = false;
        if (mOnRoomDataChangeListener != null) {
            isNull = true;
        }
        if (!isNull) {
            MobclickAgent.reportError(BaseApplication.getInstance(), "mOnRoomDataChangeListener is null" + show[0]);
        }
        LogUtils.d(TAG, " Listener=" + show[0] + "  " + isNull);
        return isNull;
    }

    /**
     * Matches only occupied seats by userID and returns the first one, or null when the user holds
     * none.
     */
    private ChatroomSeatInfo getSeatForUser(ZegoChatroomUser user) {
        for (ChatroomSeatInfo seat : mSeats) {
            if (seat.mStatus == 1 && seat.mUser.userID.equals(user.userID)) {
                return seat;
            }
        }
        return null;
    }

    /**
     * Role type 2 is the owner and role types 1 and 3 count as manager, as isManager shows; both
     * read mRoomHomeVO, so home info must be loaded first.
     */
    private boolean isOwner() {
        return mRoomHomeVO.getRoleType() == 2;
    }

    /**
     * Capacity and count are both 11; seat 0 is built with invalidSeat and seats 1 to 10 with
     * emptySeat.
     */
    private void initDefaultSeats() {
        mSeats = new ArrayList<>(11);
        for (int i = 0; i < 11; i++) {
            if (i == 0) {
                mSeats.add(ChatroomSeatInfo.invalidSeat());
            } else {
                mSeats.add(ChatroomSeatInfo.emptySeat());
            }
        }
    }

    private boolean isManager() {
        return mRoomHomeVO.getRoleType() == 1 || mRoomHomeVO.getRoleType() == 3;
    }

    /**
     * Updates only the numeric charm of the seat at index, which must be 0..10; the charm string
     * is untouched and the listener is not notified.
     */
    public void refreshSeatCharm(int index, int charm) {
        if (!ValidateUtil.isBlack(mSeats)) {
            if (mSeats.get(index).mRoomUser != null) {
                mSeats.get(index).mRoomUser.setCharmData(charm);
            }
        }
    }

    /**
     * Returns the field itself, so callers see later rebuilds by onSeatsUpdate and any change they
     * make affects refreshSeats.
     */
    public List<Long> getUsedSeatsIds() {
        return usedSeatsIds;
    }

    /**
     * Zeroes only the numeric charm of seated users, then notifies the listener with the current
     * seats.
     */
    public void clearCharm() {
        for (ChatroomSeatInfo seat : mSeats) {
            if (seat.mRoomUser != null) {
                seat.mRoomUser.setCharmData(0);
            }
        }
        if (checRoomDataChangeListener(17)) {
            mOnRoomDataChangeListener.onMySeatsUpdate(mSeats, 6);
        }
    }


    /**
     * Forced exit driven by the stored cache: with no parsed cache, or when Constants.isLiving is
     * false, it only resets the manager; otherwise it tears down Zego and quits the cached room on
     * the server, and the listener gets onQuitOk in every path.
     */
    public void checkForce(ZegoQuitListener listener) {
        if (listener != null) {
            listener.onQuiting();
        }
        String spRoom = BaseApplication.getSPUtils().getString("room_cache");
        RoomLiveCache roomLiveCache = new Gson().fromJson(spRoom, RoomLiveCache.class);
        if (roomLiveCache == null || !Constants.isLiving) {
            resetManager();
            if (listener != null) {
                listener.onQuitOk();
            }
        } else {
            // A stored seat index of 0 or more means the user is seated, so the seat is left
            // before teardown; a failed leave still continues.
            if (roomLiveCache.getSeatIndex() >= 0) {
                ZegoChatroom.shared().leaveSeat(new ZegoSeatUpdateCallbackWrapper() {
                    @Override
                    public void onCompletion(ResultCode resultCode) {
                        super.onCompletion(resultCode);
                        if (resultCode.isSuccess()) {
                            refreshUserSeat(-1);
                            ZegoChatroom.shared().getMusicPlayer().stop();
                            mRoomDataSource.closeMusic(roomLiveCache.getRoomId(), null);
                        }
                        setRoomUseAble(false);
                        mMicMute = true;
                        mVoiceMute = false;
                        ZegoChatroom.shared().setVoiceChangeValue(0f);
                        ZegoChatroom.shared().setVirtualStereoAngle(90);
                        ZegoChatroom.shared().setAudioReverbConfig(null);
                        ZegoChatroom.shared().setEnableLoopback(false);
                        ZegoChatroom.shared().leaveRoom();
                        ZegoChatroom.shared().removeZegoChatroomCallback(FutuereChatRoomManager.this);
                        ZegoChatroom.shared().removeIMCallback(FutuereChatRoomManager.this);
                        Constants.isLiving = false;
                        // Only this seated path also releases the shared Zego instance after
                        // unregistering the callbacks.
                        ZegoChatroom.releaseShared();
                        mRoomDataSource.quitRoom(roomLiveCache.getRoomId(), new RequestMultiplyCallBack<Boolean>() {
                            @Override
                            public void onFail(ApiException e) {
                                resetManager();
                                if (listener != null) {
                                    listener.onQuitOk();
                                }
                            }

                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // A successful quit marks the cache out and stores it, after which
                                // resetManager overwrites "room_cache" with an empty string.
                                roomLiveCache.setOut(true);
                                BaseApplication.getSPUtils().put("room_cache", new Gson().toJson(roomLiveCache), true);
                                resetManager();
                                if (listener != null) {
                                    listener.onQuitOk();
                                }
                            }
                        });
                    }
                });
            } else {
                // Unseated path: same audio reset, room leave and callback removal as the seated
                // path, without releasing the shared instance.
                setRoomUseAble(false);
                mMicMute = true;
                mVoiceMute = false;
                ZegoChatroom.shared().setVoiceChangeValue(0f);
                ZegoChatroom.shared().setVirtualStereoAngle(90);
                ZegoChatroom.shared().setAudioReverbConfig(null);
                ZegoChatroom.shared().setEnableLoopback(false);
                ZegoChatroom.shared().leaveRoom();
                ZegoChatroom.shared().removeZegoChatroomCallback(FutuereChatRoomManager.this);
                ZegoChatroom.shared().removeIMCallback(FutuereChatRoomManager.this);
                Constants.isLiving = false;
                mRoomDataSource.quitRoom(roomLiveCache.getRoomId(), new RequestMultiplyCallBack<Boolean>() {
                    @Override
                    public void onFail(ApiException e) {
                        resetManager();
                        if (listener != null) {
                            listener.onQuitOk();
                        }
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        roomLiveCache.setOut(true);
                        BaseApplication.getSPUtils().put("room_cache", new Gson().toJson(roomLiveCache), true);
                        resetManager();
                        if (listener != null) {
                            listener.onQuitOk();
                        }
                    }
                });
            }
        }
    }

    /**
     * Drops the listener and removes any queued login message, so a server join that finished
     * before release does not go on to fetch home info and join Zego.
     */
    public void release() {
        if (checRoomDataChangeListener(-1)) {
            mOnRoomDataChangeListener = null;
        }
        if (mHandler != null) {
            mHandler.removeMessages(TYPE_LOGIN_IMMEDIATELY);
        }
    }

    /**
     * Base for the anonymous seat callbacks in this class, with an empty onCompletion they call
     * through super before their own steps; the private constructor means only code inside this
     * class can subclass it.
     */
    abstract class ZegoSeatUpdateCallbackWrapper implements ZegoSeatUpdateCallback {
        private ZegoSeatUpdateCallbackWrapper() {
        }

        @Override
        public void onCompletion(ResultCode resultCode) {

        }
    }


}
