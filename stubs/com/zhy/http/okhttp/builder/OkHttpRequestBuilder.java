// Stand-in for the okhttputils fork (not served): a request's url, headers and parameters (query for GET, form for POST).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpRequestBuilder {
    private final OkHttpClient client;
    private final boolean post;
    private String url;
    private Map<String, String> headers;
    private Map<String, String> params;

    public OkHttpRequestBuilder(OkHttpClient client, boolean post) {
        this.client = client;
        this.post = post;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public OkHttpRequestBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public RequestCall build() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (post) {
                    form.add(param.getKey(), param.getValue());
                } else {
                    httpUrl.addQueryParameter(param.getKey(), param.getValue());
                }
            }
        }
        Request.Builder request = new Request.Builder().url(httpUrl.build());
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }
        if (post) {
            request.post(form.build());
        }
        return new RequestCall(client.newCall(request.build()));
    }
}
