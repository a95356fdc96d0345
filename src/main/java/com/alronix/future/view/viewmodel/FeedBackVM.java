/*
 * Sends user feedback text to the server and exposes the reply through a Boolean LiveData that the
 * screen observes.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.datasource.remote.FeedBaccDataSource;

public class FeedBackVM extends BaseViewModel {
    private FeedBaccDataSource mDataSource = new FeedBaccDataSource(this);
    private MutableLiveData<Boolean> mBooleanMutableLiveData = new MutableLiveData<>();

    public FeedBackVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The server's Boolean is posted unchanged, so observers can see false as well as true; the
     * value is set only from the success callback.
     */
    public void addFeedback(String content) {
        mDataSource.addFeedBack(content, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                mBooleanMutableLiveData.setValue(result);
            }
        });
    }

    public MutableLiveData<Boolean> getBooleanMutableLiveData() {
        return mBooleanMutableLiveData;
    }
}
