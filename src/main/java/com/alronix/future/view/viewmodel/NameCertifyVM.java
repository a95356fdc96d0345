/*
 * Submits a name and ID-card number for real-name certification and publishes the server's Boolean
 * answer through mCertifyReuslt. A true answer is also saved as "is_certify" in the app's shared
 * preferences, so the pass outlives this ViewModel. A false answer leaves any flag already stored
 * there untouched.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.FutureApplication;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.datasource.remote.CertifyRMDataSource;

public class NameCertifyVM extends BaseViewModel {
    private CertifyRMDataSource mCertifyRMDataSource = new CertifyRMDataSource(this);

    private MutableLiveData<Boolean> mCertifyReuslt = new MutableLiveData<>();


    public NameCertifyVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Only the success reply is handled, because no onFail is overridden, so a failed request
     * publishes nothing to mCertifyReuslt.
     */
    public void cetfify(String name, String idCard){
        mCertifyRMDataSource.getBaseinfo(name, idCard, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // The answer is published before the preference write, so observers get false
                // answers as well as true ones.
                mCertifyReuslt.setValue(result);

                if (result){
                    FutureApplication.getSpUtils().put("is_certify", true);
                }
            }
        });
    }

    public MutableLiveData<Boolean> getCertifyReuslt() {
        return mCertifyReuslt;
    }
}
