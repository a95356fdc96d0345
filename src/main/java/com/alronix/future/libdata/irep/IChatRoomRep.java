package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.datasource.remote.ActionListVO;
import com.alronix.future.libdata.entity.FutureMusicVO;
import com.alronix.future.libdata.param.ChatRoomSendAllGiftParam;
import com.alronix.future.libdata.param.MusicInformParam;
import com.alronix.future.libdata.param.RoomCreateParam;
import com.alronix.future.libdata.param.RoomGiftParam;
import com.alronix.future.libdata.param.RoomModifyParam;
import com.alronix.future.libdata.param.RoomRepostParam;
import com.alronix.future.libdata.vo.BackpackEmptyVO;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.RoomAudienceVO;
import com.alronix.future.libdata.vo.RoomBannerVO;
import com.alronix.future.libdata.vo.RoomHomeVO;
import com.alronix.future.libdata.vo.RoomInfoVO;
import com.alronix.future.libdata.vo.RoomListVO;
import com.alronix.future.libdata.vo.RoomShareVO;
import com.alronix.future.libdata.vo.RoomUserVO;
import com.alronix.future.libdata.vo.VipVO;

import java.util.List;

import retrofit2.http.Query;

/**
 * Room operations mostly key on a long chatRoomId, but getVipList, the charm calls and
 * clearWaitingSeats take ids as Strings, so callers must convert. List calls page with pageNum and
 * pageSize. addOrDeleteOwnerCharm passes plus as an int even though its doc describes true and
 * false, and sendAllGift reports a BackpackEmptyVO instead of a Boolean.
 */
public interface IChatRoomRep {
    /**
     * 添加聊天室
     *
     * @param roomCreateParam 创建聊天室所需参数
     * @param callBack        返回聊天室id
     */
    void addChatRoom(RoomCreateParam roomCreateParam, RequestCallBack<RoomInfoVO> callBack);

    /**
     * 更新聊天室
     *
     * @param roomModifyParam 修改聊天室信息参数
     * @param callBack
     */
    void updateChatRoom(RoomModifyParam roomModifyParam, RequestCallBack<Boolean> callBack);

    /**
     * 获取聊天室信息
     *
     * @param chatRoomId 房间id
     */
    void getChatRoom(long chatRoomId, RequestCallBack<RoomInfoVO> callBack);

    /**
     * 封面轮播
     *
     * @param callBack 返回封面url
     */
    void getCarouselList(RequestCallBack<List<RoomBannerVO>> callBack);


    /**
     * 获取用户的聊天室列表
     *
     * @param callBack 返回用户的聊天室列表
     */
    void getOwnList(int pageNum, int pageSize, RequestCallBack<List<RoomListVO>> callBack);


    /**
     * 获取最近访问的聊天室列表
     *
     * @param callBack 返回最近访问的聊天室列表
     */
    void getRecentVisitList(int pageNum, int pageSize, RequestCallBack<List<RoomListVO>> callBack);


    /**
     * 获取收藏的聊天室列表
     */
    void getFavoriteList(int pageNum, int pageSize, RequestCallBack<List<RoomListVO>> callBack);


    /**
     * 按类型获取聊天室列表
     */
    void getListByType(int type, int pageNum, int pageSize, RequestCallBack<List<RoomListVO>> callBack);

    /**
     * 获取聊天室分享信息
     *
     * @param callBack 返回聊天室分享信息
     */
    void getChatRoomShare(long chatRoomId, RequestCallBack<RoomShareVO> callBack);

    /**
     * 聊天室举报
     *
     * @param callBack 是否举报成功
     */
    void informChatRoom(RoomRepostParam roomRepostParam, RequestCallBack<Boolean> callBack);


    /**
     * 获取聊天室热度
     */
    void getHotList(RequestCallBack<List<RoomListVO>> callBack);


    /**
     * 收藏聊天室
     */
    void favoriteChatRoom(long roomId, RequestCallBack<Boolean> callBack);


    /**
     * 开启聊天室进场特效
     */
    void openEffect(RequestCallBack<Boolean> callBack);


    /**
     * 关闭聊天室进场特效
     */
    void closeEffect(RequestCallBack<Boolean> callBack);


    /**
     * 获取聊天室首页
     * 参数:
     * 类型（0：大厅 1：关注）
     */
    void getRoomHone(long pageType, RequestCallBack<RoomHomeVO> callBack);


    /**
     * 获取房间类型列表
     *
     * @param type     聊天等类型（默认all）
     * @param pageNum  第几页
     * @param pageSize 每页多少数据
     */
    void getRoomList(String type, int pageNum, int pageSize, RequestCallBack<List<RoomListVO>> callBack);

    /**
     * 用户进入房间
     *
     * @param chatRoomId 房间id
     * @param password   密码（选）
     */
    void joinRoom(long chatRoomId, String password, RequestCallBack<Boolean> callBack);

    /***
     * 退出房间
     */
    void quitRoom(long chatRoomId,RequestCallBack<Boolean> callBack);


    /**
     * 取消用户vip
     */
    void quitAudience(long chatRoomId, long friendId, RequestCallBack<Boolean> callBack);



    /**
     * 直播送礼
     */
    void liveLargess(RoomGiftParam param, RequestCallBack<Boolean> callBack);

    /**
     * 直播背包送礼
     */
    void liveLargessFromBackpack(RoomGiftParam param, RequestCallBack<Boolean> callBack);

    /**
     * 周/年星榜用户积分
     */
    void getAcionList(Long point, String pointIncreMonth, String pointIncreWeek, String pointIncreQuarter, RequestCallBack<List<ActionListVO>> callBack);



    /**
     * 是否是vip
     *
     * @param userId
     * @param chatRoomId
     * @param callBack
     */
    void getIsOnline(long userId, long chatRoomId, RequestCallBack<Boolean> callBack);


    /**
     * 获取会员列表
     */
    void getVipList(String ownerId, RequestCallBack<VipVO> callBack);



    /**
     * 获取在线用户列表
     */
    void getOnlineList(long chatRoomId, int pageNum, int pageSize, RequestCallBack<List<RoomAudienceVO>> callBack);

    /**
     * 举报音乐
     */
    void informMusic(MusicInformParam param, RequestCallBack<Boolean> callBack);


    /**
     * 发布大厅
     */
    void publishHall(long chatRoomId, RequestCallBack<Boolean> callBack);

    /**
     * 获取魅力值
     *
     * @param ownerId
     */
    void getOwnerCharm(String ownerId, RequestCallBack<Integer> callBack);


    /**
     * 增加/减少魅力值
     *
     * @param ownerId 房主id
     * @param num     数值
     * @param plus    增加 = true   减少 = false
     */
    void addOrDeleteOwnerCharm(String ownerId, String num, int plus, RequestCallBack<Integer> callBack);


    /**
     * 设置vip魅力值
     *
     * @param ownerId 用户id
     * @param num     数值
     * @param callBack
     */
    void setVIP(String ownerId, String num, RequestCallBack<Integer> callBack);


    /**
     * 取消vip魅力值
     *
     * @param ownerId 用户id
     * @param num     数值
     * @param callBack
     */
    void cancelVIP(String ownerId, String num, RequestCallBack<Integer> callBack);


    /**
     * 请求聊天室主题音乐
     */
    void getMusicList(int pageNum, int pageSize, String musicType, RequestCallBack<List<FutureMusicVO>> callBack);


    /**
     * 获取置顶的聊天室
     *
     * @param callBack
     */
    void getHallList(RequestCallBack<List<RoomListVO>> callBack);

    //企业聊天室 需要#######################################################################################

    /**
     * 获取管理员列表
     *
     * @param chatRoomId
     */
    void getAdminList(long chatRoomId, RequestCallBack<List<RoomUserVO>> callBack);


    /**
     * 设置管理员
     *
     * @param chatRoomId
     * @param userId
     */
    void setChatRoomAdmin(long chatRoomId, long userId, RequestCallBack<Boolean> callBack);


    /**
     * 取消管理员
     *
     * @param chatRoomId
     * @param userId
     */
    void cancelChatRoomAdmin(long chatRoomId, long userId, RequestCallBack<Boolean> callBack);

    /**
     * 设置超级管理员
     *
     * @param chatRoomId
     * @param userId
     */
    void setChatRoomSuperAdmin(long chatRoomId, long userId, RequestCallBack<Boolean> callBack);


    /**
     * 取消超级管理员
     *
     * @param chatRoomId
     * @param userId
     */
    void cancelChatRoomSuperAdmin(long chatRoomId, long userId, RequestCallBack<Boolean> callBack);


    /**
     * 申请上麦
     */
    void applySeat(long chatRoomId, RequestCallBack<Boolean> callBack);


    /**
     * 取消申请上麦
     *
     * @param chatRoomId
     */
    void cancelApplySeat(long chatRoomId, RequestCallBack<Boolean> callBack);

    /**
     * 踢人出房间
     */
    void kickMember(long chatRoomId, long friendId, RequestCallBack<Boolean> callBack);


    /**
     * 获取聊天室人员信息集合
     */
    void getChatRoomUserInfo(long chatRoomId, List<Long> ownerId, RequestCallBack<List<RoomUserVO>> callBack);

    /**
     * 设置定时魅力值
     *
     * @param chatRoomId
     * @param userIds
     */
    void clearCharmDay(long chatRoomId, List<Long> userIds, RequestCallBack<Boolean> callBack);


    /**
     * 设置麦位
     *
     * @param chatRoomId
     */
    void setFreeSeat(long chatRoomId, int seatNo, RequestCallBack<Boolean> callBack);

    /**
     * 设置审核麦位
     *
     * @param chatRoomId
     */
    void setAuditSeat(long chatRoomId, int seatNo, RequestCallBack<Boolean> callBack);

    /**
     * 同意上麦申请
     */
    void agreeApplySeat(long chatRoomId, long friendId, RequestCallBack<Boolean> callBack);

    /**
     * 全员送礼
     */
    void sendAllGift(ChatRoomSendAllGiftParam param, RequestCallBack<BackpackEmptyVO> callBack);


    /**
     * 获取机器人
     */
    void getChatRoomRobot(long chatRoomId, RequestCallBack<List<RoomAudienceVO>> callBack);

    /***
     * 获取观众列表
     */
    void getChatRoomAudience(long chatRoomId, List<Long> ownerId, RequestCallBack<List<RoomAudienceVO>> callBack);


    /**
     * 清空等待上麦人
     */
    void clearWaitingSeats(String chatRoomId, RequestCallBack<Boolean> callBack);


    /**
     * 获取申请上麦者的用户信息集合
     */
    void getApplySeatUserList(long chatRoomId, RequestCallBack<List<ContactVO>> callBack);

    /**
     * 聊天室播放后台音乐
     *
     * @param chatRoomId
     * @param musicId
     */
    void playMusic(long chatRoomId, long musicId, RequestCallBack<Boolean> callBack);


    /**
     * 停止播放音乐
     */
    void closeMusic(@Query("chatRoomId") long chatRoomId, RequestCallBack<Boolean> callBack);
}
