/*
 * Retrofit endpoints for nearby users: one POST reports the device position, and one GET pages
 * through the users near a given position, with a gender parameter.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.NearbyUserVO;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 附近的人
 */
public interface NearByService {

    /**
     * <param name="longitude">经度坐标</param>
     * <param name="latitude">纬度坐标</param>
     */
    @POST("near/uploadLocation")
    Observable<BaseResult<Boolean>> uploadLocation(@Query("longitude") double longitude,
                                                   @Query("latitude") double latitude);

    /**
     * Each coordinate is sent in the URL as the decimal text of its double. The caller must pass
     * longitude first and latitude second, because both are doubles and a swapped call still
     * compiles.
     */
    @GET("near/getNearUserList")
    Observable<BaseResult<List<NearbyUserVO>>> getNearUserList(@Query("longitude") double longitude,
                                                               @Query("latitude") double latitude,
                                                               @Query("gender") int gender,
                                                               @Query("curPage") int curPage,
                                                               @Query("pageSize") int pageSize);
}
