/*
 * Declares one parameterless Retrofit GET that emits the app version information as AppVersionVO,
 * wrapped in BaseResult, through an Observable.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.AppVersionVO;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface VersionService {
    /**
     * 获取版本信息
     *
     * @return
     */
    @GET("appVersion/getAppVersion")
    Observable<BaseResult<AppVersionVO>> getAppVersion();
}
