/*
 * Fetches user base info from the remote UserInfoService and delivers it as a UserBaseInfoVo
 * through the caller's callback.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.UserInfoService;
import com.alronix.future.libdata.irep.IBaseInfoRep;
import com.alronix.future.libdata.vo.UserBaseInfoVo;

public class BaseInfoDataSource extends BaseRemoteDataSource implements IBaseInfoRep {
    public BaseInfoDataSource(BaseViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void getBaseinfo(RequestCallBack<UserBaseInfoVo> callBack) {
        // The request takes no parameters and is handed, with the callback, to executeQuietly1,
        // inherited from BaseRemoteDataSource.
        executeQuietly1(FutureApi.initService(UserInfoService.class)
                .getUserInfo(), callBack);
    }
}
