/*
 * Holds the state for a chat session list: an edit-mode flag posted through getCheckedLiveData,
 * and the session list loaded from the chat data source. getSession chooses the fans list for flag
 * 1 and the idols list for flag 0. Both post to the same LiveData, so observers see whichever
 * reply arrived last.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.datasource.remote.FutureChatDataSource;
import com.alronix.future.libdata.persistent.FansSession;
import com.alronix.future.libdata.persistent.db.FutureRoomDataBase;
import com.alronix.future.libdata.vo.FutureChatVO;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FansChatVM extends BaseViewModel {
    MutableLiveData<Boolean> mLiveData;
    MutableLiveData<List<FansSession>> mSessionLive;
    FutureChatDataSource mFutureChatDataSource;
    MutableLiveData<List<FutureChatVO>> mChatSessionLive;
    Disposable mDisposable;
    public FansChatVM(@NonNull Application application) {
        super(application);
        mLiveData = new MutableLiveData<>();
        mSessionLive = new MutableLiveData<>();
        // The return value is discarded. Only the effect of getting the instance with the
        // application context, before the data source is created, matters here.
        FutureRoomDataBase.getInstance(application);
        mFutureChatDataSource = new FutureChatDataSource(this);
        mChatSessionLive = new MutableLiveData<>();
    }

    public void setEdit(boolean editOpen) {
        // Uses setValue, so this must be called on the main thread.
        mLiveData.setValue(editOpen);
    }

    public MutableLiveData<Boolean> getCheckedLiveData() {
        return mLiveData;
    }

    /**
     * Any flag other than 0 or 1 sends no request and leaves the list unchanged.
     */
    public void getSession(int flag) {
        if (flag == 1) {
            mFutureChatDataSource.getFansSession(new RequestCallBack<List<FutureChatVO>>() {
                @Override
                public void onSuccess(List<FutureChatVO> result) {
                    mChatSessionLive.setValue(result);
                }
            });
        } else if (flag == 0) {
             mFutureChatDataSource.getIdolsSession(new RequestCallBack<List<FutureChatVO>>() {
                 @Override
                 public void onSuccess(List<FutureChatVO> result) {
                     mChatSessionLive.setValue(result);
                 }
             });
        }

    }

    public MutableLiveData<List<FutureChatVO>> getChatSessionLive() {
        return mChatSessionLive;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The disposable is disposed only if set, then set to null, so a second clear does
        // nothing.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
