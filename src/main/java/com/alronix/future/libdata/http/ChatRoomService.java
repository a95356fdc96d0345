/*
 * Declares the Retrofit endpoints for chat rooms: creating and updating rooms, seat requests and
 * seat states, admin roles, audience and online lists, music and sound effects, gifting, owner
 * charm and VIP changes, and room listings. Each method maps to a relative path that is joined to
 * the Retrofit instance's base URL. Each returns an RxJava Observable of a BaseResult holding the
 * typed payload, and the request is sent only when that Observable is subscribed. Most calls pass
 * scalars as URL query parameters. Seven send a RequestBody built by the caller, and joinRoom is
 * the only form-encoded call.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.datasource.remote.ActionListVO;
import com.alronix.future.libdata.entity.FutureMusicVO;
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

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit implements this interface from its annotations, so the annotation strings set the wire
 * names, not the Java parameter names. Renaming a parameter is harmless, but editing an annotation
 * changes the request.
 */
public interface ChatRoomService {
    /**
     * 创建聊天室
     */
    @POST("chatRoom/addChatRoom")
    Observable<BaseResult<RoomInfoVO>> addChatRoom(@Body RequestBody body);


    /**
     * * /chatRoomLocal/modChatRoomOwnerCharm：加减房主魅力值
     * * /chatRoomLocal/findChatRoomOwnerCharm：获取房主魅力值
     */
    @POST("chatRoomLocal/modChatRoomOwnerCharm")
    Observable<BaseResult<Integer>> addOrDeleteOwnerCharm(@Query("chatRoomId") String chatRoomId, @Query("charmValue") String charmValue, @Query("modType") Integer modType);

    /**
     * applyUserId picks which pending applicant gets the seat; the candidates can be read with
     * getApplySeatUserList.
     */
    @POST("chatRoom/agreeApplySeat")
    Observable<BaseResult<Boolean>> agreeApplySeat(@Query("chatRoomId") long chatRoomId, @Query("applyUserId") long applyUserId);

    /**
     * Only the room id is sent, so the applicant is not named in the parameters.
     */
    @POST("chatRoom/applySeat")
    Observable<BaseResult<Boolean>> applySeat(@Query("chatRoomId") long chatRoomId);

    /**
     * This mirrors applySeat and sends the same single room-id parameter.
     */
    @POST("chatRoom/cancelApplySeat")
    Observable<BaseResult<Boolean>> cancelApplySeat(@Query("chatRoomId") long chatRoomId);


    /**
     * The admin and super-admin cancel calls send the same chatRoomId and chatRoomUserId pair as
     * the matching set calls further down.
     */
    @POST("chatRoom/cancelChatRoomAdmin")
    Observable<BaseResult<Boolean>> cancelChatRoomAdmin(@Query("chatRoomId") long chatRoomId, @Query("chatRoomUserId") long chatRoomUserId);

    @POST("chatRoom/cancelChatRoomSuperAdmin")
    Observable<BaseResult<Boolean>> cancelChatRoomSuperAdmin(@Query("chatRoomId") long chatRoomId, @Query("chatRoomUserId") long chatRoomUserId);

    /**
     * Retrofit expands the userIds list into one userIds query pair per element, so [7, 9] gives
     * userIds=7&userIds=9. An empty list adds no pair.
     */
    @POST("chatRoom/clearCharmDay")
    Observable<BaseResult<Boolean>> clearCharmDay(@Query("chatRoomId") long chatRoomId, @Query("userIds") List<Long> userIds);

    /**
     * Unlike the other seat calls, the room id here is a String, and Retrofit drops a null id from
     * the query instead of sending it.
     */
    @POST("chatRoom/clearApplySeat")
    Observable<BaseResult<Boolean>> clearWaitingSeats(@Query("chatRoomId") String chatRoomId);

    /**
     * 关闭音效服务
     */
    @POST("chatRoom/closeEffect")
    Observable<BaseResult<Boolean>> closeEffect();

    /**
     * 关闭音乐
     */
    @POST("chatRoom/closeMusic")
    Observable<BaseResult<Boolean>> closeMusic(@Query("chatRoomId") long chatRoomId);

    @POST("chatRoom/favoriteChatRoom")
    Observable<BaseResult<Boolean>> favoriteChatRoom(@Query("chatRoomId") long chatRoomId);

    /**
     * chatRoomId is a boxed Long and the three location fields are Strings, so any of them may be
     * null, and Retrofit then omits that key. For example, a null district sends only chatRoomId,
     * province and city.
     */
    @GET("chatRoomActivity/chatRoomActivityList")
    Observable<BaseResult<List<ActionListVO>>> getActionList(@Query("chatRoomId") Long chatRoomId, @Query("province") String province, @Query("city") String city, @Query("district") String district);

    @GET("chatRoom/getAdminList")
    Observable<BaseResult<List<RoomUserVO>>> getAdminList(@Query("chatRoomId") long chatRoomId);

    @GET("chatRoom/getApplySeatUserList")
    Observable<BaseResult<List<ContactVO>>> getApplySeatUserList(@Query("chatRoomId") long chatRoomId);

    @GET("chatRoom/getBannerList")
    Observable<BaseResult<List<RoomBannerVO>>> getBannerList();

    @GET("chatRoom/getChatRoom")
    Observable<BaseResult<RoomInfoVO>> getChatRoom(@Query("chatRoomId") long chatRoomId);

    /**
     * userIds expands into repeated pairs in the same way as in clearCharmDay.
     */
    @GET("chatRoom/getChatRoomAudience")
    Observable<BaseResult<List<RoomAudienceVO>>> getChatRoomAudience(@Query("chatRoomId") long chatRoomId, @Query("userIds") List<Long> userIds);

    @GET("chatRoom/ChatRoomHome")
    Observable<BaseResult<RoomHomeVO>> getChatRoomHome(@Query("chatRoomId") long chatRoomId);

    @GET("chatRoom/getChatRoomRobot")
    Observable<BaseResult<List<RoomAudienceVO>>> getChatRoomRobot(@Query("chatRoomId") long chatRoomId);

    @GET("chatRoom/getChatRoomShare")
    Observable<BaseResult<RoomShareVO>> getChatRoomShare(@Query("chatRoomId") long chatRoomId);

    @GET("chatRoom/getChatRoomUserInfo")
    Observable<BaseResult<List<RoomUserVO>>> getChatRoomUserInfo(@Query("chatRoomId") long chatRoomId, @Query("userIds") List<Long> userIds);

    /**
     * This is paged: curPage and pageSize go out as plain integers, and the client does not check
     * their range.
     */
    @GET("chatRoom/getFavoriteList")
    Observable<BaseResult<List<RoomListVO>>> getFavoriteList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("chatRoom/getHallList")
    Observable<BaseResult<List<RoomListVO>>> getHallList();

    @GET("chatRoom/getHotList")
    Observable<BaseResult<List<RoomListVO>>> getHotList();

    /**
     * Both ids are primitives, so both keys are always present in the query.
     */
    @POST("chatRoom/getIsOnline")
    Observable<BaseResult<Boolean>> getIsOnline(@Query("chatRoomId") long chatRoomId, @Query("userId") long userId);

    /**
     * type is sent as a raw int together with the same paging pair as the other list calls.
     */
    @GET("chatRoom/getListByType")
    Observable<BaseResult<List<RoomListVO>>> getListByType(@Query("type") int type, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * Retrofit URL-encodes searchContent, and passing null leaves the key out of the query.
     */
    @GET("chatRoom/getMusicList")
    Observable<BaseResult<List<FutureMusicVO>>> getMusicList(@Query("curPage") int curPage, @Query("pageSize") int pageSize, @Query("searchContent") String searchContent);

    @GET("chatRoom/getOnlineList")
    Observable<BaseResult<List<RoomAudienceVO>>> getOnlineList(@Query("chatRoomId") long chatRoomId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("chatRoom/getOwnList")
    Observable<BaseResult<List<RoomListVO>>> getOwnList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * This reads the value that addOrDeleteOwnerCharm changes; both use the chatRoomLocal prefix
     * and a String room id.
     */
    @POST("chatRoomLocal/findChatRoomOwnerCharm")
    Observable<BaseResult<Integer>> getOwnerCharm(@Query("chatRoomId") String chatRoomId);

    @GET("chatRoom/getRecentVisitList")
    Observable<BaseResult<List<RoomListVO>>> getRecentVisitList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * The search text comes before the paging pair here, unlike getMusicList, where it comes last.
     */
    @GET("chatRoom/getRoomList")
    Observable<BaseResult<List<RoomListVO>>> getRoomList(@Query("searchContent") String searchContent, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /*  获取房间的Vip列表*/
    @POST("chatRoomLocal/findChatRoomVip")
    Observable<BaseResult<VipVO>> getViplist(@Query("chatRoomId") String chatRoomId);

    /**
     * informChatRoom and informMusic take a prebuilt RequestBody, so the caller chooses its
     * content type and encoding and Retrofit sends it unchanged.
     */
    @POST("chatRoom/informChatRoom")
    Observable<BaseResult<Boolean>> informChatRoom(@Body RequestBody body);

    @POST("chatRoom/informMusic")
    Observable<BaseResult<Boolean>> informMusic(@Body RequestBody body);

    /**
     * Password goes in the form body; null leaves the field out entirely.
     */
    @FormUrlEncoded
    @POST("chatRoom/join")
    Observable<BaseResult<Boolean>> joinRoom(@Field("chatRoomId") long chatRoomId, @Field("password") String password);

    /**
     * The Java name and the path differ: kickMember calls kickOut24Hour and names the target with
     * the kickedUserId key.
     */
    @POST("chatRoom/kickOut24Hour")
    Observable<BaseResult<Boolean>> kickMember(@Query("chatRoomId") long chatRoomId, @Query("kickedUserId") long kickedUserId);

    /**
     * The two gift sends differ only in path, and both forward whatever body the caller builds.
     */
    @POST("gift/liveLargess")
    Observable<BaseResult<Boolean>> liveLargess(@Body RequestBody body);

    @POST("gift/liveLargessFromBackpack")
    Observable<BaseResult<Boolean>> liveLargessfromBackpack(@Body RequestBody body);

    /**
     * 打开音效服务
     */
    @POST("chatRoom/openEffect")
    Observable<BaseResult<Boolean>> openEffect();

    /**
     * 播放音乐
     */
    @POST("chatRoom/playMusic")
    Observable<BaseResult<Boolean>> playMusic(@Query("chatRoomId") long chatRoomId, @Query("musicId") long musicId);

    @POST("chatRoom/publishHall")
    Observable<BaseResult<Boolean>> publishHall(@Query("chatRoomId") long chatRoomId);

    /**
     * quitAudience names a member with audienceId, while quitRoom sends only the room id.
     */
    @POST("chatRoom/quitAudience")
    Observable<BaseResult<Boolean>> quitAudience(@Query("chatRoomId") long chatRoomId, @Query("audienceId") long audienceId);

    @POST("chatRoom/quit")
    Observable<BaseResult<Boolean>> quitRoom(@Query("chatRoomId") long chatRoomId);

    /**
     * Unlike the other gift calls, this one returns a BackpackEmptyVO payload instead of a
     * Boolean.
     */
    @POST("gift/backpack/empty")
    Observable<BaseResult<BackpackEmptyVO>> sendAllGift(@Body RequestBody body);

    /**
     * seat is an int sent as-is; setFreeSeat uses the same chatRoomId and seat pair.
     */
    @POST("chatRoom/setAuditSeat")
    Observable<BaseResult<Boolean>> setAuditSeat(@Query("chatRoomId") long chatRoomId, @Query("seat") int seat);

    /**
     * Same key pair as the cancel calls, so setting and clearing a role address a user in the same
     * way.
     */
    @POST("chatRoom/setChatRoomAdmin")
    Observable<BaseResult<Boolean>> setChatRoomAdmin(@Query("chatRoomId") long chatRoomId, @Query("chatRoomUserId") long chatRoomUserId);

    @POST("chatRoom/setChatRoomSuperAdmin")
    Observable<BaseResult<Boolean>> setChatRoomSuperAdmin(@Query("chatRoomId") long chatRoomId, @Query("chatRoomUserId") long chatRoomUserId);

    @POST("chatRoom/setFreeSeat")
    Observable<BaseResult<Boolean>> setFreeSeat(@Query("chatRoomId") long chatRoomId, @Query("seat") int seat);

    /**
     * userIds here is a single String, not a List, so it goes out as one userIds value instead of
     * the repeated pairs that getChatRoomAudience produces. modType is a primitive int and is
     * always sent.
     */
    @POST("chatRoomLocal/modChatRoomVip")
    Observable<BaseResult<Integer>> setOrCancelVIP(@Query("chatRoomId") String chatRoomId, @Query("userIds") String userIds, @Query("modType") int modType);

    /**
     * Settings changes go as a RequestBody, like addChatRoom, but the reply is a Boolean rather
     * than a RoomInfoVO.
     */
    @POST("chatRoom/updateChatRoom")
    Observable<BaseResult<Boolean>> updateChatRoom(@Body RequestBody body);
}
