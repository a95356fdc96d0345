package com.alronix.future.libdata.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * Lazily creates a single RxPermissions and keeps it for the whole process.
 */
public class PermissionUtil {

    private static RxPermissions rxPermissions;

    /**
     * The context has to be a FragmentActivity, or the cast fails on the first call; later calls
     * reuse the first activity's instance.
     */
    public static Observable<Boolean> requestPermisson(Context mContext, String permisson) {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions((FragmentActivity) mContext);
        }
        return rxPermissions.request(permisson);
    }
}
