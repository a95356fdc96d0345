/*
 * Retrofit endpoints for the medal wall: fetch your own or a friend's HornorVO, and change a
 * medal's state by its id.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.HornorVO;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HonorService {

    /**
     * 获取勋章墙数据
     */
    @GET("home/getGloryHome")
    Observable<BaseResult<HornorVO>> getUserHonors();

    /**
     * These three POSTs send medalId as a URL query parameter rather than in the body, and return
     * only a Boolean.
     */
    @POST("user/adornMedal")
    Observable<BaseResult<Boolean>> adornMedal(@Query("medalId")long medalId);

    @POST("user/showMedal")
    Observable<BaseResult<Boolean>> showMedal(@Query("medalId")long medalId);

    @POST("user/cancelShowMedal")
    Observable<BaseResult<Boolean>> cancelShowMedal(@Query("medalId")long medalId);


    /**
     * 获取他人勋章墙数据
     */
    @GET("home/getFriendGloryHome")
    Observable<BaseResult<HornorVO>> getFriendHornors(@Query("friendId")long friendId);
}
