/*
 * Sends a notice-group message and reports the outcome on the default EventBus instead of to a
 * caller-supplied callback. Because sendHorn returns nothing, listeners must subscribe to
 * FutureEvent to learn the result. stop() just calls the inherited dispost.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libdata.http.HornMsgService;

import org.greenrobot.eventbus.EventBus;

import static com.alronix.future.libcommon.net.FutureApi.initService;

public class HornMsgDataSource extends BaseRemoteDataSource{
    public HornMsgDataSource(BaseViewModel model) {
        super(model);
    }

    public void sendHorn(String content) {
        // On failure it posts a FutureEvent with code 1600 carrying the ApiException; on success
        // it posts code 1601 carrying the String result, so subscribers tell the two cases apart
        // by code.
        executeQuietly1(initService(HornMsgService.class).sendNoticeGroupMsg(content), new RequestMultiplyCallBack<String>() {
            @Override
            public void onFail(ApiException e) {
                EventBus.getDefault().post(new FutureEvent<>(1600, e));
            }

            @Override
            public void onSuccess(String result) {
                EventBus.getDefault().post(new FutureEvent<>(1601, result));
            }
        });
    }

    public void stop() {
        dispost();
    }
}
