/*
 * Retrofit endpoints for binding WeChat: a code request and a binding call with a JSON body.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * sendBindingWeixinCode sends its weixinAccount argument under the query key mobile, so it reaches
 * the server as the mobile parameter.
 */
public interface BindWechatService {
    /**
     * 发送验证码
     */
    @POST("user/sendBindingWeixinCode")
    Observable<BaseResult<Boolean>> sendBindingWeixinCode(@Query("mobile") String weixinAccount);


    /**
     * @param body  json格式的请求参数
     */
    @POST("user/bindingWeixin")
    Observable<BaseResult<Boolean>> bindingWeixin(@Body RequestBody body);
}
