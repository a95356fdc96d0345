/*
 * Password reset requests over PwdService: one call each to request a phone verification code,
 * check a code and change the password. Each passes its strings through execute1, and unlike most
 * data sources here the class implements no repository interface.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.PwdService;

/**
 * @Desc 设置密码逻辑
 */
public class SetPwDataSource extends BaseRemoteDataSource {

    public SetPwDataSource(BaseViewModel vm) {
        super(vm);
    }

    public void loadPhoneVerifyCode(String phone, String type, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(PwdService.class).loadPhoneVerifyCode(phone, type), callBack);
    }

    public void checkVerifyCode(String phone, String verifyCode, String messageId, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(PwdService.class).checkVerifyCode(phone, verifyCode, messageId), callBack);
    }

    public void changePw(String phone, String verifyCode, String messageId, String pw, RequestCallBack<Boolean> callBack) {
        // Takes the same phone, verifyCode and messageId as checkVerifyCode, plus the new
        // password; nothing is kept between calls, so the caller must pass them again.
        execute1(FutureApi.initService(PwdService.class).changePw(phone, verifyCode, messageId, pw), callBack);
    }
}
