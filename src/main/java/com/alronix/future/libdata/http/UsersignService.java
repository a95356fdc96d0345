/*
 * Declares a single parameterless Retrofit POST to user/sign that emits a BaseResult of Boolean.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface UsersignService {
    /**
     * 签到接口
     * @return
     */
    @POST("user/sign")
    Observable<BaseResult<Boolean>> sign();
}
