package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for changing the password, either by mobile code or with the old password.
 */
public interface PwdService {
    /**
     * The verify-code flow runs in order: send the code, check it, then change the password with
     * the same mobile and code.
     */
    @POST("user/sendModifyPasswordMobileCode")
    Observable<BaseResult<Boolean>> loadPhoneVerifyCode(@Query("internatCode") String internatCode, @Query("mobile") String mobile);

    @POST("user/checkModifyPassword")
    Observable<BaseResult<Boolean>> checkVerifyCode(@Query("internatCode") String internatCode, @Query("mobile") String mobile, @Query("verifyCode") String verifyCode);

    @POST("user/msgModifyPassword")
    Observable<BaseResult<Boolean>> changePw(@Query("newPassword") String newPassword, @Query("internatCode") String internatCode,
                                             @Query("mobile") String mobile, @Query("verifyCode") String verifyCode);

    /**
     * Sends old and new passwords as query parameters instead of in a body.
     */
    @POST("user/modifyPassword")
    Observable<BaseResult<Boolean>> modifyPwd(@Query("oldPassword") String oldPassword, @Query("newPassword") String newPassword);
}
