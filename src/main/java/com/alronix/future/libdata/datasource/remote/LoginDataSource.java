/*
 * Serves login, phone verification-code, password-reset, phone-binding and install-tracking
 * requests, backing three repository interfaces with one instance. Each method gets a service from
 * LoginService, BindPhoneService or BuriedPointService via initService and passes the call with
 * the caller's callback to execute1 or executeQuietly1. Request data reaches the server in three
 * shapes: plain arguments, a parameter map made by HttpUtil.convertVo2Params, or a JSON
 * RequestBody built from HttpUtil.convertVo2Json.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.utils.HttpUtil;
import com.alronix.future.libdata.entity.LoginResult;
import com.alronix.future.libdata.http.BindPhoneService;
import com.alronix.future.libdata.http.BuriedPointService;
import com.alronix.future.libdata.http.LoginService;
import com.alronix.future.libdata.irep.BuriedPointRep;
import com.alronix.future.libdata.irep.IBindPhoneRep;
import com.alronix.future.libdata.irep.ILoginRepository;
import com.alronix.future.libdata.param.PwdResetParam;
import com.alronix.future.libdata.param.VerifyCodeLoginParam;
import com.alronix.future.libdata.vo.LoginVo;
import com.alronix.future.libdata.vo.ThirdPartVO;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.alronix.future.libcommon.net.FutureApi.initService;

public class LoginDataSource extends BaseRemoteDataSource implements
        ILoginRepository, IBindPhoneRep, BuriedPointRep {
    public LoginDataSource(BaseViewModel model) {
        super(model);
    }

    /**
     * install is the only BuriedPointService request; like thirPartLogin it goes through
     * executeQuietly1, while most other calls here use execute1.
     */
    @Override
    public void install(int type, RequestCallBack<Boolean> callBack) {
        executeQuietly1(initService(BuriedPointService.class).install(type), callBack);
    }

    /**
     * The LoginVo is flattened into request parameters by HttpUtil.convertVo2Params before
     * LoginService.Login is called.
     */
    @Override
    public void Login(LoginVo loginVo, RequestCallBack<LoginResult> callBack) {
        execute1(initService(LoginService.class).Login(HttpUtil.convertVo2Params(loginVo)), callBack);
    }

    /**
     * Forwards mobile and area_code to LoginService.logoutBefore; the result is a list of
     * PhoneLoginResult, the same type noteLogin delivers.
     */
    @Override
    public void loginbefore(String mobile, String area_code, RequestCallBack<List<PhoneLoginResult>> callBack) {
        execute1(initService(LoginService.class).logoutBefore(mobile, area_code), callBack);
    }

    @Override
    public void thirPartLogin(ThirdPartVO loginVo, RequestCallBack<LoginResult> callBack) {
        // The ThirdPartVO is serialized to JSON and wrapped in a body with a UTF-8 JSON media
        // type, so thirdRegister receives one raw body rather than separate fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), HttpUtil.convertVo2Json(loginVo));
        executeQuietly1(initService(LoginService.class).thirdRegister(body), callBack);
    }

    @Override
    public void loadPhoneVerifyCode(String phone, String area_code, RequestCallBack<Boolean> callBack) {
        execute1(initService(LoginService.class).loadPhoneVerifyCode(phone, area_code), callBack);
    }

    @Override
    public void sendForgotPasswordMobileCode(String phone, String area_code, RequestCallBack<Boolean> callBack) {
        execute1(initService(LoginService.class).sendForgotPasswordMobileCode(phone, area_code), callBack);
    }

    /**
     * PwdResetParam is converted to a parameter map, as LoginVo is in Login, and sent to
     * forgetPassword.
     */
    @Override
    public void resetPassword(PwdResetParam params, RequestCallBack<Boolean> callBack) {
        execute1(initService(LoginService.class).forgetPassword(HttpUtil.convertVo2Params(params)), callBack);
    }

    @Override
    public void noteLogin(VerifyCodeLoginParam params, RequestCallBack<List<PhoneLoginResult>> callBack) {
        // Same JSON-body pattern as thirPartLogin, but sent through execute1.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), HttpUtil.convertVo2Json(params));
        execute1(initService(LoginService.class).noteLogin(requestBody), callBack);
    }

    /**
     * sendBindingMobileCode and bindPhone both go to BindPhoneService; this class does not enforce
     * calling one before the other.
     */
    @Override
    public void sendBindingMobileCode(String phone, String area_code, RequestCallBack<Boolean> code) {
        execute1(initService(BindPhoneService.class).sendBindingMobileCode(phone, area_code), code);
    }

    @Override
    public void bindPhone(String phone, String verifyCode, RequestCallBack<Boolean> code) {
        execute1(initService(BindPhoneService.class).bindingMobile(phone, verifyCode), code);
    }
}
