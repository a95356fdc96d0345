/*
 * Retrofit endpoints for binding an Alipay account: one sends a code, passing the account as the
 * alipayAccount query value. The other posts the binding details as a raw JSON body.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BindAliService {
    /**
     * @param account 支付宝账号
     */
    @POST("user/sendBindingAlipayCode")
    Observable<BaseResult<Boolean>> sendBindingAlipayCode(@Query("alipayAccount") String account);


    /**
     * @param body  json格式的请求参数
     */
    @POST("user/bindingAlipay")
    Observable<BaseResult<Boolean>> bindingAlipay(@Body RequestBody body);
}
