/*
 * Rewrites each outgoing request. The path after its first six characters is AES-encrypted with a
 * timestamp-derived key and followed by a signature, and device, time, nonce and signature headers
 * are attached. If any step throws, the original request is sent untouched.
 */
package com.alronix.future.libcommon.net;

import android.os.Build;
import android.text.TextUtils;

import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.utils.AES;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.DeviceIdUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        Request request = chain.request();
        HttpUrl oldUrl;
        String newUrl = "";
        try {
            oldUrl = request.url();
            // Drops the first six characters of the encoded path, so "/abcde/user" gives "/user".
            // A shorter path throws, and the request falls back to the original.
            String urlParam = oldUrl.encodedPath().substring(6);

            //获取时间戳
            String timeStamp = BaseUtil.getTimestamp();
            //获取设备id
            String deviceId = DeviceIdUtil.getDeviceId(BaseApplication.getInstance());
            //获取随机数
            String once = BaseUtil.getOnce();
            //获取sign: 设备id+时间戳+token
            String sign = BaseUtil.getSign(deviceId + timeStamp + (!TextUtils.isEmpty(BaseApplication.getSPUtils().getString("token")) ? BaseApplication.getSPUtils().getString("token") : ""));
            //开始替换url
            String aesKey = timeStamp + "000";
            // The shared AES instance is keyed before encrypting, so these two calls must run in
            // this order.
            AES.getInstance().setParame(aesKey);
            String encrypted = AES.getInstance().encrypt(urlParam.getBytes("UTF8"));
            urlParam = encrypted + sign;
            // String.replace swaps every occurrence of the original path tail anywhere in the full
            // URL string, query included.
            newUrl = oldUrl.url().toString().replace(oldUrl.encodedPath().substring(6), urlParam);

            // 获取token，并添加
            if (!TextUtils.isEmpty(BaseApplication.getSPUtils().getString("token"))) {
                // The token header is only added when a stored token exists; the first signature
                // likewise uses an empty string otherwise.
                builder.addHeader("token", BaseApplication.getSPUtils().getString("token"));
            }

            //添加mobileType
            builder.addHeader("mobileType", "2");
            //添加mobileName
            builder.addHeader("mobileName", Build.MODEL);
            //添加mobileVersion
            builder.addHeader("mobileVersion", Build.VERSION.RELEASE);

            //获取sign: 设备id+时间戳+随机数
            String body_sign = BaseUtil.getSign(deviceId + timeStamp + once);
            builder.addHeader("mobileNo", deviceId);
            builder.addHeader("time", timeStamp);
            builder.addHeader("once", once);
            builder.addHeader("sign", body_sign);
            builder.addHeader("appVersion", "1.6.3");
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing newUrl sends the original request, which drops all headers added to
            // builder.
            newUrl = "";
        }

        if (TextUtils.isEmpty(newUrl)) {
            return chain.proceed(request);
        }
        return chain.proceed(builder.url(newUrl).build());
    }
}
