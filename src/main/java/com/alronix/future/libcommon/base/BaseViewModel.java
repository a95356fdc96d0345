/*
 * View model that reports UI requests as LiveData values instead of touching views. Each
 * IBaseViewMode method wraps a ModelEvent, plus a message where one applies, in a new
 * BaseViewModelEvent on mBaseActionEvent, while onApiException stores the exception in
 * mExceptionMutableLiveData. A fragment or activity observing both streams does the actual UI
 * work.
 */
package com.alronix.future.libcommon.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.net.ApiException;

/*基本viewmodel*/
public class BaseViewModel extends AndroidViewModel implements IBaseViewMode {
    /**
     * Every call makes a new event object, so observers that compare by identity can tell a
     * repeated request from a redelivered one.
     */
    protected MutableLiveData<BaseViewModelEvent> mBaseActionEvent = new MutableLiveData<>();
    protected MutableLiveData<ApiException> mExceptionMutableLiveData = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<BaseViewModelEvent> getBaseActionEvent() {
        return mBaseActionEvent;
    }

    public MutableLiveData<ApiException> getExceptionMutableLiveData() {
        return mExceptionMutableLiveData;
    }

    @Override
    public void showLoading(String msg) {
        BaseViewModelEvent baseViewModelEvent = new BaseViewModelEvent(ModelEvent.SHOW_LOADING_DIALOG);
        baseViewModelEvent.setMsg(msg);
        // LiveData.setValue must run on the main thread, so these methods may only be called
        // there.
        mBaseActionEvent.setValue(baseViewModelEvent);
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    @Override
    public void dismissLoading() {
        BaseViewModelEvent baseViewModelEvent = new BaseViewModelEvent(ModelEvent.DISS_LOADING_DIALOG);
        mBaseActionEvent.setValue(baseViewModelEvent);
    }

    @Override
    public void showToast(String msg) {
        BaseViewModelEvent baseViewModelEvent = new BaseViewModelEvent(ModelEvent.SHOW_TOAST);
        baseViewModelEvent.setMsg(msg);
        mBaseActionEvent.setValue(baseViewModelEvent);
    }

    @Override
    public void pop() {
        BaseViewModelEvent baseViewModelEvent = new BaseViewModelEvent(ModelEvent.POP);
        mBaseActionEvent.setValue(baseViewModelEvent);
    }

    @Override
    public void onTokenExpire() {
        BaseViewModelEvent baseViewModelEvent = new BaseViewModelEvent(ModelEvent.TOKEN_EXPIRE);
        mBaseActionEvent.setValue(baseViewModelEvent);
    }

    @Override
    public void onApiException(ApiException apiException) {
        // Kept apart from the action stream; only an observer of getExceptionMutableLiveData sees
        // it.
        mExceptionMutableLiveData.setValue(apiException);
    }

}
