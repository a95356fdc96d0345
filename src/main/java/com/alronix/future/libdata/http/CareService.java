/*
 * Retrofit POSTs to follow or unfollow a user; both send the user id under the query key friendId
 * and return a Boolean result.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CareService {

    /**
     * 取消关注
     *
     * @param userId 用户id
     */
    @POST("friendShip/cancelFollow")
    Observable<BaseResult<Boolean>> cancelAttention(@Query("friendId") long userId);

    /**
     * 关注
     *
     * @param userId 用户id
     */
    @POST("friendShip/follow")
    Observable<BaseResult<Boolean>> attention(@Query("friendId") long userId);
}
