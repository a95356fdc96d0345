/*
 * A single Retrofit POST that sends the notice text as the content query parameter and returns a
 * String result.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HornMsgService {
    /**
     * 发送全服通知
     */
    @POST("trumpet/publish")
    Observable<BaseResult<String>> sendNoticeGroupMsg(@Query("content")String content);
}
