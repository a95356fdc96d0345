/*
 * Carries the outcome of a news or ads request: either the parsed result, or a failure code with a
 * message.
 */
package com.zalvabex.news.callback;

/**
 * 新闻和广告请求的结果, 在主线程回调
 */
public interface NetCallback<T> {
    void onSuccess(T result);

    void onFailure(String code, String message);
}
