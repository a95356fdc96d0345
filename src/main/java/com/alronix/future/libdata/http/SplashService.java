package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * app启动页image地址 接口
 */
public interface SplashService {

    /**
     * 下载启动页  图片的地址  \n
     * file地址，空为没有
     */
    @GET("appVersion/getAppSplashUrl")
    Observable<BaseResult<String>> getAppSplashUrl();
}
