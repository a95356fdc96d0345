/*
 * Retrofit endpoints for login, SMS code sending, an account pre-check, logout, password reset and
 * third-party registration. Form-encoded calls put their fields in the request body, @Query
 * parameters go in the URL, and @Body calls send a body the caller builds. logoutBefore and
 * noteLogin both return a list of PhoneLoginResult. sendForgotPasswordMobileCode takes mobile then
 * internatCode, the reverse of loadPhoneVerifyCode, and both are Strings, so a swapped call still
 * compiles.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.datasource.remote.PhoneLoginResult;
import com.alronix.future.libdata.entity.LoginResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 登录相关接口
 */
public interface LoginService {

    @FormUrlEncoded
    @POST("login")
    Observable<BaseResult<LoginResult>> Login(@FieldMap Map<String, String> strings);
    /**
     * 获取短信验证码
     */
    @POST("user/sendLoginMobileCode")
    Observable<BaseResult<Boolean>> loadPhoneVerifyCode(@Query("internatCode") String internatCode,
                                                        @Query("mobile") String mobile);

    /**
     * 短信登录校验帐号
     */
    @FormUrlEncoded
    @POST("user/login/before")
    Observable<BaseResult<List<PhoneLoginResult>>> logoutBefore(@Field("mobile") String mobile,
                                                                @Field("password") String password);


    /**
     * 短信登录
     */
    @POST("user/msgLogin")
    Observable<BaseResult<List<PhoneLoginResult>>> noteLogin(@Body RequestBody body);

    /**
     * 登出
     */
    @POST("logout")
    Observable<BaseResult<Boolean>> logout();

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("user/forgetPassword")
    Observable<BaseResult<Boolean>> forgetPassword(@FieldMap Map<String, String> map);

    /**
     * 第三方注册
     */
    @POST("user/thirdRegister")
    Observable<BaseResult<LoginResult>> thirdRegister(@Body RequestBody body);



    /**
     * 发送验证码[重置密码]
     */
    @POST("user/sendForgotPasswordMobileCode")
    Observable<BaseResult<Boolean>> sendForgotPasswordMobileCode(@Query("mobile")String mobile,
                                                                 @Query("internatCode")String internatCode);
}
