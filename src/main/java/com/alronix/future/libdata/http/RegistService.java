/*
 * Retrofit endpoints for sign-up by mobile or email. The form pre-check and the two register calls
 * take request bodies built by the caller, the code-sending calls take plain query parameters, and
 * checkUsername returns an untyped result.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.RegisterVO;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 注册相关接口
 */
public interface RegistService {
    /**
     * 注册时点击后验证表单数据
     * /user/precheckMobileRegister
     */
    @POST("user/precheckMobileRegister")
    Observable<BaseResult<Boolean>> verifyRegistForm(@Body RequestBody body);

    /**
     * 注册
     * /user/mobile/register
     */
    @POST("user/mobile/register")
    Observable<BaseResult<RegisterVO>> register(@Body RequestBody body);

    /**
     * Parameters come in the order mobile then internatCode, the reverse of
     * LoginService.loadPhoneVerifyCode; both are Strings, so a swapped call compiles and sends the
     * wrong values.
     */
    @POST("user/sendRegisterMobileCode")
    Observable<BaseResult<Boolean>> sendRegisterMobileCode(@Query("mobile") String mobile,
                                                           @Query("internatCode") String internatCode);

    /**
     * The email goes into the URL query string, not the body.
     */
    @POST("user/sendRegisterEmailCode")
    Observable<BaseResult<Boolean>> sendRegisterEmailCode(@Query("email") String email);
    /**
     * 忘记密码邮箱验证码
     */
    @POST("user/sendForgotPasswordEmailCode")
    Observable<BaseResult<Boolean>> sendForgotPasswordEmailCode(@Query("email") String email);

    /**
     * 检测用户名是否已存在
     */
    @GET("user/checkUsername")
    Observable<BaseResult<Object>> checkUsername(@Query("username") String username);

    /**
     * 邮箱注册
     */
    @POST("user/emailRegister")
    Observable<BaseResult<RegisterVO>> emailRegister(@Body RequestBody body);
}
