/*
 * Sends the logout request through LoginService.logout using executeQuietly1. The outcome reaches
 * the caller only through the Boolean callback, and the class holds no state of its own.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.LoginService;
import com.alronix.future.libdata.irep.ILogoutRep;

import static com.alronix.future.libcommon.net.FutureApi.initService;

public class LogoutDataSource extends BaseRemoteDataSource implements ILogoutRep {


    public LogoutDataSource(BaseViewModel model) {
        super(model);
    }

    @Override
    public void logout(RequestCallBack<Boolean> callBack) {
        executeQuietly1(initService(LoginService.class).logout(), callBack);
    }
}
