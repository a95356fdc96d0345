// Stand-in for the okhttputils fork (not served): sends a built request and tells its callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class RequestCall {
    /**
     * Every callback gets id 0 here, whereas okhttputils passes the id set on the request builder.
     */
    private static final int ID = 0;
    private final Call call;

    public RequestCall(Call call) {
        this.call = call;
    }

    public <T> void execute(final Callback<T> callback) {
        OkHttpUtils.MAIN.post(() -> callback.onBefore(call.request(), ID));
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkHttpUtils.MAIN.post(() -> callback.onError(call, null, e, ID));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response closed = response) {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code is " + response.code());
                    }
                    T result = callback.parseNetworkResponse(response, ID);
                    OkHttpUtils.MAIN.post(() -> callback.onResponse(result, ID));
                } catch (Exception e) {
                    OkHttpUtils.MAIN.post(() -> callback.onError(call, response, e, ID));
                }
            }
        });
    }
}
