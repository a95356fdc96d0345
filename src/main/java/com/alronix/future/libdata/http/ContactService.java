/*
 * Declares the Retrofit endpoints behind the address book: the home summary, paged friend, fan,
 * idol and blacklist lists, friend requests and remarks. Every argument travels as a URL query
 * parameter. Each Observable sends one request when subscribed and yields the payload wrapped in
 * BaseResult. The list calls share the curPage and pageSize paging pair, and all but newFriendList
 * also take a searchContent filter, which is omitted when null.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.BookHomeVO;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.NewFriendsVO;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The friend-request calls send the apply id under the friendApplyId key, so the Java name applyId
 * never appears on the wire. In getMyFriendList, groupId is a boxed Long, so passing null drops
 * that key from the query.
 */
public interface ContactService {
    /**
     * 同意好友申请
     */
    @POST("friendShip/agreeFriendApply")
    Observable<BaseResult<Boolean>> agreeNewFriend(@Query("friendApplyId") long applyId);

    /**
     * 删除好友申请记录
     */
    @POST("friendShip/deleteFriendApply")
    Observable<BaseResult<Boolean>> deleteFriendApply(@Query("friendApplyId") long applyId);

    /**
     * 通讯录首页数据
     */
    @GET("home/getAddressBookHome")
    Observable<BaseResult<BookHomeVO>> findHome();

    /**
     * 我的黑名单列表
     */
    @GET("friendShip/getOwnBlackList")
    Observable<BaseResult<List<ContactVO>>> getMyBlackList(@Query("curPage") int curPage, @Query("pageSize") int pageSize, @Query("searchContent") String searchContent);

    /**
     * 我的粉丝列表
     */
    @GET("friendShip/getOwnFansList")
    Observable<BaseResult<List<ContactVO>>> getMyFansList(@Query("curPage") int curPage, @Query("pageSize") int pageSize, @Query("searchContent") String searchContent);

    /**
     * 我的好友，按分组来查数据
     */
    @GET("friendShip/getOwnFriendList")
    Observable<BaseResult<List<ContactVO>>> getMyFriendList(@Query("curPage") int curPage, @Query("pageSize") int pageSize, @Query("searchContent") String searchContent, @Query("groupId") Long groupId);

    /**
     * 我的偶像列表
     */
    @GET("friendShip/getOwnIdolList")
    Observable<BaseResult<List<ContactVO>>> getMyIdolList(@Query("curPage") int curPage, @Query("pageSize") int pageSize, @Query("searchContent") String searchContent);

    /**
     * 好友申请列表
     */
    @GET("friendShip/getFriendApplyList")
    Observable<BaseResult<List<NewFriendsVO>>> newFriendList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 拒绝好友申请
     */
    @POST("friendShip/refuseFriendApply")
    Observable<BaseResult<Boolean>> refuseFriendApply(@Query("friendApplyId") long applyId);

    /**
     * 备注
     */
    @POST("address/book/modify/remark")
    Observable<BaseResult<Boolean>> remark(@Query("toUserId") long toUserId, @Query("remark") String remark);
}
