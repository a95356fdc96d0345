/*
 * Fetches the app splash address: getSplashUrl calls SplashService.getAppSplashUrl through
 * execute1 and delivers the String to the callback.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.SplashService;

/**
 * @Desc splash相关
 */
public class SplashDataSource extends BaseRemoteDataSource {

    public SplashDataSource(BaseViewModel vm) {
        super(vm);
    }

    public void getSplashUrl(RequestCallBack<String> callBack) {
        // Nothing is cached here, so every call issues the service call again.
        execute1(FutureApi.initService(SplashService.class).getAppSplashUrl(), callBack);
    }
}
