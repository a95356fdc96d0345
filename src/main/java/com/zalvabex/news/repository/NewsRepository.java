/*
 * Loads pages of the news feed and holds the request path shared with ads. url builds an address
 * from the news.host system property. get sends an asynchronous GET, unwraps the {code, msg, data}
 * envelope with Gson and posts the result or failure to the main thread. requestNews adds the
 * paging parameters, and when the page is not empty it records the page's first and last keys in
 * NetPageIndex before handing the page to its caller.
 */
package com.zalvabex.news.repository;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalvabex.news.bean.NetPageIndex;
import com.zalvabex.news.bean.News;
import com.zalvabex.news.callback.NetCallback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 新闻流: 从新闻服务(系统属性 news.host)取一页, 并把这一页的首尾 key 记进 NetPageIndex.
 * 服务的回答是 {"code": "0", "msg": ..., "data": ...}, code 不是 "0" 即失败
 */
public class NewsRepository {
    /**
     * One client, visible within the package, serves every news and ads request, so connections
     * and threads are reused across calls.
     */
    static final OkHttpClient client = new OkHttpClient();
    /**
     * Every callback is posted through this main-looper handler, so receivers can touch views
     * directly.
     */
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void requestNews(Context context, boolean firstRefresh, boolean loadMore, String pageSize, String startKey,
                                   String newKey, NetCallback<ArrayList<News>> callback) {
        HttpUrl url = url("news/list");
        if (url == null) {
            callback.onFailure("-1", "no news host");
            return;
        }
        // first and loadMore are sent as "1" or "0". size, startKey and newKey are passed through
        // exactly as the caller gave them.
        url = url.newBuilder().addQueryParameter("first", firstRefresh ? "1" : "0").addQueryParameter("loadMore", loadMore ? "1" : "0")
                .addQueryParameter("size", pageSize).addQueryParameter("startKey", startKey).addQueryParameter("newKey", newKey).build();
        get(url, new TypeToken<ArrayList<News>>() {
        }.getType(), new NetCallback<ArrayList<News>>() {
            @Override
            public void onSuccess(ArrayList<News> result) {
                // No data is passed on as an empty page, which the view shows as nothing new.
                if (result == null) {
                    result = new ArrayList<>();
                }
                if (!result.isEmpty()) {
                    // The last row's key goes first, then the first row's key. Example: a page
                    // with keys k1..k10 passes k10, then k1. An empty page leaves NetPageIndex
                    // unchanged.
                    NetPageIndex.getInstance().onPage(firstRefresh, loadMore, result.get(result.size() - 1).getKey(), result.get(0).getKey());
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /** The service's address of path; null when no news service is set. */
    static HttpUrl url(String path) {
        String host = System.getProperty("news.host", "");
        return host.isEmpty() ? null : HttpUrl.parse(host + path);
    }

    /** GETs url and hands the answer's data (as type) or its failure to callback on the main thread. */
    static <T> void get(HttpUrl url, Type type, NetCallback<T> callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is reported with code "-1" and the exception's message; a
                // missing message becomes the text "null".
                main.post(() -> callback.onFailure("-1", String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Any bad answer throws a RuntimeException that is caught below: a body that
                    // is not JSON, an empty body, no "code" field, or data of the wrong shape.
                    JsonObject body = new Gson().fromJson(response.body().string(), JsonObject.class);
                    String code = body.get("code").getAsString();
                    if (!"0".equals(code)) {
                        // msg is optional; when it is absent or JSON null, the message is an empty
                        // string.
                        String msg = body.has("msg") && !body.get("msg").isJsonNull() ? body.get("msg").getAsString() : "";
                        main.post(() -> callback.onFailure(code, msg));
                    } else {
                        // data is parsed only when code is "0". A missing data field gives null,
                        // which requestNews turns into an empty page.
                        T data = new Gson().fromJson(body.get("data"), type);
                        main.post(() -> callback.onSuccess(data));
                    }
                } catch (RuntimeException e) {
                    // Parse failures report the HTTP status as the code. Example: a 500 reply with
                    // an HTML body fails here with code "500".
                    main.post(() -> callback.onFailure(String.valueOf(response.code()), String.valueOf(e.getMessage())));
                }
            }
        });
    }
}
