/*
 * Remote source for sign-up: it registers plainly or by email, sends email and mobile verification
 * codes, checks a username and submits a registration form for verification. Each method gets a
 * RegistService proxy from FutureApi.initService. Registration, the username check and the form
 * check go through executeQuietly1, while the code-sending calls go through execute1. Object
 * parameters are serialized to JSON and sent as the request body, while plain strings travel as
 * separate service arguments.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.utils.HttpUtil;
import com.alronix.future.libdata.http.RegistService;
import com.alronix.future.libdata.irep.IRegisterRep;
import com.alronix.future.libdata.param.RegistForm;
import com.alronix.future.libdata.param.RegisterParam;
import com.alronix.future.libdata.vo.RegisterVO;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserRegisDataSource extends BaseRemoteDataSource implements IRegisterRep {
    public UserRegisDataSource(BaseViewModel vm) {
        super(vm);
    }

    @Override
    public void register(RegisterParam param, RequestCallBack<RegisterVO> callBack) {
        // HttpUtil.convertVo2Json turns the param object into JSON, which is wrapped in an OkHttp
        // body whose media type declares UTF-8, so OkHttp encodes the string as UTF-8 bytes.
        // emailRegister builds the identical body and differs only in the endpoint.
        executeQuietly1(
                FutureApi.initService(RegistService.class)
                        .register(
                                RequestBody.create(
                                        MediaType.parse("application/json; charset=utf-8"),
                                        HttpUtil.convertVo2Json(param)
                                )
                        ), callBack);
    }

    @Override
    public void emailRegister(RegisterParam param, RequestCallBack<RegisterVO> callBack) {
        executeQuietly1(
                FutureApi.initService(RegistService.class)
                        .emailRegister(
                                RequestBody.create(
                                        MediaType.parse("application/json; charset=utf-8"),
                                        HttpUtil.convertVo2Json(param)
                                )
                        ), callBack);
    }

    @Override
    public void sendRegisterEmailCode(String email, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(RegistService.class).sendRegisterEmailCode(email), callBack);
    }

    @Override
    public void sendForgotPasswordEmailCode(String email, RequestCallBack<Boolean> callBack) {
        execute1(FutureApi.initService(RegistService.class).sendForgotPasswordEmailCode(email), callBack);
    }

    /**
     * @param username 用户名
     */
    @Override
    public void verifyId(String username, RequestCallBack<Object> callBack) {
        // The public name verifyId maps to checkUsername on the service, with the username
        // forwarded unchanged.
        executeQuietly1(FutureApi.initService(RegistService.class).checkUsername(username), callBack);
    }

    @Override
    public void verfiyRegistFrom(RegistForm registForm, RequestCallBack<Boolean> callBack) {
        executeQuietly1(FutureApi.initService(RegistService.class).verifyRegistForm(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                HttpUtil.convertVo2Json(registForm)
               )), callBack);
    }

    @Override
    public void sendRegisterMobileCode(String mobile, String internatCode, RequestCallBack<Boolean> callback) {
        // The mobile number and international code are passed positionally in that order, so
        // swapping them would send each value to the other's parameter.
        execute1(FutureApi.initService(RegistService.class).sendRegisterMobileCode(mobile, internatCode),callback);
    }
}
