/*
 * Retrofit GET to user/getUserOnlineStatus, returning a Boolean wrapped in BaseResult.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface AppService {
    @GET("user/getUserOnlineStatus")
    Observable<BaseResult<Boolean>> getOnline();
}
