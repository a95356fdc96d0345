package com.alronix.future.libdata.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * Creates an RxPermissions for the calling activity on each request.
 */
public class PermissionUtil {

    /**
     * The context has to be a FragmentActivity, or the cast fails; each call uses the given
     * activity.
     */
    public static Observable<Boolean> requestPermisson(Context mContext, String permisson) {
        return new RxPermissions((FragmentActivity) mContext).request(permisson);
    }
}
