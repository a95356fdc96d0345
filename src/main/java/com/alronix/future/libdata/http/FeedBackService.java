/*
 * Declares one Retrofit call that posts feedback text as the content query parameter, URL-encoded
 * by Retrofit, and drops the key when content is null.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FeedBackService {
    @POST("feedback/add")
    Observable<BaseResult<Boolean>> addFeedBack(@Query("content") String content);
}
