/*
 * Retrofit endpoints for changing a password, either with a mobile verification code or with the
 * old password. The code path uses three calls that share internatCode and mobile, and the last
 * two of them also take verifyCode.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PwdService {
    @POST("user/sendModifyPasswordMobileCode")
    Observable<BaseResult<Boolean>> loadPhoneVerifyCode(@Query("internatCode") String internatCode, @Query("mobile") String mobile);

    @POST("user/checkModifyPassword")
    Observable<BaseResult<Boolean>> checkVerifyCode(@Query("internatCode") String internatCode, @Query("mobile") String mobile, @Query("verifyCode") String verifyCode);

    /**
     * Unlike checkVerifyCode, which puts the code in the URL query, this call sends all four
     * values as form fields in the body.
     */
    @FormUrlEncoded
    @POST("user/msgModifyPassword")
    Observable<BaseResult<Boolean>> changePw(@Field("newPassword") String newPassword, @Field("internatCode") String internatCode,
                                             @Field("mobile") String mobile, @Field("verifyCode") String verifyCode);

    /**
     * Sends old and new passwords as form fields in the body.
     */
    @FormUrlEncoded
    @POST("user/modifyPassword")
    Observable<BaseResult<Boolean>> modifyPwd(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);
}
