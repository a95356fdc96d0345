/*
 * Sends user feedback text to the server: addFeedBack wraps the string in a FeedBackService call
 * and passes it to execute1, and the outcome reaches the caller as a Boolean.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.FeedBackService;
import com.alronix.future.libdata.irep.FeedBackRep;

/**
 * @ClassName: FeedBaccDataSource
 * @Description: 意见反馈
 */
public class FeedBaccDataSource extends BaseRemoteDataSource implements FeedBackRep {
    public FeedBaccDataSource(BaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    @Override
    public void addFeedBack(String feedback, RequestCallBack<Boolean> callBack) {
        // The text is forwarded as given, with no check here for empty or null input.
        execute1(FutureApi.initService(FeedBackService.class).addFeedBack(feedback), callBack);
    }
}
