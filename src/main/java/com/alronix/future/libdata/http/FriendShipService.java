/*
 * Declares the Retrofit calls that change one friendship: friend requests with a remark, adding
 * and removing blacklist entries, deletion and remark updates. Each is a POST with its arguments
 * in the query string and a BaseResult<Boolean> reply.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * update takes toUserId as a String, unlike the long friendId elsewhere, so a null id or remark is
 * dropped from the query.
 */
public interface FriendShipService {
    /**
     * 添加好友
     */
    @POST("friendShip/addFriendApply")
    Observable<BaseResult<Boolean>> add(@Query("friendId") long friendId, @Query("remark") String remark);

    /**
     * 拉黑
     */
    @POST("friendShip/addBlacklist")
    Observable<BaseResult<Boolean>> blackListAdd(@Query("friendId") long friendId);

    /**
     * 撤黑
     */
    @POST("friendShip/deleteBlacklist")
    Observable<BaseResult<Boolean>> blackListDelete(@Query("friendId") long friendId);

    /**
     * 删除好友
     */
    @POST("friendShip/deleteFriend")
    Observable<BaseResult<Boolean>> delete(@Query("friendId") long friendId);

    /**
     * 更新好友的备注
     */
    @POST("friendShip/updateFriendRemark")
    Observable<BaseResult<Boolean>> update(@Query("toUserId") String toUserId, @Query("remark") String remark);
}
