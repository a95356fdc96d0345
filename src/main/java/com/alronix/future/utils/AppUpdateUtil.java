/*
 * Provides the update library's HttpManager through OkHttpUtils. asyncGet and asyncPost pass the
 * response body string to the callback. download saves the body as fileName in path and reports
 * when it starts and how it progresses. All three requests carry headers that getHeader builds
 * afresh on each call, so the next request picks up a changed stored token. Each failure reaches
 * the callback after validateError turns the exception and any response into its error value.
 */
package com.alronix.future.utils;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class AppUpdateUtil implements HttpManager {
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String,String> params, @NonNull final Callback callBack) {

        // Params are added to the URL query; both outcomes are forwarded straight to the update
        // library's callback.
        OkHttpUtils.get()
                .url(url)
                .headers(getHeader())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callBack.onError(validateError(e,response));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callBack.onResponse(response);
                    }
                });
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String,String> params, @NonNull final Callback callBack) {
        // Same flow as asyncGet, but params are sent as form fields of the POST body.
        OkHttpUtils.post()
                .headers(getHeader())
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callBack.onError(validateError(e,response));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callBack.onResponse(response);
                    }
                });
    }

    /**
     * Header values are the stored token, a fixed mobileType of 2, the device model, the Android
     * release and the IMEI from BaseUtil.
     */
    private Map<String,String> getHeader(){
        Map<String,String> map = new HashMap<>();
        map.put("token", BaseApplication.getSPUtils().getString("token"));
        map.put("mobileType", "2");
        map.put("mobileName", Build.MODEL);
        map.put("mobileVersion", Build.VERSION.RELEASE);
        map.put("mobileNo", BaseUtil.getIMEI());
        // The version is read for a fixed package name; if that package is not found, the
        // appVersion header is left out and the request still goes ahead.
        try {
            map.put("appVersion", BaseApplication.getInstance().getPackageManager().getPackageInfo("com.alronix.future", 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return map;
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final FileCallback callback) {
        // FileCallBack writes the body into directory path under fileName; unlike the other
        // requests, no params are added.
        OkHttpUtils.get()
                .url(url)
                .headers(getHeader())
                .build()
                .execute(new FileCallBack(path, fileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // The base class runs first, then progress and total are passed on
                        // unchanged.
                        super.inProgress(progress, total, id);
                        callback.onProgress(progress,total);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callback.onError(validateError(e,response));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        callback.onResponse(response);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Tells the update callback that the request is about to start, before any
                        // progress is reported.
                        callback.onBefore();
                    }
                });
    }
}
