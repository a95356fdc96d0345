/*
 * Sends follow and unfollow requests for a user id to the remote CareService, handing each call
 * and its Boolean callback to execute1 from BaseRemoteDataSource. ContactDataSource extends this
 * class, so both methods are also available there.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.CareService;
import com.alronix.future.libdata.irep.ICareRep;

public class CareDatasource extends BaseRemoteDataSource implements ICareRep {
    public CareDatasource(BaseViewModel viewModel) {
        super(viewModel);
    }


    /**
     * 关注
     *
     * @param userId   用户Id
     * @param callBack 回调
     */
    @Override
    public void attention(long userId, RequestCallBack<Boolean> callBack) {
        // The service is looked up through FutureApi.initService on every call instead of being
        // kept in a field.
        execute1(FutureApi.initService(CareService.class)
                .attention(userId), callBack);
    }

    /**
     * 取消关注
     *
     * @param userId   用户Id
     * @param callBack 回调
     */
    @Override
    public void cancelAttention(long userId, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(CareService.class)
                .cancelAttention(userId), callBack);
    }
}
