/*
 * Declares two Retrofit calls keyed by a friend's id: a GET that loads a homepage as
 * UserProfileVo, and a POST report whose payload is an untyped Object. The id is a String in the
 * first call and a long in the second.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.UserProfileVo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserProfileService {
    /**
     * 获取好友主页
     */
    @GET("home/getFriendHomepage")
    Observable<BaseResult<UserProfileVo>> getFriendHomepage(@Query("friendId") String friendId);

    /**
     * 举报接口
     */
    @POST("friendShip/inform")
    Observable<BaseResult<Object>> inform(@Query("friendId") long friendId);
}
