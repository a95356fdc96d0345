/*
 * Looks up and binds an invitation code through InvitorService. Both methods use execute1 rather
 * than executeQuietly1 and deliver their results only to the supplied callback.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.InvitorService;
import com.alronix.future.libdata.irep.InvitorInputRep;
import com.alronix.future.libdata.vo.InvitorInfoVO;

import static com.alronix.future.libcommon.net.FutureApi.initService;

public class InvitorDataSource extends BaseRemoteDataSource implements InvitorInputRep {

    public InvitorDataSource(BaseViewModel model) {
        super(model);
    }

    @Override
    public void getInvitorInfo(String invitorCode, RequestCallBack<InvitorInfoVO> callBack) {
        execute1(initService(InvitorService.class).getInviterInfo(invitorCode), callBack);
    }

    /**
     * This sends the same code string as getInvitorInfo but to bindingInviteCode; the two calls
     * are independent, so nothing here forces a lookup before binding.
     */
    @Override
    public void bindInvitor(String invitorCode, RequestCallBack<Boolean> callBack) {
        execute1(initService(InvitorService.class).bindingInviteCode(invitorCode), callBack);
    }
}
