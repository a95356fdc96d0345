/*
 * Sends one string through FeedBackService: addtestRep forwards its allowType argument to
 * addFeedBack via execute1 and reports a Boolean to the callback.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.FeedBackService;
import com.alronix.future.libdata.irep.TestRep;

public class TestSource extends BaseRemoteDataSource implements TestRep {

    public TestSource(BaseViewModel vm) {
        super(vm);
    }

    @Override
    public void addtestRep(String allowType, RequestCallBack<Boolean> callBack) {
        // allowType is the sole argument of addFeedBack and is passed unchanged.
        execute1(FutureApi.initService(FeedBackService.class).addFeedBack(allowType),callBack);
    }
}
