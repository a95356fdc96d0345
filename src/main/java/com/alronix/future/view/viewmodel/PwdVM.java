/*
 * Changes the account password: the old and new passwords are each hashed with
 * MD5Utils.getMD5String before they reach ModifyDataSource, and the server's Boolean answer is
 * published on pwdModify.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.datasource.remote.ModifyDataSource;
import com.tencent.qcloud.uikit.common.utils.MD5Utils;

public class PwdVM extends BaseViewModel {

    public MutableLiveData<Boolean> pwdModify = new MutableLiveData<>();


    private ModifyDataSource mDataSource = new ModifyDataSource(this);

    public PwdVM(@NonNull Application application) {
        super(application);
    }

    public void modifyPwd(String oldPwd, String newPwd){
        // Hashing happens here, so callers pass the raw text the user typed. Only success replies
        // are published.
        mDataSource.modifyPwd(MD5Utils.getMD5String(oldPwd), MD5Utils.getMD5String(newPwd), new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                pwdModify.setValue(result);
            }
        });
    }

    public MutableLiveData<Boolean> getPwdModify() {
        return pwdModify;
    }
}
