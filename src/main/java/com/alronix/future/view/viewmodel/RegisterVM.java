/*
 * Handles sign-up: registration from a RegisterParam with the channel attached, email
 * registration, form and username checks, and sending codes. Successful registrations store the
 * login data in shared preferences through renerLoginInfo before the view is notified. Register
 * errors reach mRegistError as a message, while form-check and mobile-code failures reach
 * mRegistFailLive as the ApiException. checkRegistForm and checkUsername both write
 * RegistCheckLive, so an observer cannot tell which check answered.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.FutureApplication;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.PackageUtil;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.datasource.remote.UserRegisDataSource;
import com.alronix.future.libdata.param.RegistForm;
import com.alronix.future.libdata.param.RegisterParam;
import com.alronix.future.libdata.vo.RegisterVO;

public class RegisterVM extends BaseViewModel{

    MutableLiveData<RegisterVO> mLiveData = new MutableLiveData<>();

    MutableLiveData<RegisterVO> mMailLiveData = new MutableLiveData<>();

    UserRegisDataSource mDataSource = new UserRegisDataSource(this);

    /**
     * Shared by checkRegistForm and checkUsername, so its last value belongs to whichever reply
     * arrived last.
     */
    MutableLiveData<Boolean> RegistCheckLive = new MutableLiveData<>();

    MutableLiveData<String> mRegistError = new MutableLiveData<>();

    MutableLiveData<ApiException> mRegistFailLive = new MutableLiveData<>();

    /**
     * Holds the Boolean reply of sendRegisterMobileCode.
     */
    MutableLiveData<Boolean> codeLive = new MutableLiveData<>();

    public RegisterVM(@NonNull Application application) {
        super(application);
    }

    public void registUser(RegisterParam param){
        // The channel is read from package metadata on every call and overwrites any value the
        // caller set.
        param.setChannel(PackageUtil.getChannelByMeta());
        mDataSource.register(param, new RequestMultiplyCallBack<RegisterVO>() {
            @Override
            public void onSuccess(RegisterVO result) {
                // Login data is stored before mLiveData fires, so observers can read the token and
                // user_id at once.
                renerLoginInfo(result);
                mLiveData.setValue(result);
            }

            @Override
            public void onFail(ApiException e) {
                mRegistError.setValue(e.getMsg());
            }
        });
    }

    /**
     * Writes the fields read later from preferences; the numeric user id is stored as a string
     * under "user_id".
     */
    private void renerLoginInfo(RegisterVO result) {
        FutureApplication.getSpUtils().put("imsign", result.getImSign());
        FutureApplication.getSpUtils().put("token", result.getToken());
        FutureApplication.getSpUtils().put("user_id", String.valueOf(result.getUserId()));
        FutureApplication.getSpUtils().put("bind_type",result.getBindingType());
    }
    public void checkRegistForm(RegistForm form){
        mDataSource.verfiyRegistFrom(form, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                RegistCheckLive.setValue(result);
            }

            @Override
            public void onFail(ApiException e) {
                mRegistFailLive.setValue(e);
            }
        });
    }

    public void checkUsername(String id){
        // Any success counts as a pass, so the reply body is ignored and true is published. There
        // is no onFail override.
        mDataSource.verifyId(id, new RequestCallBack<Object>() {
            @Override
            public void onSuccess(Object result) {
                RegistCheckLive.setValue(true);
            }
        });
    }

    public MutableLiveData<String> getRegistError() {
        return mRegistError;
    }

    public void registEmial(RegisterParam param){
        // Only success is handled here. A failed email registration publishes nothing.
        mDataSource.emailRegister(param, new RequestCallBack<RegisterVO>() {
            @Override
            public void onSuccess(RegisterVO result) {
                renerLoginInfo(result);
                mMailLiveData.setValue(result);
            }
        });
    }

    public MutableLiveData<ApiException> getRegistFailLive() {
        return mRegistFailLive;
    }

    public MutableLiveData<Boolean> getRegistCheckLive() {
        return RegistCheckLive;
    }

    public void sendEmialVerify(String email){
        // The null callback means nothing is published for this request.
        mDataSource.sendRegisterEmailCode(email, null);
    }

    public MutableLiveData<RegisterVO> getMailLiveData() {
        return mMailLiveData;
    }

    public LiveData<RegisterVO> getLiveData() {
        return mLiveData;
    }

    public MutableLiveData<Boolean> getCodeLive() {
        return codeLive;
    }

    public void sendRegisterMobileCode(String id, String code){
        mDataSource.sendRegisterMobileCode(id, code, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // A false reply shows a short toast and is still published to codeLive.
                if (!result){
                    UIUtils.toastShortMessage("未知错误");
                }
                codeLive.setValue(result);
            }

            @Override
            public void onFail(ApiException e) {
                mRegistFailLive.setValue(e);
            }
        });
    }
}
