/*
 * Runs a voice chat room. FutuereChatRoomManager logs into the room and reports back through
 * OnRoomDataChangeListener: room info, seat lists, sound levels and seat events. The activity
 * keeps the current seats in mSeats and shows them through ChatroomSeatsAdapter. Commands to other
 * phones go out as ZegoChatroom room messages through sendCommand and arrive in onCommand. Chat,
 * system and gift messages travel over the IM group "chatRoom_" + roomId once onLoginIM has joined
 * it. mRole comes from the room info and from role commands, and it decides what seat taps and the
 * bottom bar allow.
 */
package com.zego.chatroom.demo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseVMActivity;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.datasource.remote.ActionListVO;
import com.alronix.future.libdata.entity.RoomSysMsg;
import com.alronix.future.libdata.utils.FutuereChatRoomManager;
import com.alronix.future.libdata.utils.OnRoomDataChangeListener;
import com.alronix.future.libdata.utils.QuitListener;
import com.alronix.future.libdata.utils.QuitService;
import com.alronix.future.libdata.utils.RoomCommand;
import com.alronix.future.libdata.utils.ZegoQuitListener;
import com.alronix.future.libdata.vo.ChatroomSeatInfo;
import com.alronix.future.libdata.vo.IMGiftVO;
import com.alronix.future.libdata.vo.RoomAudienceVO;
import com.alronix.future.libdata.vo.RoomHomeVO;
import com.alronix.future.libdata.vo.RoomUserVO;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.zego.chatroom.ZegoChatroom;
import com.zego.chatroom.demo.action.SmashEggFra;
import com.zego.chatroom.demo.adapter.ChatroomSeatsAdapter;
import com.zego.chatroom.demo.adapter.RoomGiftAdapter;
import com.zego.chatroom.demo.adapter.RoomNoticeAdapter;
import com.zego.chatroom.demo.adapter.SeatHandleAdpater;
import com.zego.chatroom.demo.bean.SeatPartUpdateInfo;
import com.zego.chatroom.demo.bean.UserSeatHandle;
import com.zego.chatroom.demo.listener.OnOperationItemClickListener;
import com.zego.chatroom.demo.view.ChatRoomGiftDialog;
import com.zego.chatroom.demo.view.MusicView;
import com.zego.chatroom.demo.view.RoomEmojiDialog;
import com.zego.chatroom.demo.view.RoomInputGroup;
import com.zego.chatroom.demo.view.SeatUserOperationDialog;
import com.zego.chatroom.demo.viewmodel.RoomMainVM;
import com.zego.chatroom.entity.ZegoChatroomMessage;
import com.zego.chatroom.entity.ZegoChatroomUser;
import com.zego.chatroom.manager.room.ZegoUserLiveQuality;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import static com.zego.chatroom.demo.view.SeatUserOperationDialog.*;

/**
 * 语音房: 麦位、房间消息(IM 群 chatRoom_房间id)、底部操作栏、礼物/背包、音乐、砸蛋、最小化和退出。
 * 房间的进入和麦位同步由 FutuereChatRoomManager 完成，命令(href://chatroom/...)走即构房间消息。
 */
@Route(path = "/chatroom/act/main")
public class FutureChatroomActivity extends BaseVMActivity implements OnRoomDataChangeListener,
        RoomInputGroup.MessageHandler, ChatroomSeatsAdapter.OnChatroomSeatClickListener,
        OnOperationItemClickListener, RoomBottomFra.onFunctionClick, TIMMessageListener {
    /**
     * roomId, roomName, verify and isCreate arrive as route extras and are passed straight to
     * loginRoom. The room-switch route only sets roomId and roomName.
     */
    @Autowired
    long roomId;
    @Autowired(name = "roomName")
    String name;
    @Autowired
    String verify;
    @Autowired
    boolean isCreate;

    private RoomMainVM mRoomMainVM;
    private RoomHomeVO mRoomHome;
    /**
     * Read from the "user_id" preference. Seat users' ids are compared with it as strings, and it
     * must parse as a long wherever Long.parseLong is applied to it.
     */
    private String mLoginId;
    /*房间角色: 0 普通, 1 管理员, 2 房主, 3 超管*/
    private int mRole;
    /**
     * Starts as 11 local placeholders. onMySeatsUpdate replaces the reference with the manager's
     * list, so code must always read the field, never a saved copy.
     */
    private List<ChatroomSeatInfo> mSeats = new ArrayList<>();
    private ChatroomSeatsAdapter mSeatsAdapter;
    private RoomGiftAdapter mGiftAdapter;
    private RoomInputGroup mInputGroup;
    private MessageLayout mMessageLayout;
    /**
     * Null until onLoginIM has joined the IM group; sendImMessage and onDestroy check for this.
     */
    private ChatManagerKit mChatManager;
    private MusicView mMusicView;
    private TextView tvName, tvNumber, tvOnline;
    private ImageView ivBg;
    private RecyclerView rvNotice;
    private int mOnline;

    @Override
    public int getLayout() {
        return R.layout.act_chatroom_main;
    }

    @Override
    protected boolean isImmersionBarEnable() {
        return false;
    }

    @Override
    protected BaseViewModel initViewModel() {
        mRoomMainVM = ViewModelProviders.of(this).get(RoomMainVM.class);
        return mRoomMainVM;
    }

    @Override
    public void initView() {
        mLoginId = BaseApplication.getSPUtils().getString("user_id");
        mRoomMainVM.setRoomId(roomId);
        ivBg = findViewById(R.id.iv_room_bg);
        tvName = findViewById(R.id.tv_room_name);
        tvNumber = findViewById(R.id.tv_room_number);
        tvOnline = findViewById(R.id.tv_online);
        rvNotice = findViewById(R.id.rv_notice);
        rvNotice.setLayoutManager(new LinearLayoutManager(this));
        tvName.setText(name);
        // Type 0 opens the member list just for viewing; type 1 is used to choose someone to put
        // on a seat.
        tvOnline.setOnClickListener(v -> showMembers(0, 0));
        findViewById(R.id.iv_more).setOnClickListener(v -> showBottomMenu());
        findViewById(R.id.iv_mini).setOnClickListener(v -> RoomMini());
        findViewById(R.id.iv_egg).setOnClickListener(v -> showSmashEgg());
        findViewById(R.id.iv_rank).setOnClickListener(v -> ARouter.getInstance().build("/chatroom/rank")
                .withLong("roomId", roomId).navigation());
        findViewById(R.id.iv_fav).setOnClickListener(v -> {
            mRoomMainVM.faveRoom(roomId);
            UIUtils.toastShortMessage("已收藏");
        });
        mMusicView = findViewById(R.id.music_view);
        // hasPermission is true only while this user is on a seat.
        mMusicView.setOnClickListener(v -> ARouter.getInstance().build("/chatroom/manager/music")
                .withLong("roomId", roomId).withBoolean("hasPermission", mySeat() >= 0)
                .withString("musicName", mMusicView.getMusicName()).navigation());

        // Index 0 is the owner's seat, built as an invalid seat so that emptySeat and ordinary
        // taps skip it. Seats 1-10 start empty.
        for (int i = 0; i < 11; i++) {
            mSeats.add(i == 0 ? ChatroomSeatInfo.invalidSeat() : ChatroomSeatInfo.emptySeat());
        }
        RecyclerView rvSeats = findViewById(R.id.rv_seats);
        GridLayoutManager grid = new GridLayoutManager(this, 12);
        // 第一排房主、主持人、VIP 三个麦位，下面两排各四个普通麦位
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0-2 take 4 of the 12 spans, so three fit in a row. The rest take 3
                // spans, so four fit in a row: 3 + 4 + 4 = 11 seats, matching mSeats.
                return position < 3 ? 4 : 3;
            }
        });
        rvSeats.setLayoutManager(grid);
        mSeatsAdapter = new ChatroomSeatsAdapter(this, mSeats);
        mSeatsAdapter.setOnChatroomSeatClickListener(this);
        rvSeats.setAdapter(mSeatsAdapter);

        RecyclerView rvGifts = findViewById(R.id.rv_gift_banner);
        rvGifts.setLayoutManager(new LinearLayoutManager(this));
        mGiftAdapter = new RoomGiftAdapter();
        rvGifts.setAdapter(mGiftAdapter);

        mInputGroup = findViewById(R.id.input_group);
        mInputGroup.setMsgHandler(this);
        mMessageLayout = findViewById(R.id.message_layout);
        mMessageLayout.setMessageSameSide(true);
        mMessageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
            }

            @Override
            public void onUserIdClick(long userId) {
                // Tapping a name in the chat loads that user's info. The result comes back through
                // getAudienceInfoLive, which opens the operation dialog.
                mRoomMainVM.getSeatUserInfo(userId);
            }

            @Override
            public void onContentClick(View view, int position, MessageInfo messageInfo) {
            }
        });

        mRoomMainVM.getAudienceInfoLive().observe(this, user -> {
            SeatUserOperationDialog dialog = new SeatUserOperationDialog(this);
            // The dialog's options are chosen from the viewer's role at the moment of the tap.
            dialog.adaptByAudienceInfo(user, mRole);
            dialog.setOnOperationItemClickListener(this);
            dialog.show();
        });
        mRoomMainVM.getGiftMsgsLive().observe(this, gifts -> {
            // Each gift from the view model is sent to the IM group as a gift message and also
            // shown here through onGift.
            for (IMGiftVO gift : gifts) {
                sendImMessage(MessageInfoUtil.buildGiftMessage(gift));
                onGift(gift);
            }
        });
        // A null list counts as nobody waiting.
        mRoomMainVM.getPendingLive().observe(this, users -> mInputGroup.setWaitCount(users == null ? 0 : users.size()));
        EventBus.getDefault().register(this);
        // This registration and the EventBus one are both undone in onDestroy.
        TIMManager.getInstance().addMessageListener(this);

        FutuereChatRoomManager.getInstance().setOnRoomDataChangeListener(this);
        // The listener is set before login so that login's callbacks reach this activity.
        FutuereChatRoomManager.getInstance().loginRoom(roomId, name, verify, isCreate);
    }

    /*本人所在麦位(房主在房主位 0), 不在麦上为 -1*/
    private int mySeat() {
        // Only seats with status 1 and a user can match, and ids are compared as strings. Example:
        // this user on seat 4 gives 4.
        for (int i = 0; i < mSeats.size(); i++) {
            ChatroomSeatInfo seat = mSeats.get(i);
            if (seat.mStatus == 1 && seat.mUser != null && seat.mUser.userID.equals(mLoginId)) {
                return i;
            }
        }
        return -1;
    }

    /*第一个空着的普通麦位(含主持人、VIP位), 没有为 -1; onlyFree 时只找自由麦*/
    private int emptySeat(boolean onlyFree) {
        // The search starts at 1, so the owner seat is never offered, and status 0 means empty.
        // Example: seats 1-3 taken and 4 empty gives 4. With onlyFree, the search continues to the
        // first empty seat that is also marked free.
        for (int i = 1; i < mSeats.size(); i++) {
            if (mSeats.get(i).mStatus == 0 && (!onlyFree || mSeats.get(i).isFree)) {
                return i;
            }
        }
        return -1;
    }

    private static ZegoChatroomUser zegoUser(long id, String name) {
        ZegoChatroomUser user = new ZegoChatroomUser();
        // Only the id, as a decimal string, and the name are set.
        user.userID = String.valueOf(id);
        user.userName = name;
        return user;
    }

    /*房间命令: 其他手机从即构房间消息收到后照做*/
    private void sendCommand(String command) {
        // Other phones receive this in onRecvRoomMessage and pass it to onCommand. Callers here
        // apply their own change locally before or after sending, as roleChanged and the 9960
        // event do.
        ZegoChatroom.shared().sendRoomMessage(command, 1, null);
    }

    private void sendImMessage(MessageInfo message) {
        // Messages are silently dropped until onLoginIM has joined the group and created
        // mChatManager.
        if (mChatManager != null) {
            mChatManager.sendMessage(message, false, null);
        }
    }

    /*房间系统消息: 进出房间、送礼，names 在内容中按 colors 着色*/
    private void sendSystemMessage(String content, List<String> names, List<Long> ids) {
        RoomSysMsg msg = new RoomSysMsg();
        msg.setContent(content);
        msg.setTargetList(names);
        msg.setTargetIds(ids);
        List<String> colors = new ArrayList<>();
        // One color per highlighted name, so names, ids and colors all have the same length.
        for (String ignored : names) {
            colors.add("#31B7F5");
        }
        msg.setTargetColors(colors);
        sendImMessage(customMessage("roomSystem", new Gson().toJson(msg)));
    }

    /**
     * desc marks the kind of payload ("roomSystem", "roomText"). Incoming gifts are recognised in
     * onNewMessages by desc "gift".
     */
    private static MessageInfo customMessage(String desc, String json) {
        TIMCustomElem elem = new TIMCustomElem();
        // Uses the platform's default charset, which matches the new String(bytes) decoding in
        // onNewMessages.
        elem.setData(json.getBytes());
        elem.setDesc(desc);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        return new MessageInfo(message);
    }

    private String nickName() {
        return BaseApplication.getSPUtils().getString("nick_name");
    }

    /*礼物: 横幅，并把收礼人麦位上的魅力值加上礼物价值*/
    private void onGift(IMGiftVO gift) {
        // Every gift appears in the banner; only the charm update below depends on the seat.
        mGiftAdapter.addData(java.util.Collections.singletonList(gift));
        int index = gift.getSeatIndex();
        if (index >= 0 && index < mSeats.size()) {
            RoomUserVO user = mSeats.get(index).mRoomUser;
            if (user != null && user.getId() == gift.getReciveId()) {
                // Charm rises only while the seat still holds the receiver. Example: charm 100
                // plus 3 gifts of 20 coins gives 160. The total is saved in the manager and
                // redrawn as a type 1 partial update on that one seat.
                int charm = user.getCharmData() + gift.getGoldCoin() * gift.getQuantity();
                FutuereChatRoomManager.getInstance().refreshSeatCharm(index, charm);
                SeatPartUpdateInfo info = new SeatPartUpdateInfo();
                info.type = 1;
                info.charm = charm;
                mSeatsAdapter.notifyItemChanged(index, info);
            }
        }
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            // Only messages in this room's group whose first element is a custom element marked
            // "gift" are handled; all others are skipped.
            if (msg.getConversation() != null && ("chatRoom_" + roomId).equals(msg.getConversation().getPeer())
                    && msg.getElement(0) instanceof TIMCustomElem && "gift".equals(((TIMCustomElem) msg.getElement(0)).getDesc())) {
                onGift(new Gson().fromJson(new String(((TIMCustomElem) msg.getElement(0)).getData()), IMGiftVO.class));
            }
        }
        // Returning false leaves the messages for other listeners.
        return false;
    }

    // ---------------- OnRoomDataChangeListener ----------------

    @Override
    public void onLoginFail(int errorCode, String msg) {
        UIUtils.toastLongMessage(TextUtils.isEmpty(msg) ? "进入房间失败" : msg);
        // Any login failure closes the room screen. An empty server message is replaced by a
        // generic text.
        finish();
    }

    @Override
    public void onLoginIM(boolean isOk) {
        String groupId = "chatRoom_" + roomId;
        // The join happens whether or not isOk is set. The chat view is bound only after a
        // successful join, so after a failed join nothing is sent or shown.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                UIUtils.toastShortMessage("房间消息连接失败");
            }

            @Override
            public void onSuccess() {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(groupId);
                chatInfo.setType(TIMConversationType.Group);
                mChatManager = new ChatManagerKit();
                mChatManager.setChatInfo(chatInfo, mMessageLayout);
                // 新进入房间时告诉房间里的人
                if (!isOk) {
                    List<String> names = new ArrayList<>();
                    names.add(nickName());
                    List<Long> ids = new ArrayList<>();
                    ids.add(Long.parseLong(mLoginId));
                    sendSystemMessage(nickName() + "进入房间", names, ids);
                }
            }
        });
    }

    @Override
    public void onLoginOk(boolean isOwner, boolean isManager) {
        if (isManager || isOwner) {
            // Owners and managers get the manage entry and a fresh waiting list; everyone else
            // loses it.
            mInputGroup.isManager();
            mRoomMainVM.refreshPendingSeat(roomId);
        } else {
            mInputGroup.cancelManager();
        }
        // 房主进房坐房主位
        if (isOwner && mSeats.get(0).mStatus == 0) {
            // The seat is taken only if the owner seat is empty, so logging in again does not take
            // it a second time.
            ZegoChatroom.shared().takeSeatAtIndex(0, null);
        }
    }

    @Override
    public void onGetOwnerUserinfo(RoomUserVO ownerInfo) {
        // Only seat 0 is redrawn to show the owner's data.
        mSeatsAdapter.notifyItemChanged(0);
    }

    @Override
    public void onGetHomeInfoOK(RoomHomeVO roomHomeVO) {
        mRoomHome = roomHomeVO;
        // mRole is set only here and by role commands that name this user.
        mRole = roomHomeVO.getRoleType();
        // The server's name replaces the route's roomName and is used again whenever the room is
        // reloaded.
        name = roomHomeVO.getChatRoomName();
        tvName.setText(name);
        tvNumber.setText("ID:" + roomHomeVO.getRoomNumber());
        ivBg.setImageResource(RoomConfig.getBackground(roomHomeVO.getBackground()));
        rvNotice.setAdapter(new RoomNoticeAdapter(roomHomeVO));
    }

    @Override
    public void onUserJoin(ZegoChatroomUser[] users) {
    }

    @Override
    public void onUserLeave(ZegoChatroomUser[] users) {
    }

    @Override
    public void onOnlineCountUpdate(int onlineCount) {
        mOnline = onlineCount;
        // Example: 25 shows as "25人".
        tvOnline.setText(onlineCount + "人");
    }

    @Override
    public void onRecvRoomMessage(ZegoChatroomMessage[] messages) {
        for (ZegoChatroomMessage message : messages) {
            onCommand(message.mContent);
        }
    }

    /*其他手机发来的房间命令*/
    private void onCommand(String url) {
        String userId = RoomCommand.getParamByUrl(url, "userId");
        if (url.startsWith(RoomCommand.SET_SEAT_FREE) || url.startsWith(RoomCommand.CANCEL_SET_FREE)) {
            // seat must be a number. It indexes mSeats directly, so every phone must use the same
            // seat numbering.
            int seat = Integer.parseInt(RoomCommand.getParamByUrl(url, "seat"));
            // SET_SEAT_FREE sets the flag and CANCEL_SET_FREE clears it. Example: "...?seat=4"
            // marks seat 4 free on every phone that receives it.
            mSeats.get(seat).isFree = url.startsWith(RoomCommand.SET_SEAT_FREE);
            mSeatsAdapter.notifyItemChanged(seat);
        } else if (url.startsWith(RoomCommand.APPLY_SEAT) || url.startsWith(RoomCommand.CANCEL_APPLY_SEAT)) {
            // Only role holders (mRole > 0) keep a waiting list, so only they fetch it again.
            if (mRole > 0) {
                mRoomMainVM.refreshPendingSeat(roomId);
            }
        } else if (url.startsWith(RoomCommand.KIK_OUT_ROOM)) {
            // Every phone receives the kick command, but only the named user leaves.
            if (userId.equals(mLoginId)) {
                UIUtils.toastLongMessage("你已被踢出房间");
                quitRoom();
            }
        } else if (url.startsWith(RoomCommand.PLAY_EMOJI)) {
            int seat = Integer.parseInt(RoomCommand.getParamByUrl(url, "seat"));
            // An emoji aimed at an empty seat is ignored.
            if (mSeats.get(seat).mUser != null) {
                mSeatsAdapter.setSeatEmojiPaly(seat, RoomCommand.getParamByUrl(url, "emoji"), -1);
            }
        } else if (url.startsWith("href://chatroom/set/") || url.startsWith("href://chatroom/cancel/")) {
            // Every set and cancel role command is matched by its prefix. role is "1", "3", "0",
            // "vip" or "-vip", as sent by roleChanged and onMusicEvent.
            onRoleChange(userId, RoomCommand.getParamByUrl(url, "role"));
        } else if (url.startsWith(RoomCommand.REFRESH_ROOM)) {
            // Logs in again with the current name and verify, and isCreate false. The home-info
            // callback then refreshes the name, number, background and notices.
            FutuereChatRoomManager.getInstance().loginRoom(roomId, name, verify, false);
        }
    }

    /*管理员、超管、VIP 变更: 麦位上的角色标记，以及本人的管理权限*/
    private void onRoleChange(String userId, String role) {
        // Updates every seat the user sits on. "vip" and "-vip" switch the VIP flag; any other
        // role replaces the role type, so it must be numeric.
        for (int i = 0; i < mSeats.size(); i++) {
            RoomUserVO user = mSeats.get(i).mRoomUser;
            if (user != null && String.valueOf(user.getId()).equals(userId) && !TextUtils.isEmpty(role)) {
                if (role.equals("vip") || role.equals("-vip")) {
                    user.setChatRoomVipFlag(role.equals("vip"));
                } else {
                    user.setRoleType(Integer.parseInt(role));
                }
                mSeatsAdapter.notifyItemChanged(i);
            }
        }
        // endsWith("vip") covers both "vip" and "-vip", so VIP changes never change mRole.
        if (userId.equals(mLoginId) && !TextUtils.isEmpty(role) && !role.endsWith("vip")) {
            mRole = Integer.parseInt(role);
            if (mRole > 0) {
                mInputGroup.isManager();
                mRoomMainVM.refreshPendingSeat(roomId);
            } else {
                mInputGroup.cancelManager();
            }
        }
    }

    @Override
    public void onActionList(List<ActionListVO> actoionList) {
    }

    @Override
    public void onSoundLevelUpdate(ZegoChatroomUser userStream, float quality) {
        for (int i = 0; i < mSeats.size(); i++) {
            ChatroomSeatInfo seat = mSeats.get(i);
            // Seats are matched by equality with the stream's user. Only seats with room user data
            // get the level, sent as a partial update.
            if (seat.mUser != null && seat.mUser.equals(userStream) && seat.mRoomUser != null) {
                SeatPartUpdateInfo info = new SeatPartUpdateInfo();
                info.soundLevel = quality;
                mSeatsAdapter.notifyItemChanged(i, info);
            }
        }
    }

    @Override
    public void onLiveQualityUpdate(ZegoChatroomUser userStream, ZegoUserLiveQuality quality) {
    }

    @Override
    public void onUserTakeSeat(ZegoChatroomUser operator, int position) {
        // Only this user's own seat change updates the bar and reapplies the current mic mute
        // state.
        if (operator.userID.equals(mLoginId)) {
            mInputGroup.setSpeaking();
            mInputGroup.mute(ZegoChatroom.shared().isMuteMic());
        }
    }

    @Override
    public void onUserLeaveSeat(ZegoChatroomUser operator, int position) {
        if (operator.userID.equals(mLoginId)) {
            mInputGroup.setOffSeat();
            // Leaving a seat always mutes the mic.
            ZegoChatroom.shared().muteMic(true);
        }
    }

    @Override
    public void onSeatMute(ZegoChatroomUser user, boolean success, int type) {
    }

    @Override
    public void onUserKickOut(ZegoChatroomUser operator, ZegoChatroomUser operatee, int banType) {
        if (operatee.userID.equals(mLoginId)) {
            mInputGroup.setOffSeat();
            ZegoChatroom.shared().muteMic(true);
            UIUtils.toastShortMessage("你已被抱下麦");
        }
    }

    @Override
    public void onMySeatsUpdate(List<ChatroomSeatInfo> seats, int errorCode) {
        // The manager's list replaces mSeats completely, and the adapter receives the same list.
        mSeats = seats;
        mSeatsAdapter.setSeats(seats);
        if (mySeat() >= 0) {
            mInputGroup.setSpeaking();
        } else if (!mInputGroup.isWaiting()) {
            // A user still waiting for approval keeps the waiting state instead of being reset to
            // off-seat.
            mInputGroup.setOffSeat();
        }
    }

    @Override
    public void onUserPickUp(ZegoChatroomUser operator, ZegoChatroomUser operatee, int errorCode) {
        if (operatee.userID.equals(mLoginId)) {
            mInputGroup.setSpeaking();
            mInputGroup.mute(ZegoChatroom.shared().isMuteMic());
        }
    }

    @Override
    public void onSwitchRoom(RoomHomeVO ownerInfo) {
        // Opens the new room as a new activity and closes this one. Only the id and name are
        // passed, so verify and isCreate keep their defaults there.
        ARouter.getInstance().build("/chatroom/act/main").withLong("roomId", ownerInfo.getId())
                .withString("roomName", ownerInfo.getChatRoomName()).navigation();
        finish();
    }

    @Override
    public void onMusicPlay(String currentPlayMusicId) {
        mMusicView.setPlayMusic(currentPlayMusicId);
    }

    @Subscribe
    public void onMusicEvent(FutureEvent event) {
        if (event.getCode() == 9950) {
            // 本人开始放歌: 房间里其他人停掉自己的音乐
            String music = String.valueOf(event.getValue());
            mMusicView.setPlayMusic(music);
            // Example: user 42 playing "song" sends CHANGE_MUSIC_PLAY +
            // "?userId=42&musicName=song".
            sendCommand(RoomCommand.CHANGE_MUSIC_PLAY + "?userId=" + mLoginId + "&musicName=" + music);
        } else if (event.getCode() == 9930 || event.getCode() == 9935) {
            // For these two codes the event value must be a RoomUserVO.
            RoomUserVO user = (RoomUserVO) event.getValue();
            sendCommand(RoomCommand.CANCEL_MANAGER + "?userId=" + user.getUserId() + "&role=0");
        } else if (event.getCode() == 9960) {
            // 房间设置已保存(FraRoomSetting): 本人和房间里的人重新读房间
            onCommand(RoomCommand.REFRESH_ROOM);
            // This user applies the refresh first through onCommand, then sends the same command
            // to everyone else.
            sendCommand(RoomCommand.REFRESH_ROOM);
        }
    }

    /*榜单页的"去送礼"(FraRankContri)回到房间并打开礼物*/
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying showGift open the gift dialog; any other new intent changes
        // nothing.
        if (intent.getBooleanExtra("showGift", false)) {
            onGiftClick();
        }
    }

    // ---------------- 底部操作栏 ----------------

    @Override
    public void sendMessage(String msg) {
        JsonObject text = new JsonObject();
        // userId goes out as a number, so mLoginId must parse as a long.
        text.addProperty("userId", Long.parseLong(mLoginId));
        text.addProperty("name", nickName());
        text.addProperty("content", msg);
        // Text chat goes through the IM group as custom "roomText" JSON with the sender's id and
        // name, not as a plain text message.
        sendImMessage(customMessage("roomText", text.toString()));
    }

    @Override
    public void onMiniChat() {
        mInputGroup.hideUnRead();
        ((DialogFragment) ARouter.getInstance().build("/minichat/minichatfra").navigation()).show(getSupportFragmentManager(), "minichat");
    }

    @Override
    public void onEmojiClick() {
        int seat = mySeat();
        if (seat < 0) {
            UIUtils.toastShortMessage("上麦后才能发表情");
            return;
        }
        RoomEmojiDialog dialog = new RoomEmojiDialog();
        dialog.setOnEmojiClickListener(function -> {
            // The .gif or .svga extension is removed, then the first and last characters are cut.
            // Example: "[smile].gif" becomes "[smile]", then "smile".
            String emoji = function.replace(".gif", "").replace(".svga", "");
            emoji = emoji.substring(1, emoji.length() - 1);
            // The emoji plays locally right away, and the seat number and name are sent so others
            // play it too.
            mSeatsAdapter.setSeatEmojiPaly(seat, emoji, -1);
            sendCommand(RoomCommand.PLAY_EMOJI + "?seat=" + seat + "&emoji=" + emoji);
        });
        dialog.show(getSupportFragmentManager(), "emoji");
    }

    @Override
    public void onManageClick() {
        ChatRoomWaitingsFra waitings = new ChatRoomWaitingsFra();
        Bundle args = new Bundle();
        args.putLong("roomId", roomId);
        int useAble = 0;
        // Counts empty seats from 1, skipping the owner seat. Example: 10 other seats with 6 taken
        // gives 4.
        for (int i = 1; i < mSeats.size(); i++) {
            useAble += mSeats.get(i).mStatus == 0 ? 1 : 0;
        }
        args.putInt("useAble", useAble);
        waitings.setArguments(args);
        waitings.setOnAgreeUserListener(user -> {
            // Each approval takes whichever non-owner seat is first empty at that moment.
            int seat = emptySeat(false);
            if (seat < 0) {
                UIUtils.toastShortMessage("没有空麦位");
                return;
            }
            ZegoChatroom.shared().pickUp(zegoUser(user.getId(), user.getNickname()), seat, null);
            // Puts the user on the seat first, then tells the server the application was accepted.
            mRoomMainVM.agreeSeatApply(roomId, user.getId());
        });
        waitings.show(getSupportFragmentManager(), "waitings");
    }

    @Override
    public void onGiftClick() {
        List<RoomUserVO> receivers = new ArrayList<>();
        for (int i = 0; i < mSeats.size(); i++) {
            RoomUserVO user = mSeats.get(i).mRoomUser;
            // Every seated user except this one becomes a receiver, tagged with their seat index.
            if (user != null && !String.valueOf(user.getId()).equals(mLoginId)) {
                user.setPositon(i);
                receivers.add(user);
            }
        }
        showGiftDialog(receivers, 0);
    }

    private void showGiftDialog(List<RoomUserVO> receivers, int type) {
        // The receivers are given to the manager before the dialog opens. Type 0 is the bar's gift
        // button; type 1 is a gift to a single seat.
        FutuereChatRoomManager.getInstance().setGiftReceiveUser(receivers);
        ChatRoomGiftDialog dialog = new ChatRoomGiftDialog();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("chatRoomId", roomId);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "gift");
    }

    @Override
    public void onVoiceClick() {
        FutuereChatRoomManager.getInstance().toggleSound();
        // The bar shows the manager's state after the toggle.
        mInputGroup.turnOnOrOffVoice(FutuereChatRoomManager.getInstance().getSoundMute());
    }

    @Override
    public void onSpeakClick() {
        boolean mute = !ZegoChatroom.shared().isMuteMic();
        ZegoChatroom.shared().muteMic(mute);
        mInputGroup.mute(mute);
    }

    @Override
    public void onWantSpeak() {
        int free = emptySeat(true);
        // A free seat (emptySeat returns 1 or more, or -1) is taken directly. A role holder takes
        // the first empty seat even if none is free. Everyone else has to apply and wait.
        if (free > 0 || mRole > 0) {
            takeSeat(free > 0 ? free : emptySeat(false));
            return;
        }
        // The waiting state and the APPLY_SEAT command follow only a successful application. Role
        // holders fetch their waiting list again when the command arrives.
        mRoomMainVM.applySeat(roomId, success -> {
            mInputGroup.setWaiting();
            sendCommand(RoomCommand.APPLY_SEAT + "?userId=" + mLoginId);
        });
    }

    @Override
    public void onCancelWait() {
        mRoomMainVM.cancelApplySeat(roomId, success -> {
            mInputGroup.cancelWait();
            sendCommand(RoomCommand.CANCEL_APPLY_SEAT + "?userId=" + mLoginId);
        });
    }

    private void takeSeat(int index) {
        if (index < 0) {
            UIUtils.toastShortMessage("没有空麦位");
            return;
        }
        // Success is shown by the seat-update callbacks; only a failure gets a toast here.
        ZegoChatroom.shared().takeSeatAtIndex(index, resultCode -> {
            if (!resultCode.isSuccess()) {
                UIUtils.toastShortMessage("上麦失败");
            }
        });
    }

    // ---------------- 麦位 ----------------

    @Override
    public void onChatroomSeatClick(int position, ChatroomSeatInfo seatInfo) {
        // Occupied seats, and the owner seat once it has user data, open the user operation
        // dialog.
        if (seatInfo.mRoomUser != null && (seatInfo.mStatus == 1 || seatInfo.isInvalid)) {
            SeatUserOperationDialog dialog = new SeatUserOperationDialog(this);
            dialog.adaptBySeatInfo(position, seatInfo, mRole);
            dialog.setOnOperationItemClickListener(this);
            dialog.show();
        } else if (seatInfo.isInvalid) {
            UIUtils.toastShortMessage("房主位");
        } else if (mRole > 0) {
            // Order matters here. Role holders get the seat menu even on a locked seat, so the
            // locked toast is only for others. A user already on a seat moves instead of taking a
            // second one.
            showSeatHandle(position, seatInfo);
        } else if (seatInfo.mStatus == 2) {
            UIUtils.toastShortMessage("该麦位已锁");
        } else if (mySeat() >= 0) {
            ZegoChatroom.shared().changeSeatTo(position, null);
        } else if (seatInfo.isFree) {
            takeSeat(position);
        } else {
            onWantSpeak();
        }
    }

    /*管理员点空麦位: 上麦、抱人上麦、锁麦/解锁、自由麦/取消自由麦*/
    private void showSeatHandle(int position, ChatroomSeatInfo seat) {
        List<UserSeatHandle> handles = new ArrayList<>();
        // Heading row, not an action. Example: position 3 is titled "1号麦位".
        handles.add(handle(-1, (position - 2) + "号麦位"));
        handles.get(0).setType(UserSeatHandle.POSI);
        // An empty seat (status 0) gets the full menu; any other status only offers the lock
        // toggle, shown as unlock.
        if (seat.mStatus == 0) {
            handles.add(handle(OPERATION_TYPE_TAKE_SEAT, "上麦"));
            handles.add(handle(OPERATION_TYPE_PICK_UP, "抱人上麦"));
            handles.add(handle(OPERATION_TYPE_CLOSE_SEAT, "锁麦"));
            // Here OPERATION_TYPE_SET_SEAT_TO_ME means cancelling a free seat, which
            // onOperationItemClick handles with setSeatAudit.
            handles.add(seat.isFree ? handle(OPERATION_TYPE_SET_SEAT_TO_ME, "取消自由麦") : handle(OPERATION_TYPE_SET_SEAT_FREE, "设为自由麦"));
        } else {
            handles.add(handle(OPERATION_TYPE_CLOSE_SEAT, "解锁"));
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setBackgroundColor(0xFFFFFFFF);
        SeatHandleAdpater adapter = new SeatHandleAdpater(handles);
        adapter.setOnItemClickListener((a, view, i) -> {
            dialog.dismiss();
            // Runs the same handler as the user dialog, using the chosen row's operation.
            onOperationItemClick(position, handles.get(i).handle, seat);
        });
        list.setAdapter(adapter);
        dialog.setContentView(list);
        dialog.show();
    }

    private static UserSeatHandle handle(int operation, String title) {
        UserSeatHandle handle = new UserSeatHandle();
        handle.handle = operation;
        handle.title = title;
        return handle;
    }

    @Override
    public void onOperationItemClick(int position, int operation, ChatroomSeatInfo seatInfo) {
        RoomUserVO user = seatInfo.mRoomUser;
        // An empty seat gives userId 0.
        long userId = user == null ? 0 : user.getId();
        RequestCallBack<Boolean> done = ok -> UIUtils.toastShortMessage("操作成功");
        switch (operation) {
            case OPERATION_TYPE_TAKE_SEAT:
                // A user already on a seat moves there instead of taking a second seat.
                if (mySeat() >= 0) {
                    ZegoChatroom.shared().changeSeatTo(position, null);
                } else {
                    takeSeat(position);
                }
                break;
            case OPERATION_TYPE_PICK_UP:
                showMembers(1, position);
                break;
            case OPERATION_TYPE_PICK_UP_AUDIENCE:
                int seat = emptySeat(false);
                if (seat < 0) {
                    UIUtils.toastShortMessage("没有空麦位");
                } else {
                    // Puts the dialog's user on the first empty non-owner seat.
                    ZegoChatroom.shared().pickUp(seatInfo.mUser, seat, null);
                }
                break;
            case OPERATION_TYPE_KIT_OUT:
                // On yourself this means leaving the seat; on anyone else it means moving them off
                // it.
                if (String.valueOf(userId).equals(mLoginId)) {
                    ZegoChatroom.shared().leaveSeat(null);
                } else {
                    ZegoChatroom.shared().kickOut(seatInfo.mUser, null);
                }
                break;
            case OPERATION_TYPE_MUTE_SEAT:
            case OPERATION_TYPE_CANCEL_MUTE_SEAT:
                ZegoChatroom.shared().muteSeat(operation == OPERATION_TYPE_MUTE_SEAT, position, null);
                break;
            case OPERATION_TYPE_CLOSE_SEAT:
                // Toggles the lock: a locked seat (status 2) is opened, and any other seat is
                // closed.
                ZegoChatroom.shared().closeSeat(seatInfo.mStatus != 2, position, null);
                break;
            case OPERATION_TYPE_SET_SEAT_FREE:
            case OPERATION_TYPE_SET_SEAT_TO_ME:
                // Both operations share one callback. The flag, the adapter and the other phones
                // are updated only after the server call succeeds.
                boolean free = operation == OPERATION_TYPE_SET_SEAT_FREE;
                RequestCallBack<Boolean> freed = ok -> {
                    seatInfo.isFree = free;
                    // Both the dialog's seat object and the current list entry are set, because
                    // they can be different objects once onMySeatsUpdate has replaced mSeats.
                    mSeats.get(position).isFree = free;
                    mSeatsAdapter.notifyItemChanged(position);
                    sendCommand((free ? RoomCommand.SET_SEAT_FREE : RoomCommand.CANCEL_SET_FREE) + "?seat=" + position);
                };
                if (free) {
                    mRoomMainVM.setSeatFree(roomId, position, freed);
                } else {
                    mRoomMainVM.setSeatAudit(roomId, position, freed);
                }
                break;
            case OPERATION_TYPE_SET_MANAGER:
                mRoomMainVM.setManaer(roomId, userId, ok -> roleChanged(RoomCommand.SET_MANAGER, userId, "1"));
                break;
            case OPERATION_TYPE_SET_SVIP:
                mRoomMainVM.setSuperManager(roomId, userId, ok -> roleChanged(RoomCommand.SET_SVIP, userId, "3"));
                break;
            case OPERATION_TYPE_CANCEL_MANAGER:
            case OPERATION_TYPE_CANCEL_SVIP:
                // The cancel call depends on the target's current role type: 3 uses the
                // super-manager call, anything else the manager call.
                if (user.getRoleType() == 3) {
                    mRoomMainVM.cancelSuperManager(roomId, userId, ok -> roleChanged(RoomCommand.CANCEL_SVIP, userId, "0"));
                } else {
                    mRoomMainVM.cancelManager(roomId, userId, ok -> roleChanged(RoomCommand.CANCEL_MANAGER, userId, "0"));
                }
                break;
            case OPERATION_TYPE_SET_VIP:
                mRoomMainVM.setVIP(String.valueOf(roomId), String.valueOf(userId), ok -> roleChanged(RoomCommand.SET_VIP, userId, "vip"));
                break;
            case OPERATION_TYPE_CANCEL_VIP:
                mRoomMainVM.cancelVIP(String.valueOf(roomId), String.valueOf(userId), ok -> roleChanged(RoomCommand.CANCEL_VIP, userId, "-vip"));
                break;
            case OPERATION_TYPE_KIT_OUT_ROOM:
                mRoomMainVM.kickMember(roomId, userId, ok -> {
                    // A target on a seat is also taken off it. The kick command then goes to
                    // everyone, and only the named user leaves the room.
                    if (seatInfo.mStatus == 1) {
                        ZegoChatroom.shared().kickOut(seatInfo.mUser, null);
                    }
                    sendCommand(RoomCommand.KIK_OUT_ROOM + "?userId=" + userId);
                    done.onSuccess(ok);
                });
                break;
            case OPERATION_TYPE_SEAT_GIFT:
                List<RoomUserVO> receivers = new ArrayList<>();
                // A single receiver, tagged with this seat, sent as a type 1 single-seat gift.
                user.setPositon(position);
                receivers.add(user);
                showGiftDialog(receivers, 1);
                break;
            case OPERATION_TYPE_WATCH_PROFILE:
                ARouter.getInstance().build("/app/act/profile").withLong("userId", userId).navigation();
                break;
            case OPERATION_TYPE_HI:
                ARouter.getInstance().build("/app/im/ChatActivity").withString("chatId", "yihou_" + userId)
                        .withString("chatName", user.getNickname()).navigation();
                break;
            case OPERATION_TYPE_TIP_SEAT:
                // Opens the keyboard with an @mention of the seated user already filled in.
                mInputGroup.showSoftInputByTip("@" + user.getNickname() + " ");
                break;
            default:
                break;
        }
    }

    private void roleChanged(String command, long userId, String role) {
        // Applies the change locally, then sends the same role string to everyone else. Example:
        // SET_MANAGER + "?userId=42&role=1".
        UIUtils.toastShortMessage("设置成功");
        onRoleChange(String.valueOf(userId), role);
        sendCommand(command + "?userId=" + userId + "&role=" + role);
    }

    /*房间成员; type 1 为选人抱上 position 号麦*/
    private void showMembers(int type, int position) {
        ChatRoomMembersFra members = new ChatRoomMembersFra();
        Bundle args = new Bundle();
        args.putLong("roomId", roomId);
        args.putInt("type", type);
        args.putInt("position", position);
        members.setArguments(args);
        members.setUserSelectListener((RoomAudienceVO vo, int pos) ->
                ZegoChatroom.shared().pickUp(zegoUser(vo.getUserId(), vo.getNickname()), pos, null));
        members.show(getSupportFragmentManager(), "members");
    }

    private void showSmashEgg() {
        SmashEggFra egg = new SmashEggFra();
        Bundle args = new Bundle();
        args.putLong("roomId", roomId);
        egg.setArguments(args);
        egg.show(getSupportFragmentManager(), "egg");
    }

    private void showBottomMenu() {
        RoomBottomFra menu = new RoomBottomFra();
        Bundle args = new Bundle();
        args.putInt("roleType", mRole);
        menu.setArguments(args);
        menu.setOnFunctionClick(this);
        menu.show(getSupportFragmentManager(), "menu");
    }

    // ---------------- 更多菜单 ----------------

    @Override
    public void shareTO(int type) {
        mRoomMainVM.shareToHall();
        UIUtils.toastShortMessage("未安装分享应用");
    }

    @Override
    public void toggleEffect() {
        // The stored flag flips before the server call; the toast only follows the server's reply.
        boolean on = !BaseApplication.getSPUtils().getBoolean("effects_on");
        BaseApplication.getSPUtils().put("effects_on", on);
        RequestCallBack<Boolean> back = ok -> UIUtils.toastShortMessage(on ? "特效已开启" : "特效已关闭");
        if (on) {
            mRoomMainVM.openEffects(back);
        } else {
            mRoomMainVM.offEffects(back);
        }
    }

    @Override
    public void roomSet() {
        ARouter.getInstance().build("/chatroom/modify/act").withLong("roomId", roomId).navigation();
    }

    @Override
    public void reportRoom() {
        mRoomMainVM.informRoom(roomId, 0, "房间内容违规");
    }

    /*退出房间: 如小窗的关闭, 先告诉房间里的人(QuitService 发"离开房间"), 再离开即构和服务器的房间*/
    @Override
    public void quitRoom() {
        ((QuitService) ARouter.getInstance().build("/chatroom/quit/msg").navigation()).quitRoom(roomId, new QuitListener() {
            @Override
            public void onQuit() {
                showLoading();
            }

            @Override
            public void afterQuit() {
                // The room is torn down only after QuitService has finished its leave step. The
                // activity closes once ZegoQuitListener reports the quit is done.
                FutuereChatRoomManager.getInstance().destoryRoom(String.valueOf(roomId), new ZegoQuitListener() {
                    @Override
                    public void onQuitOk() {
                        dismissLoading();
                        finish();
                    }

                    @Override
                    public void onQuiting() {
                    }
                });
            }
        });
    }

    @Override
    public void cleanCharm() {
        // Clears charm on the server for everyone seated, then locally, and then on the other
        // phones through CLEAN_CHARM.
        mRoomMainVM.cleanCharm(FutuereChatRoomManager.getInstance().getUsedSeatsIds(), ok -> {
            FutuereChatRoomManager.getInstance().clearCharm();
            sendCommand(RoomCommand.CLEAN_CHARM);
        });
    }

    /*最小化: 关闭页面但留在房间里, 其他页面显示房间小窗*/
    @Override
    public void RoomMini() {
        // Minimising only finishes the activity; leaving the room is handled by quitRoom.
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back button minimises the room instead of leaving it.
        RoomMini();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in initView and releases the manager's resources; the IM
        // chat and the seat adapter's timers are cleared too.
        FutuereChatRoomManager.getInstance().release();
        TIMManager.getInstance().removeMessageListener(this);
        if (mChatManager != null) {
            mChatManager.destroyChat();
        }
        mSeatsAdapter.clearTimer();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
