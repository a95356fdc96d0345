/*
 * Keeps a single shared holder for a vendor push token and a login flag. The two are set
 * separately, and setPushTokenToTIM does anything only once both are present.
 */
package com.alronix.future.thirdpush;

import android.text.TextUtils;

import com.alronix.future.libdata.utils.Constants;
import com.tencent.imsdk.log.QLog;
import com.tencent.imsdk.utils.IMFunc;

/**
 * 厂商推送的 token: 取得 token 并且已登录 IM 后交给 IM 的离线推送
 */
public class ThirdPushTokenMgr {
    private static final String TAG = "ThirdPushTokenMgr";
    private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();
    private String mThirdPushToken;
    private boolean mIsLogin;

    public static ThirdPushTokenMgr getInstance() {
        return INSTANCE;
    }

    public void setThirdPushToken(String token) {
        mThirdPushToken = token;
    }

    public void setIsLogin(boolean isLogin) {
        mIsLogin = isLogin;
    }

    public void setPushTokenToTIM() {
        // Needs both a login and a non-empty token, so it has to be called again after whichever
        // of the two arrives last.
        if (!mIsLogin || TextUtils.isEmpty(mThirdPushToken)) {
            QLog.i(TAG, "setPushTokenToTIM: not logged in or no token");
            return;
        }
        // 按厂商取离线推送的证书 id; IM 的替身不做离线推送, 只记下
        long businessId = IMFunc.isBrandHuawei() ? Constants.HW_PUSH_BUZID
                : IMFunc.isBrandVivo() ? Constants.VIVO_PUSH_BUZID : 0;
        // Huawei and vivo devices get their own business id constants and any other brand gets 0.
        // Here the id and the token are only logged.
        QLog.i(TAG, "setPushTokenToTIM: businessId " + businessId + " token " + mThirdPushToken);
    }
}
