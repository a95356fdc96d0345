/*
 * Backs the verification screen with two actions: a user sign-in request, and phone binding with a
 * verification code. Each data source is created with this view model the first time it is needed.
 * The sign-in and binding results are posted to their own LiveData for the screen to observe.
 * Sending the code passes no callback, so its outcome is not reported back here.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.datasource.remote.CertifyRMDataSource;
import com.alronix.future.libdata.datasource.remote.LoginDataSource;

/**
 * 描述: 验证界面viewModel
 */
public class CertifyVM extends BaseViewModel {

    // 用户签到
    CertifyRMDataSource mCertifyRMDataSource;
    MutableLiveData<Boolean> userSignLive = new MutableLiveData<>();

    // 绑定手机号
    LoginDataSource mLoginDataSource;
    MutableLiveData<Boolean> mobileBindLive = new MutableLiveData<>();

    public CertifyVM(@NonNull Application application) {
        super(application);

    }

    public void sign() {
        if (mCertifyRMDataSource == null) {
            // Created lazily and reused by later sign() calls.
            mCertifyRMDataSource = new CertifyRMDataSource(this);
        }
        mCertifyRMDataSource.sing(new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                // setValue is only allowed on the main thread, so this callback has to be
                // delivered there.
                userSignLive.setValue(success);
            }
        });
    }

    public void sendBindMobileCode(String phone) {
        if (mLoginDataSource == null)
            mLoginDataSource = new LoginDataSource(this);
        // The country code is fixed to "+86".
        mLoginDataSource.sendBindingMobileCode(phone, "+86", null);
    }

    public void bindPhone(String mobile, String code) {
        if (mLoginDataSource == null)
            mLoginDataSource = new LoginDataSource(this);
        mLoginDataSource.bindPhone(mobile, code, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                mobileBindLive.setValue(success);
            }
        });
    }

    /**
     * The mutable LiveData is returned, so callers can also set values on it.
     */
    public MutableLiveData<Boolean> getUserSignLive() {
        return userSignLive;
    }

    public MutableLiveData<Boolean> getMobileBindLive() {
        return mobileBindLive;
    }
}
