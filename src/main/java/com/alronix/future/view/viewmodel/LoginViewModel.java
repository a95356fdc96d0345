/*
 * Runs the app's sign-in flows (third-party, account and password, phone verification code) plus
 * password reset, phone binding and code requests, turning each network callback into a LiveData
 * event. A successful server login stores the token, IM signature, user id and binding type in
 * SPUtils, then calls loginIM to sign in to the Tencent IM SDK. The isThird flag decides what
 * follows. When false, the chain ends by posting mLoginIM. When true, it goes on through
 * joinGlobalChat, three group joins in sequence and getUserInfo, and ends with mLoginResult.
 * Errors go to logingError, phoneLoginError or mLoginResult, depending on the entry point.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.apkfuns.logutils.LogUtils;
import com.alronix.future.FutureApplication;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.PackageUtil;
import com.alronix.future.libcommon.utils.SPUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.datasource.remote.HomeUserDataSource;
import com.alronix.future.libdata.datasource.remote.LoginDataSource;
import com.alronix.future.libdata.datasource.remote.PhoneLoginResult;
import com.alronix.future.libdata.datasource.remote.UserRegisDataSource;
import com.alronix.future.libdata.entity.LoginResult;
import com.alronix.future.libdata.param.PwdResetParam;
import com.alronix.future.libdata.param.VerifyCodeLoginParam;
import com.alronix.future.libdata.vo.LoginVo;
import com.alronix.future.libdata.vo.ThirdPartVO;
import com.alronix.future.libdata.vo.UserBaseInfoVo;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.uikit.common.utils.MD5Utils;

import java.util.ArrayList;
import java.util.List;

public class LoginViewModel extends BaseViewModel {

    /**
     * Plain flags that the view reads and writes through the accessors; no method in this class
     * checks them.
     */
    private boolean isFirstPhoneLoginObserve = true;

    public boolean isFirstPhoneLoginObserve() {
        return isFirstPhoneLoginObserve;
    }

    public void setFirstPhoneLoginObserve(boolean firstPhoneLoginObserve) {
        isFirstPhoneLoginObserve = firstPhoneLoginObserve;
    }

    private boolean isFirstSelectAccoutObserve = true;

    public boolean isFirstSelectAccoutObserve() {
        return isFirstSelectAccoutObserve;
    }

    public void setFirstSelectAccoutObserve(boolean firstSelectAccoutObserve) {
        isFirstSelectAccoutObserve = firstSelectAccoutObserve;
    }
    private LoginDataSource mLoginDataSource = new LoginDataSource(this);
    private MutableLiveData<Boolean> mLoginIM = new MutableLiveData<>();
    private MutableLiveData<Boolean> mPwdModifyLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> mBindLive = new MutableLiveData<>();
    private UserRegisDataSource mRegisDataSource;
    private MutableLiveData<List<Boolean>> mIMhandles = new MutableLiveData<>();
    List<Boolean> mJoinResult = new ArrayList<>();
    private MutableLiveData<String> logingError = new MutableLiveData<>();
    private MutableLiveData<Boolean> verifyCodeLive = new MutableLiveData<>();
    private MutableLiveData<ApiException> phoneLoginError = new MutableLiveData<>();
    private MutableLiveData<List<PhoneLoginResult>> phoneLoginSuccessLive = new MutableLiveData<>();
    /**
     * Receives the account list from loginBefore whatever its size, before the single-account case
     * goes on to loging.
     */
    private MutableLiveData<List<PhoneLoginResult>> loginbeforeLive = new MutableLiveData<>();

    public MutableLiveData<List<PhoneLoginResult>> getLoginbeforeLive() {
        return loginbeforeLive;
    }

    public MutableLiveData<Boolean> getVerifyCodeLive() {
        return verifyCodeLive;
    }

    public MutableLiveData<List<PhoneLoginResult>> getPhoneLoginSuccessLive() {
        return phoneLoginSuccessLive;
    }

    public MutableLiveData<ApiException> getPhoneLoginError() {
        return phoneLoginError;
    }

    /**
     * Holds the type passed to thirdLogin so the asynchronous success callback can save it as
     * login_type.
     */
    private int loginType;
    private MutableLiveData<Boolean> mLoginResult = new MutableLiveData<>();

    HomeUserDataSource mUserHomeRepository = new HomeUserDataSource(this);

    SPUtils mSPUtils = FutureApplication.getSPUtils();


    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Stamps the build channel from package metadata onto thirdPartVO and logs in with the
     * third-party credentials. On success it records third_login and the session fields, taking
     * nick_name from thirdPartVO rather than from the server result. Failure only shows a toast
     * and posts no LiveData.
     */
    public void thirdLogin(int type, ThirdPartVO thirdPartVO){
        loginType = type;
        thirdPartVO.setChannel(PackageUtil.getChannelByMeta());
        mLoginDataSource.thirPartLogin(thirdPartVO, new RequestMultiplyCallBack<LoginResult>() {
            @Override
            public void onFail(ApiException e) {
                UIUtils.toastLongMessage(e.getMsg());
            }

            @Override
            public void onSuccess(LoginResult loginResult) {

                mSPUtils.put("third_login",true);
                mSPUtils.put("login_type",loginType);
                mSPUtils.put("token",loginResult.getToken());
                mSPUtils.put("imsign",loginResult.getImSign());
                mSPUtils.put("bind_type",loginResult.getBindingType());
                mSPUtils.put("user_id",String.valueOf(loginResult.getUserId()));
                mSPUtils.put("nick_name",thirdPartVO.getName());
                // isThird is true here, so the IM login goes on into the group joins and the
                // profile fetch.
                loginIM(String.valueOf(loginResult.getUserId()),loginResult.getImSign(),true);
            }
        });
    }

    /**
     * The IM identity is the server user id with the fixed "yihou_" prefix, so user id 42 logs in
     * as yihou_42. isThird picks the next step: false posts mLoginIM(true) at once, while true
     * runs joinGlobalChat and the final outcome arrives on mLoginResult. An IM failure always
     * posts mLoginIM(false) on either path, so mLoginResult observers get nothing in that case.
     */
    public void loginIM(String userId, String imsign, boolean isThird){
        if (BaseApplication.isDeubg()){
            Log.d("login im =","userId="+userId);
        }
        TIMManager.getInstance().login("yihou_"+userId, imsign, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d("状态码:"+i+"错误信息:"+s);
                mLoginIM.setValue(false);
            }

            @Override
            public void onSuccess() {
                if (isThird) {
                    joinGlobalChat();
                }else {
                    mLoginIM.setValue(true);
                }
            }
        });
    }

    private void joinGlobalChat() {

        // The three group joins are nested so that each one starts only after the previous one
        // succeeds. The first failure posts mLoginResult(false) and stops the chain, and
        // getUserInfo runs only after all three succeed.
        TIMGroupManager.getInstance().applyJoinGroup("@TGS#bEUZ44AGU", "", new TIMCallBack() {
            @Override
            public void onError(int errCode, String errMsg) {
                mLoginResult.setValue(false);
            }

            @Override
            public void onSuccess() {

                if (BaseApplication.isDeubg()){
                    Log.d("login im =","加入喇叭群成功");
                }

                TIMGroupManager.getInstance().applyJoinGroup("@TGS#bC5Z44AGR", "", new TIMCallBack() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        mLoginResult.setValue(false);
                    }

                    @Override
                    public void onSuccess() {

                        TIMGroupManager.getInstance().applyJoinGroup("@TGS#bUSAGCKGW", "", new TIMCallBack() {
                            @Override
                            public void onError(int errCode, String errMsg) {
                                mLoginResult.setValue(false);
                            }

                            @Override
                            public void onSuccess() {
                                getUserInfo();
                            }
                        });

                    }
                });

            }
        });


    }

    /**
     * Fetches the signed-in user's profile and caches it in SPUtils, overwriting the user_id and
     * nick_name stored earlier with the server's values. mLoginResult(true) is posted only after
     * every field is stored, so its observers read a complete cache.
     */
    private void getUserInfo() {

        mUserHomeRepository.getBaseinfo(new RequestMultiplyCallBack<UserBaseInfoVo>() {
            @Override
            public void onFail(ApiException e) {
                mLoginResult.setValue(false);
            }

            @Override
            public void onSuccess(UserBaseInfoVo homeBaseInfoVO) {
                mSPUtils.put("user_id",String.valueOf(homeBaseInfoVO.getId()));
                mSPUtils.put("faceUrl",homeBaseInfoVO.getFaceUrl());
                mSPUtils.put("room_id",homeBaseInfoVO.getChatRoomId());
                mSPUtils.put("nick_name",homeBaseInfoVO.getNickname());
                mSPUtils.put("member_id",homeBaseInfoVO.getMemberId());
                // Stored as a boolean: effect status 1 becomes true, and any other value becomes
                // false.
                mSPUtils.put("effects_on",homeBaseInfoVO.getEffectStatus() == 1);
                // Saved in string form; the amount must be non-null or toString throws before
                // mLoginResult is posted.
                mSPUtils.put("charge_remain",homeBaseInfoVO.getRechargeMoney().toString());
                mSPUtils.put("invitor_face",homeBaseInfoVO.getInviteUserFaceUrl());
                mSPUtils.put("group_grade",homeBaseInfoVO.getGroupType());
                mSPUtils.put("login_word",homeBaseInfoVO.isPasswordEmpty());
                mLoginResult.setValue(true);
            }
        });

    }

    public MutableLiveData<Boolean> getLoginResult() {
        return mLoginResult;
    }

    public MutableLiveData<List<Boolean>> getIMhandles() {
        return mIMhandles;
    }

    /**
     * Only onSuccess is overridden, so the server's Boolean goes to mPwdModifyLive and failures
     * get no handling in this class.
     */
    public void resetPwd(PwdResetParam pwdResetParam){

        mLoginDataSource.resetPassword(pwdResetParam, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean modifyResult) {
                mPwdModifyLive.setValue(modifyResult);
            }
        });

    }

    public MutableLiveData<Boolean> getPwdModifyLive() {
        return mPwdModifyLive;
    }

    /**
     * Fire-and-forget request with a null callback, so neither success nor failure reaches any
     * LiveData here; sendBindMobileCode and sendForgotPasswordMailCode work the same way.
     */
    public void sendForgotPasswordMobileCode(String phone,String iso){
        mLoginDataSource.sendForgotPasswordMobileCode(phone, iso, null);
    }

    public void sendBindMobileCode(String phone,String iso){

        mLoginDataSource.sendBindingMobileCode(phone, iso, null);

    }

    public void bindPhone(String phone,String code){
        mLoginDataSource.bindPhone(phone, code, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean bindResult) {
                mBindLive.setValue(bindResult);
            }
        });
    }

    public MutableLiveData<Boolean> getBindLive() {
        return mBindLive;
    }

    /**
     * The UserRegisDataSource is created on first use and reused after that.
     */
    public void sendForgotPasswordMailCode(String email){
        if (mRegisDataSource == null){
            mRegisDataSource = new UserRegisDataSource(this);
        }
        mRegisDataSource.sendForgotPasswordEmailCode(email, null);
    }

    public MutableLiveData<Boolean> getLoginIM() {
        return mLoginIM;
    }

    /**
     * The password is MD5-hashed before this pre-login lookup, which returns the accounts that
     * match the input. Every result list is posted to loginbeforeLive. Only when exactly one
     * account matches does it log in automatically with that entry's member id; zero or several
     * matches stop here.
     */
    public void loginBefore(String acount,String pwd){

        String md5Pwd = MD5Utils.getMD5String(pwd);
        mLoginDataSource.loginbefore(acount, md5Pwd, new RequestMultiplyCallBack<List<PhoneLoginResult>>() {
            @Override
            public void onFail(ApiException e) {
                logingError.setValue(e.getMsg());
            }

            @Override
            public void onSuccess(List<PhoneLoginResult> phoneLoginResults) {
                loginbeforeLive.setValue(phoneLoginResults);
                if (phoneLoginResults.size() == 1){
                    PhoneLoginResult loginResult = phoneLoginResults.get(0);
                    // Passes the raw pwd because loging hashes it itself; passing md5Pwd would
                    // hash it twice. isPhone is true, so the IM step takes the group-join path.
                    loging(loginResult.getMemberId(),pwd,true);
                }
            }
        });
    }

    /**
     * Logs in with the account and the MD5 of pwd, stores the session fields, then passes isPhone
     * to loginIM as its isThird flag. True leads to mLoginResult and false leads to mLoginIM.
     * Errors post the message text to logingError.
     */
    public void loging(String acount,String pwd,boolean isPhone){

        LoginVo loginVo = new LoginVo(acount, MD5Utils.getMD5String(pwd));

        mLoginDataSource.Login(loginVo, new RequestMultiplyCallBack<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                FutureApplication.getSpUtils().put("token",loginResult.getToken());
                FutureApplication.getSpUtils().put("imsign",loginResult.getImSign());
                FutureApplication.getSpUtils().put("user_id",String.valueOf(loginResult.getUserId()));
                FutureApplication.getSpUtils().put("bind_type",loginResult.getBindingType());
                loginIM(String.valueOf(loginResult.getUserId()),loginResult.getImSign(),isPhone);
            }

            @Override
            public void onFail(ApiException e) {
                logingError.setValue(e.getMsg());
            }
        });
    }

    public MutableLiveData<String> getLogingError() {
        return logingError;
    }

    /**
     * Verification-code login. As in loginBefore, every result list is posted. A single match is
     * treated as already logged in: its token and IM signature are stored straight from the
     * result, with no second server login. Failures post the whole ApiException to
     * phoneLoginError.
     */
    public void noteLogin(String phone,String verifyCode,String countryCode,String channel){
        VerifyCodeLoginParam param = new VerifyCodeLoginParam(phone, verifyCode, countryCode, channel);
        mLoginDataSource.noteLogin(param, new RequestMultiplyCallBack<List<PhoneLoginResult>>() {
            @Override
            public void onSuccess(List<PhoneLoginResult> phoneLoginResults) {
                phoneLoginSuccessLive.setValue(phoneLoginResults);
                if (phoneLoginResults.size() == 1){
                    PhoneLoginResult loginResult = phoneLoginResults.get(0);
                    FutureApplication.getSpUtils().put("token",loginResult.getToken());
                    FutureApplication.getSpUtils().put("imsign",loginResult.getImSign());
                    FutureApplication.getSpUtils().put("user_id",String.valueOf(loginResult.getUserId()));
                    FutureApplication.getSpUtils().put("bind_type",loginResult.getBindingType());
                    loginIM(String.valueOf(loginResult.getUserId()),loginResult.getImSign(),true);
                }
            }

            @Override
            public void onFail(ApiException e) {
                phoneLoginError.setValue(e);
            }
        });
    }

    /**
     * Shares phoneLoginError with noteLogin, so that LiveData alone does not show which request
     * failed.
     */
    public void loadPhoneVerifyCode(String phone,String type){
        mLoginDataSource.loadPhoneVerifyCode(phone, type, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onFail(ApiException e) {
                phoneLoginError.setValue(e);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                verifyCodeLive.setValue(aBoolean);
            }
        });
    }
    
    /**
     * Reports the build channel from package metadata with a null callback, so the outcome is
     * ignored.
     */
    public void install(){
        mLoginDataSource.install(PackageUtil.getChannelByMeta(), null);
    }
}
