/*
 * Sends feedback text through FeedBaccDataSource and publishes the server's Boolean reply to
 * mBooleanMutableLiveData. The screen observes that reply through getBooleanMutableLiveData.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.datasource.remote.FeedBaccDataSource;

public class TestVM extends BaseViewModel{
    private MutableLiveData<Boolean> mBooleanMutableLiveData=new MutableLiveData<>();
    private FeedBaccDataSource mDataSource=new FeedBaccDataSource(this);
    public TestVM(@NonNull Application application) {
        super(application);
    }


    public void addFeedback(String content){
        // content is passed on unchanged; no empty or length check happens here, so an empty
        // string still triggers a request.
        mDataSource.addFeedBack(content, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                mBooleanMutableLiveData.setValue(aBoolean);
            }
        });
    }

    public MutableLiveData<Boolean> getBooleanMutableLiveData() {
        return mBooleanMutableLiveData;
    }
}
