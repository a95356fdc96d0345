/*
 * Holds the profile-editing state for the current user and sends edits to the server. Nickname,
 * signature and gender go through UserModifyDataSource callbacks. On success the cached value in
 * SPUtils (and, for the nickname, ZegoDataCenter) is updated before the matching display LiveData
 * changes. Birthday and face edits go to UserModifyRepo, and each call replaces the field with the
 * LiveData the repo returns. So getBirthModify and getFaceModify must be called after modifyBitrh
 * or modifyFaceurl to observe that request's result.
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
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.datasource.remote.UserModifyDataSource;
import com.alronix.future.libdata.irep.UserModifyRepo;
import com.alronix.future.libdata.utils.ZegoDataCenter;

public class MyInfoVM extends BaseViewModel {

    public void setCurrentGender(int currentGender) {
        this.currentGender = currentGender;
    }

    public int getCurrentGender() {
        return currentGender;
    }

    MutableLiveData<String> mCurrentTitle = new MutableLiveData<>();

    public MutableLiveData<String> getCurrentTitle() {
        return mCurrentTitle;
    }

    public void setCurrentTitle(String title) {
        mCurrentTitle.setValue(title);
    }

    /**
     * Starts at -1 and changes only through setCurrentGender or a confirmed modifyGender.
     */
    private int currentGender = -1;

    /**
     * There are two separate UserModifyDataSource instances: the repo wraps one for birthday and
     * face edits, and the other is used directly for nickname, signature and gender.
     */
    private UserModifyRepo mUserModify = new UserModifyRepo(new UserModifyDataSource(this));

    private UserModifyDataSource mUserModifyDataSource = new UserModifyDataSource(this);

    private MutableLiveData<String> mNickName = new MutableLiveData<>();

    public void setNickName(String nick) {
        mNickName.setValue(nick);
    }

    public void setBirthDay(String birth) {
        mBirthDay.setValue(birth);
    }

    public void setSign(String sign) {
        mSing.setValue(sign);
    }

    private MutableLiveData<String> mSing = new MutableLiveData<>();

    private MutableLiveData<String> mBirthDay = new MutableLiveData<>();

    MutableLiveData<Boolean> nickModify = new MutableLiveData<>();

    MutableLiveData<Boolean> signModify = new MutableLiveData<>();

    private MutableLiveData<Boolean> birthModify = new MutableLiveData<>();

    private MutableLiveData<Boolean> faceModify;

    private MutableLiveData<Boolean> genderModify = new MutableLiveData<>();

    /**
     * On success genderModify gets the server result every time, while currentGender and
     * genderLive change only when that result is true. On failure only error code 135 reaches the
     * user, as a toast plus genderLive(-1); other errors post nothing here.
     */
    public void modifyGender(int gender){

        mUserModifyDataSource.modifyGender(gender, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean modifyResult) {
                genderModify.setValue(modifyResult);
                if (modifyResult){
                    currentGender = gender;
                    genderLive.setValue(gender);
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (e.getCode() == 135){
                    UIUtils.toastLongMessage(e.getMsg());
                    genderLive.setValue(-1);
                }
            }
        });
    }

    private MutableLiveData<Integer> genderLive ;

    /**
     * Nothing is posted when the server returns false. On true the new nick goes, in this order,
     * to SPUtils under nick_name, to ZegoDataCenter.ZEGO_USER, to nickModify and to the displayed
     * mNickName.
     */
    public void modifyNick(String nick){

        mUserModifyDataSource.modifyNickName(nick, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean nickModifyResult) {
                if (nickModifyResult) {
                    FutureApplication.getSpUtils().put("nick_name", nick);
                    ZegoDataCenter.ZEGO_USER.userName = nick;
                    nickModify.setValue(nickModifyResult);
                    setNickName(nick);

                }
            }
        });
    }

    /**
     * Follows the modifyNick pattern, caching the text under "sign" and then updating signModify
     * and mSing.
     */
    public void modifySign(String sign){
        mUserModifyDataSource.modifySingature(sign, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean signMidifyResult) {
                if (signMidifyResult) {
                    FutureApplication.getSpUtils().put("sign", sign);
                    signModify.setValue(signMidifyResult);
                    setSign(sign);
                }
            }
        });
    }

    /**
     * The returned LiveData takes the place of birthModify; observers attached before this call
     * stay on the previous instance.
     */
    public void modifyBitrh(String birth){

        birthModify = mUserModify.modifyBirth(birth);

    }

    public void modifyFaceurl(String faceurl){

        faceModify = mUserModify.modifyFaceUrl(faceurl);

    }



    /**
     * birthModify, faceModify and genderLive are created here so their getters never return null
     * before any edit is made.
     */
    public MyInfoVM(@NonNull Application application) {
        super(application);
        birthModify = new MutableLiveData<>();
        faceModify = new MutableLiveData<>();
        genderLive = new MutableLiveData<>();
    }

    public MutableLiveData<Integer> getGenderLive() {
        return genderLive;
    }

    public MutableLiveData<Boolean> getFaceModify() {
        return faceModify;
    }

    public LiveData<String> getNickName() {
        return mNickName;
    }

    public LiveData<String> getSing() {
        return mSing;
    }

    public LiveData<String> getBirthDay() {
        return mBirthDay;
    }

    public LiveData<Boolean> getGenderModify() {
        return genderModify;
    }

    public MutableLiveData<Boolean> getNickModify() {
        return nickModify;
    }

    public LiveData<Boolean> getBirthModify() {
        return birthModify;
    }

    public LiveData<Boolean> getSignatureModify() {
        return signModify;
    }


}
