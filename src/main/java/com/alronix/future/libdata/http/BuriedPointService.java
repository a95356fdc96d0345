/*
 * Retrofit POST that reports an install to appVersion/install, sending the int channel as a query
 * parameter.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BuriedPointService {
    @POST("appVersion/install")
    Observable<BaseResult<Boolean>> install(@Query("channel") int channel);
}
