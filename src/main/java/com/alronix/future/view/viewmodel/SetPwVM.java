/*
 * Drives a password reset over phone verification: loadPhoneVerifyCode asks the server to send an
 * SMS code, checkVerifyCode validates the entered code, and changePw submits the new password as
 * an MD5 hash. Every request goes through one SetPwDataSource built with this view model. Each
 * callback posts to its own LiveData so the screen can observe each step separately. The first two
 * steps share failLive, so an observer of it cannot tell which request failed.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.FutureApplication;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libdata.datasource.remote.SetPwDataSource;
import com.tencent.qcloud.uikit.common.utils.MD5Utils;

public class SetPwVM extends BaseViewModel {

    private SetPwDataSource mSetPwDataSource=new SetPwDataSource(this);
    private MutableLiveData<Boolean> mVerifyCodeLive=new MutableLiveData<>();
    private MutableLiveData<ApiException> failLive=new MutableLiveData<>();
    /**
     * Holds the server's verdict on the entered code; a failed request goes to failLive instead.
     */
    private MutableLiveData<Boolean> checkVerifyLive=new MutableLiveData<>();

private MutableLiveData<Boolean> changePwLive=new MutableLiveData<>();


    public MutableLiveData<ApiException> getFailLive() {
        return failLive;
    }

    public MutableLiveData<Boolean> getmVerifyCodeLive() {
        return mVerifyCodeLive;
    }

    public MutableLiveData<Boolean> getCheckVerifyLive() {
        return checkVerifyLive;
    }

    public MutableLiveData<Boolean> getChangePwLive() {
        return changePwLive;
    }

    public SetPwVM(@NonNull Application application) {
        super(application);
    }
    /**
     * 获取短信验证码
     */
    public void loadPhoneVerifyCode(String phone, String countryCode){
        mSetPwDataSource.loadPhoneVerifyCode(phone, countryCode, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onFail(ApiException error) {
                failLive.setValue(error);
            }

            @Override
            public void onSuccess(Boolean is) {
                mVerifyCodeLive.setValue(is);
            }
        });
    }

    public void checkVerifyCode(String phone, String countryCode,String code){
        mSetPwDataSource.checkVerifyCode(phone, countryCode,code,new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onFail(ApiException error) {
                failLive.setValue(error);
            }

            @Override
            public void onSuccess(Boolean is) {
                checkVerifyLive.setValue(is);
            }
        });
    }

    public void changePw(String pw,String validToken, String countryCode,String code){
        // Only the MD5 digest of pw is passed on, so the plain password never reaches the data
        // source call.
        String md5Result= MD5Utils.getMD5String(pw);
        mSetPwDataSource.changePw(md5Result,validToken, countryCode,code,new RequestCallBack<Boolean>() {


            @Override
            public void onSuccess(Boolean is) {
                // A true result clears the login_word preference before changePwLive is set, so
                // observers reacting to it already read false.
                if(is) {
                    FutureApplication.getSpUtils().put("login_word",false);
                }
                changePwLive.setValue(is);
            }
        });
    }
}
