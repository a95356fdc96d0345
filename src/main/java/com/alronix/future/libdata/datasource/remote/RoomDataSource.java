/*
 * Chat room requests. Every method builds one ChatRoomService call through FutureApi.initService
 * and passes it, with the caller's RequestCallBack, to an inherited helper: execute1 or
 * executeQuietly1. Methods that send a parameter object first serialise it to a JSON RequestBody;
 * the rest pass ids, paging values or strings straight to the service. No fields hold state, so
 * each request stands alone and results come back only through the callback. How the two helpers
 * differ is decided in the base class; this class only chooses which one each request uses.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.utils.HttpUtil;
import com.alronix.future.libdata.entity.FutureMusicVO;
import com.alronix.future.libdata.http.ChatRoomService;
import com.alronix.future.libdata.irep.IChatRoomRep;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RoomDataSource extends BaseRemoteDataSource implements IChatRoomRep {

    /**
     * Passes the view model on to BaseRemoteDataSource; nothing else is set up here.
     */
    public RoomDataSource(BaseViewModel vm) {
        super(vm);
    }

    @Override
    public void addChatRoom(RoomCreateParam param, RequestCallBack<RoomInfoVO> callBack) {
        // The RoomCreateParam is turned into JSON with HttpUtil.convertVo2Json and sent as an
        // application/json body with UTF-8 charset; the created room comes back as a RoomInfoVO.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), HttpUtil.convertVo2Json(param));
        executeQuietly1(FutureApi.initService(ChatRoomService.class).addChatRoom(body), callBack);
    }

    @Override
    public void updateChatRoom(RoomModifyParam param, RequestCallBack<Boolean> callBack) {
        // Same JSON body pattern as addChatRoom, but the callback receives a Boolean rather than
        // the room.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), HttpUtil.convertVo2Json(param));
        executeQuietly1(FutureApi.initService(ChatRoomService.class).updateChatRoom(body), callBack);
    }

    @Override
    public void informChatRoom(RoomRepostParam param, RequestCallBack<Boolean> callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), HttpUtil.convertVo2Json(param));
        // informChatRoom and informMusic go through execute1, unlike the create and update calls
        // above, which use executeQuietly1.
        execute1(FutureApi.initService(ChatRoomService.class).informChatRoom(body), callBack);
    }

    @Override
    public void informMusic(MusicInformParam param, RequestCallBack<Boolean> callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), HttpUtil.convertVo2Json(param));
        execute1(FutureApi.initService(ChatRoomService.class).informMusic(body), callBack);
    }

    @Override
    public void publishHall(long roomId, RequestCallBack<Boolean> callBack) {
        executeQuietly1(FutureApi.initService(ChatRoomService.class).publishHall(roomId), callBack);
    }

    @Override
    public void joinRoom(long roomId, String chatRoomPwd, RequestCallBack<Boolean> callBack) {
        // The room password is forwarded unchanged, null or empty included; this class does not
        // check it.
        execute1(FutureApi.initService(ChatRoomService.class).joinRoom(roomId, chatRoomPwd), callBack);
    }

    @Override
    public void quitRoom(long roomId, RequestCallBack<Boolean> callBack) {
        executeQuietly1(FutureApi.initService(ChatRoomService.class).quitRoom(roomId), callBack);
    }

    @Override
    public void quitAudience(long roomId, long audienceId, RequestCallBack<Boolean> callBack) {
        executeQuietly1(FutureApi.initService(ChatRoomService.class).quitAudience(roomId, audienceId), callBack);
    }

    @Override
    public void getChatRoom(long roomId, RequestCallBack<RoomInfoVO> callBack) {
        // getChatRoom uses execute1, while getRoomHone below uses executeQuietly1, although both
        // fetch by room id alone.
        execute1(FutureApi.initService(ChatRoomService.class).getChatRoom(roomId), callBack);
    }

    @Override
    public void getRoomHone(long roomId, RequestCallBack<RoomHomeVO> callBack) {
        // getRoomHone maps to the service method getChatRoomHome and returns a RoomHomeVO.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getChatRoomHome(roomId), callBack);
    }

    @Override
    public void getChatRoomUserInfo(long roomId, List<Long> userIds, RequestCallBack<List<RoomUserVO>> callBack) {
        // The whole userIds list goes out in one request, passed as given whether empty or not.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getChatRoomUserInfo(roomId, userIds), callBack);
    }

    @Override
    public void setChatRoomAdmin(long roomId, long userId, RequestCallBack<Boolean> callBack) {
        // The admin methods and kickMember share one shape: room id plus target user id, each sent
        // through execute1 and answered with a Boolean.
        execute1(FutureApi.initService(ChatRoomService.class).setChatRoomAdmin(roomId, userId), callBack);
    }

    @Override
    public void setChatRoomSuperAdmin(long roomId, long userId, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(ChatRoomService.class).setChatRoomSuperAdmin(roomId, userId), callBack);
    }

    @Override
    public void cancelChatRoomAdmin(long roomId, long userId, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(ChatRoomService.class).cancelChatRoomAdmin(roomId, userId), callBack);
    }

    @Override
    public void cancelChatRoomSuperAdmin(long roomId, long userId, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(ChatRoomService.class).cancelChatRoomSuperAdmin(roomId, userId), callBack);
    }

    @Override
    public void kickMember(long roomId, long userId, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(ChatRoomService.class).kickMember(roomId, userId), callBack);
    }

    @Override
    public void getOwnList(int page, int pageSize, RequestCallBack<List<RoomListVO>> callBack) {
        // page and pageSize are forwarded as given, with no bounds checks, so zero, negative or
        // very large values reach the service unchanged; the same holds for every paged list
        // below.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getOwnList(page, pageSize), callBack);
    }

    @Override
    public void getMusicList(int page,int pageSize, String name, RequestCallBack<List<FutureMusicVO>> callBack) {
        // Adds a name filter to paging; the name string is forwarded unchanged, including null.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getMusicList(page, pageSize, name), callBack);
    }

    @Override
    public void favoriteChatRoom(long roomId, RequestCallBack<Boolean> callBack) {
        executeQuietly1(FutureApi.initService(ChatRoomService.class).favoriteChatRoom(roomId), callBack);
    }

    @Override
    public void getFavoriteList(int page, int pageSize, RequestCallBack<List<RoomListVO>> callBack) {
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getFavoriteList(page, pageSize), callBack);
    }

    @Override
    public void getRecentVisitList(int page, int pageSize, RequestCallBack<List<RoomListVO>> callBack) {
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getRecentVisitList(page, pageSize), callBack);
    }

    @Override
    public void getHallList(RequestCallBack<List<RoomListVO>> callBack) {
        // getHallList and getHotList take no paging arguments; each returns its list in a single
        // response.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getHallList(), callBack);
    }

    @Override
    public void getHotList(RequestCallBack<List<RoomListVO>> callBack) {
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getHotList(), callBack);
    }

    @Override
    public void getListByType(int type, int page, int pageSize, RequestCallBack<List<RoomListVO>> callBack) {
        // type is an int forwarded as is, unchecked, together with the paging values.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getListByType(type, page, pageSize), callBack);
    }

    @Override
    public void getOnlineList(long roomId, int page, int pageSize, RequestCallBack<List<RoomAudienceVO>> callBack) {
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getOnlineList(roomId, page, pageSize), callBack);
    }

    @Override
    public void getAdminList(long roomId, RequestCallBack<List<RoomUserVO>> callBack) {
        // getAdminList uses execute1, unlike the other list fetches here, which use
        // executeQuietly1.
        execute1(FutureApi.initService(ChatRoomService.class).getAdminList(roomId), callBack);
    }

    @Override
    public void getRoomList(String key, int page, int pageSize, RequestCallBack<List<RoomListVO>> callBack) {
        // key is passed unchanged along with page and pageSize.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getRoomList(key, page, pageSize), callBack);
    }

    @Override
    public void getCarouselList(RequestCallBack<List<RoomBannerVO>> callBack) {
        // getCarouselList maps to the service's getBannerList and returns RoomBannerVO items.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getBannerList(), callBack);
    }

    @Override
    public void liveLargess(RoomGiftParam roomGiftParam, RequestCallBack<Boolean> callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), HttpUtil.convertVo2Json(roomGiftParam));
        // The gift param is serialised to a JSON body like the room params above; the callback
        // learns only a Boolean.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).liveLargess(body), callBack);
    }

    @Override
    public void liveLargessFromBackpack(RoomGiftParam roomGiftParam, RequestCallBack<Boolean> callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), HttpUtil.convertVo2Json(roomGiftParam));
        // Builds the same kind of body as liveLargess but sends it to liveLargessfromBackpack; the
        // two methods differ only in which service call receives it.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).liveLargessfromBackpack(body), callBack);
    }

    @Override
    public void applySeat(long roomId, RequestCallBack<Boolean> callBack) {
        // applySeat uses execute1, while cancelApplySeat below uses executeQuietly1.
        execute1(FutureApi.initService(ChatRoomService.class).applySeat(roomId), callBack);
    }

    @Override
    public void cancelApplySeat(long roomId, RequestCallBack<Boolean> callBack) {
        executeQuietly1(FutureApi.initService(ChatRoomService.class).cancelApplySeat(roomId), callBack);
    }

    @Override
    public void setFreeSeat(long roomId,int state, RequestCallBack<Boolean> callBack) {
        // state is an int passed straight through; setFreeSeat and setAuditSeat share this shape
        // and both use execute1.
        execute1(FutureApi.initService(ChatRoomService.class).setFreeSeat(roomId,state), callBack);
    }

    @Override
    public void setAuditSeat(long roomId,int state, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(ChatRoomService.class).setAuditSeat(roomId,state), callBack);
    }

    @Override
    public void getApplySeatUserList(long roomId, RequestCallBack<List<ContactVO>> callBack) {
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getApplySeatUserList(roomId), callBack);
    }

    @Override
    public void agreeApplySeat(long applyId,long roomId,RequestCallBack<Boolean> callBack) {
        // The argument order is applyId then roomId, the reverse of the room-first order most
        // methods here use; it matches the order of the service call.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).agreeApplySeat(applyId,roomId), callBack);
    }

    @Override
    public void openEffect(RequestCallBack<Boolean> callBack) {
        // openEffect and closeEffect send no room id or other argument.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).openEffect(), callBack);
    }

    @Override
    public void closeEffect(RequestCallBack<Boolean> callBack) {
        executeQuietly1(FutureApi.initService(ChatRoomService.class).closeEffect(), callBack);
    }

    @Override
    public void playMusic(long musicId, long roomId, RequestCallBack<Boolean> callBack) {
        // musicId comes before roomId here, while closeMusic needs only the room.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).playMusic(musicId, roomId), callBack);
    }

    @Override
    public void closeMusic(long roomId, RequestCallBack<Boolean> callBack) {
        executeQuietly1(FutureApi.initService(ChatRoomService.class).closeMusic(roomId), callBack);
    }

    @Override
    public void getChatRoomShare(long roomId, RequestCallBack<RoomShareVO> callBack) {
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getChatRoomShare(roomId), callBack);
    }

    @Override
    public void getIsOnline(long roomId, long userId, RequestCallBack<Boolean> callBack) {
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getIsOnline(roomId, userId), callBack);
    }

    @Override
    public void getChatRoomRobot(long roomId, RequestCallBack<List<RoomAudienceVO>> callBack) {
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getChatRoomRobot(roomId), callBack);
    }

    @Override
    public void getChatRoomAudience(long roomId, List<Long> userIds, RequestCallBack<List<RoomAudienceVO>> callBack) {
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getChatRoomAudience(roomId, userIds), callBack);
    }

    @Override
    public void clearCharmDay(long roomId, List<Long> userId, RequestCallBack<Boolean> callBack) {
        // userId here is a List<Long>, sent whole with the room id.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).clearCharmDay(roomId, userId), callBack);
    }

    @Override
    public void getVipList(String roomNum, RequestCallBack<VipVO> vipCallBack) {
        // The VIP and charm methods key rooms by the String roomNum rather than the long roomId
        // used above.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getViplist(roomNum), vipCallBack);
    }

    @Override
    public void setVIP(String roomNum, String userIdStr, RequestCallBack<Integer> integerRequestCallBack) {
        // setVIP and cancelVIP share setOrCancelVIP and differ only in the last argument. For
        // example, setVIP(roomNum, userIdStr, cb) sends (roomNum, userIdStr, 1).
        executeQuietly1(FutureApi.initService(ChatRoomService.class).setOrCancelVIP(roomNum, userIdStr, 1), integerRequestCallBack);
    }

    @Override
    public void cancelVIP(String roomNum, String userIdStr, RequestCallBack<Integer> integerRequestCallBack) {
        // Passes -1 to the same service call that setVIP uses with 1.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).setOrCancelVIP(roomNum, userIdStr, -1), integerRequestCallBack);
    }

    @Override
    public void clearWaitingSeats(String roomNum, RequestCallBack<Boolean> booleanRequestCallBack) {
        // Clears by room number only; the outcome arrives as a Boolean through the callback.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).clearWaitingSeats(roomNum), booleanRequestCallBack);
    }

    @Override
    public void getOwnerCharm(String roomNum, RequestCallBack<Integer> integerRequestCallBack) {
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getOwnerCharm(roomNum), integerRequestCallBack);
    }

    @Override
    public void addOrDeleteOwnerCharm(String roomNum, String userIdStr, int addDelete, RequestCallBack<Integer> integerRequestCallBack) {
        // addDelete is forwarded unchanged, unlike setVIP and cancelVIP, which fix their flag, so
        // the caller picks the value.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).addOrDeleteOwnerCharm(roomNum, userIdStr, addDelete), integerRequestCallBack);
    }

    @Override
    public void getAcionList(Long roomNumber, String roomLoginTime, String messageId, String messageLevel, RequestCallBack<List<ActionListVO>> actionlistCallBack) {
        // roomNumber is a boxed Long, so null can be passed, and the three strings are forwarded
        // as given. The method getAcionList calls the service's getActionList.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).getActionList(roomNumber, roomLoginTime, messageId, messageLevel), actionlistCallBack);
    }

    @Override
    public void sendAllGift(ChatRoomSendAllGiftParam param, RequestCallBack<BackpackEmptyVO> backpackEmptyRequestCallBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), HttpUtil.convertVo2Json(param));
        // The param goes out as JSON like the other bodies; the reply is a BackpackEmptyVO rather
        // than a Boolean.
        executeQuietly1(FutureApi.initService(ChatRoomService.class).sendAllGift(body), backpackEmptyRequestCallBack);
    }
}
