/*
 * Changes the account password by sending the old and new password strings to PwdService.modifyPwd
 * through execute1. The strings are passed as given, with no comparison or validation here, and
 * the result arrives as a Boolean in the callback.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.PwdService;
import com.alronix.future.libdata.irep.IPwdModifyRep;

import static com.alronix.future.libcommon.net.FutureApi.initService;

public class ModifyDataSource extends BaseRemoteDataSource implements IPwdModifyRep {
    public ModifyDataSource(BaseViewModel model) {
        super(model);
    }

    @Override
    public void modifyPwd(String oldPwd, String newPwd, RequestCallBack<Boolean> callBack) {
        execute1(initService(PwdService.class).modifyPwd(oldPwd, newPwd),callBack);
    }
}
