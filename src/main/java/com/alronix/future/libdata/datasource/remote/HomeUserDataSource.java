/*
 * Fetches home data for the user and the app version. Three methods go to UserService and
 * getAppVersion goes to VersionService, each through executeQuietly1 with the caller's callback.
 * It extends BaseInfoDataSource and serves two repository interfaces from one instance.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.UserService;
import com.alronix.future.libdata.http.VersionService;
import com.alronix.future.libdata.irep.IUserHomeRep;
import com.alronix.future.libdata.irep.IVersionCheckRep;
import com.alronix.future.libdata.vo.AppVersionVO;
import com.alronix.future.libdata.vo.UserHomeVO;

import static com.alronix.future.libcommon.net.FutureApi.initService;

public class HomeUserDataSource extends BaseInfoDataSource implements IUserHomeRep, IVersionCheckRep {

    public HomeUserDataSource(BaseViewModel model) {
        super(model);
    }

    @Override
    public void getUserHome(RequestCallBack<UserHomeVO> callBack) {
        executeQuietly1(initService(UserService.class).getUserHome(), callBack);
    }

    @Override
    public void agree(RequestCallBack<Boolean> callBack) {
        executeQuietly1(initService(UserService.class).agree(), callBack);
    }

    @Override
    public void getOwnUnreadCount(RequestCallBack<Integer> back) {
        executeQuietly1(initService(UserService.class).getOwnUnreadCount(),back);
    }

    /**
     * This is the only call that uses VersionService, which lets the same data source also satisfy
     * IVersionCheckRep.
     */
    @Override
    public void getAppVersion(RequestCallBack<AppVersionVO> back) {
        executeQuietly1(initService(VersionService.class).getAppVersion(),back);
    }
}
