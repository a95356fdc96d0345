/*
 * Wraps IUserModifyRep calls in LiveData for the UI: gender, birthday and face URL changes each
 * return a fresh MutableLiveData per call, while nickname and signature changes publish into two
 * shared fields read through getters. Nickname and signature results of true are also saved
 * through BaseApplication.getSPUtils(). Every onFail is empty, so observers only hear from
 * onSuccess.
 */
package com.alronix.future.libdata.irep;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.base.BaseRepo;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;

public class UserModifyRepo  extends BaseRepo<IUserModifyRep> {

    /**
     * Shared across calls: every modifyNikName result lands here, so observers of
     * getNickModifyLive see the latest outcome.
     */
    MutableLiveData<Boolean> nickModify =new MutableLiveData<>();

    /**
     * Counterpart of nickModify, filled by modifySign.
     */
    MutableLiveData<Boolean> signModify =new MutableLiveData<>();
    public UserModifyRepo(IUserModifyRep remote) {
        super(remote);
    }


    public MutableLiveData<Boolean> modifyGender(int gender){
        // A new holder per call, so each caller observes only its own request; onFail leaves it
        // without a value.
        MutableLiveData loginResultMutableLiveData = new MutableLiveData();
        remoteDataSource.modifyGender(gender, new RequestMultiplyCallBack<Boolean>(){
            @Override
            public void onSuccess(Boolean loginResult) {
                // setValue is only allowed on the main thread, so this callback has to run there.
                loginResultMutableLiveData.setValue(loginResult);
            }

            @Override
            public void onFail(ApiException ex) {

            }
        });
        return loginResultMutableLiveData;
    }

    public void modifyNikName(String nickName){
        remoteDataSource.modifyNickName(nickName, new RequestCallBack<Boolean>() {

            @Override
            public void onSuccess(Boolean loginResult) {
                nickModify.setValue(loginResult);
                // The Boolean is unboxed here, so onSuccess needs a non-null result; only true
                // stores the new nickname under nick_name.
                if (loginResult)BaseApplication.getSPUtils().put("nick_name",nickName);
            }
        });


    }
    public MutableLiveData<Boolean> modifyBirth(String birth){
        MutableLiveData loginResultMutableLiveData = new MutableLiveData();
        remoteDataSource.modifyBirthDay(birth, new RequestMultiplyCallBack<Boolean>(){
            @Override
            public void onSuccess(Boolean loginResult) {
                loginResultMutableLiveData.setValue(loginResult);
            }

            @Override
            public void onFail(ApiException ex) {

            }
        });
        return loginResultMutableLiveData;
    }
    public void modifySign(String sign){
        remoteDataSource.modifySingature(sign, new RequestMultiplyCallBack<Boolean>(){
            @Override
            public void onSuccess(Boolean loginResult) {
                signModify.setValue(loginResult);
                // Same pattern as the nickname: a true result caches the signature under sign.
                if (loginResult)BaseApplication.getSPUtils().put("sign",sign);

            }

            @Override
            public void onFail(ApiException ex) {

            }
        });

    }
    public MutableLiveData<Boolean> modifyFaceUrl(String faceUrl){
        MutableLiveData mofifyLive=new MutableLiveData();
        remoteDataSource.modifyFaceUrl(faceUrl, new RequestMultiplyCallBack<Boolean>() {

            @Override
            public void onSuccess(Boolean loginResult) {
                mofifyLive.setValue(loginResult);
            }

            @Override
            public void onFail(ApiException ex) {

            }
        });

        return mofifyLive;
    }
    public MutableLiveData<Boolean> getNickModifyLive (){
        return nickModify;
    }
    /**
     * Exposed as LiveData, unlike getNickModifyLive, so callers of this getter cannot set the
     * value through it.
     */
    public LiveData<Boolean> getSignModifyLive (){
        return signModify;
    }
}
