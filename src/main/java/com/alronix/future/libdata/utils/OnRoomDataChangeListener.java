package com.alronix.future.libdata.utils;

import com.alronix.future.libdata.datasource.remote.ActionListVO;
import com.alronix.future.libdata.vo.ChatroomSeatInfo;
import com.alronix.future.libdata.vo.RoomHomeVO;
import com.alronix.future.libdata.vo.RoomUserVO;
import com.zego.chatroom.entity.ZegoChatroomMessage;
import com.zego.chatroom.entity.ZegoChatroomUser;
import com.zego.chatroom.manager.room.ZegoUserLiveQuality;

import java.util.List;

/**
 * 直播间数据变动回调
 */
public interface OnRoomDataChangeListener {
    /**
     * Room login failed; errorCode and msg describe the cause.
     */
    void onLoginFail(int errorCode, String msg);

    /**
     * Reports whether logging in to IM succeeded.
     */
    void onLoginIM(boolean isOk);

    /**
     * Room login succeeded; the flags report whether this is the first load and whether default
     * data is in use.
     */
    void onLoginOk(boolean isFirstLoadUp, boolean isDefData);

    //主播数据返回
    void onGetOwnerUserinfo(RoomUserVO ownerInfo);

    //直播间信息返回，主要获取直播间流地址
    void onGetHomeInfoOK(RoomHomeVO roomHomeVO);

    //有人进入房间
    void onUserJoin(ZegoChatroomUser[] users);

    //有人离开房间
    void onUserLeave(ZegoChatroomUser[] users);

    //房间在线人数变更
    void onOnlineCountUpdate(int onlineCount);

    //房间收到消息
    void onRecvRoomMessage(ZegoChatroomMessage[] message);

    //房间收到长连接数据
    void onActionList(List<ActionListVO> actoionList);

    //音量更新
    void onSoundLevelUpdate(ZegoChatroomUser userStream, float quality);

    //LVB：流质量数据更新
    void onLiveQualityUpdate(ZegoChatroomUser userStream, ZegoUserLiveQuality quality);

    /**
     * 有用户上麦
     *
     * @param operator
     * @param position
     */
    void onUserTakeSeat(ZegoChatroomUser operator, int position);

    /**
     * 有用户下麦
     *
     * @param operator
     * @param position
     */
    void onUserLeaveSeat(ZegoChatroomUser operator, int position);

    /**
     * 麦位禁麦
     *
     * @param user
     * @param success
     * @param type
     */
    void onSeatMute(ZegoChatroomUser user, boolean success, int type);

    /**
     * 有用户被踢出
     *
     * @param operator
     * @param operatee
     * @param banType
     */
    void onUserKickOut(ZegoChatroomUser operator, ZegoChatroomUser operatee, int banType);

    /**
     * 房间麦位变更
     *
     * @param seats
     * @param errorCode
     */
    void onMySeatsUpdate(List<ChatroomSeatInfo> seats, int errorCode);

    /**
     * 拉人上麦
     *
     * @param operator
     * @param operatee
     * @param errorCode
     */
    void onUserPickUp(ZegoChatroomUser operator, ZegoChatroomUser operatee, int errorCode);

    /**
     * 切换房间
     *
     * @param ownerInfo
     */
    void onSwitchRoom(RoomHomeVO ownerInfo);

    //当前播放音乐
    void onMusicPlay(String currentPlayMusicId);

}
