/*
 * Sends a single acknowledgement request for a gift: giftAcknowledge passes the user id to
 * GiftThanksService and runs the call with execute1. Unlike the other data sources here, this
 * class implements no repository interface, so callers must use the class type directly.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.GiftThanksService;

/**
 * @ClassName: GiftThanksDataSource
 * @Description:  礼物致谢数据类
 */
public class GiftThanksDataSource extends BaseRemoteDataSource {
    public GiftThanksDataSource(BaseViewModel viewModel) {
        super(viewModel);
    }

    /**
     * 礼物-官方礼物-收到礼物表明致谢
     * @param userId
     * @param callBack
     */
    public void giftAcknowledge(long userId, RequestCallBack<Boolean> callBack) {
        // The Boolean in the callback carries the server's outcome, and userId is sent without any
        // check.
        execute1(FutureApi.initService(GiftThanksService.class).giftAcknowledge(userId), callBack);
    }

}
