/*
 * UI actions a view model can request; BaseViewModel implements each one by posting an event or
 * exception to LiveData.
 */
package com.alronix.future.libcommon.base;

import com.alronix.future.libcommon.net.ApiException;

/*base lifecycle oberver interface*/
public interface IBaseViewMode {
    void showLoading(String msg);

    void showLoading();

    void dismissLoading();

    void showToast(String msg);

    void pop();

    void onTokenExpire();

    void onApiException(ApiException apiException);
}
