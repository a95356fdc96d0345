package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface BindPhoneService {
    /**
     * 获取绑定验证码
     *
     * @param phone   手机号
     * @param ccCode  国家码
     */
    @POST("user/sendBindingMobileCode")
    Observable<BaseResult<Boolean>> sendBindingMobileCode(@Query("mobile") String phone, @Query("internatCode") String ccCode);

    /**
     * 绑定手机号
     *
     * @param phone 手机号
     * @param code  验证码
     */
    @PUT("user/bindingMobile")
    Observable<BaseResult<Boolean>> bindingMobile(@Query("mobile") String phone, @Query("verificationCode") String code);
}
