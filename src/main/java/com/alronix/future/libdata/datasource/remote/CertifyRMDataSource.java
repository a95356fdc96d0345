/*
 * Serves two repository interfaces from one remote source: identity certification through
 * CertificationService and a sign request through UsersignService. Both deliver a Boolean result
 * through execute1.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.CertificationService;
import com.alronix.future.libdata.http.UsersignService;
import com.alronix.future.libdata.irep.ICertifyRep;
import com.alronix.future.libdata.irep.ISignRep;

public class CertifyRMDataSource extends BaseRemoteDataSource implements ICertifyRep, ISignRep {
    public CertifyRMDataSource(BaseViewModel viewModel) {
        super(viewModel);
    }


    @Override
    public void getBaseinfo(String realName, String idCard, RequestCallBack<Boolean> callBack) {
        // Despite its interface name, this sends realName and idCard to the certification endpoint
        // and does not fetch any base info.
        execute1(FutureApi.initService(CertificationService.class)
                .certification(realName, idCard), callBack);
    }

    @Override
    public void sing(RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(UsersignService.class)
                .sign(), callBack);
    }
}
