/*
 * Maps failures to ApiException codes: server-reported errors keep the server's code, HTTP errors
 * keep the HTTP status, and local failures get the codes 1000 to 1003 defined here with a fixed
 * message.
 */
package com.alronix.future.libcommon.net;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * 把请求的各种错误统一转换成 ApiException
 */
public class ExceptionEngine {
    /*未知错误*/
    public static final int UN_KNOWN_ERROR = 1000;
    /*解析错误*/
    public static final int ANALYTIC_SERVER_DATA_ERROR = 1001;
    /*网络连接错误*/
    public static final int CONNECT_ERROR = 1002;
    /*连接超时*/
    public static final int TIME_OUT_ERROR = 1003;

    /*服务端返回的非成功结果*/
    public static ApiException handleException(BaseResult<?> result) {
        // result must be non-null; no cause is attached because there is no throwable.
        return new ApiException(null, result.getStatus(), result.getMsg());
    }

    public static ApiException handleException(Throwable e) {
        // The checks run in order, and the first match wins.
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            return new ApiException(e, serverException.getCode(), serverException.getMsg());
        }
        if (e instanceof HttpException) {
            // The code is the HTTP status; for example, a 404 response gives an ApiException with
            // code 404.
            return new ApiException(e, ((HttpException) e).code(), "网络错误");
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ApiException(e, ANALYTIC_SERVER_DATA_ERROR, "解析错误");
        }
        // SocketTimeoutException is an IOException, so it must be tested before the IOException
        // branch; otherwise a timeout would report 1002 instead of 1003.
        if (e instanceof SocketTimeoutException) {
            return new ApiException(e, TIME_OUT_ERROR, "网络连接超时");
        }
        if (e instanceof IOException) {
            return new ApiException(e, CONNECT_ERROR, "网络连接失败");
        }
        // Any other throwable, including runtime errors, becomes code 1000.
        return new ApiException(e, UN_KNOWN_ERROR, "未知错误");
    }
}
