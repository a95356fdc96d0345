package com.braletor.minichat.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;

/**
 * Holds the unread message count for observers.
 */
public class MessageVM extends BaseViewModel {
    MutableLiveData<Integer> unReadMsgCount = new MutableLiveData<>();

    public MutableLiveData<Integer> getUnReadMsgCount() {
        return unReadMsgCount;
    }

    /**
     * Replacing the LiveData object leaves existing observers attached to the old instance.
     */
    public void setUnReadMsgCount(MutableLiveData<Integer> unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }

    public MessageVM(@NonNull Application application) {
        super(application);
    }
}
