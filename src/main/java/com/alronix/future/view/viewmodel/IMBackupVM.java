/*
 * Sends a friend remark change for one IM identifier through FriendshipDataSource and reports
 * success on markResultLive.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.datasource.remote.FriendshipDataSource;

public class IMBackupVM extends BaseViewModel {
    FriendshipDataSource mFriendshipDataSource;
    private MutableLiveData<Boolean> markResultLive = new MutableLiveData<>();

    public IMBackupVM(@NonNull Application application) {
        super(application);
        mFriendshipDataSource = new FriendshipDataSource(this);
    }

    public void modifyRemark(String identifer, String remark) {
        // The constructor already creates the source, so this check only matters if the field is
        // null.
        if (mFriendshipDataSource == null) {
            mFriendshipDataSource = new FriendshipDataSource(this);
        }
        mFriendshipDataSource.update(identifer, remark, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Posts true on any success reply, regardless of the returned Boolean; failures
                // post nothing.
                markResultLive.setValue(true);
            }
        });
    }

    public MutableLiveData<Boolean> getMarkResultLive() {
        return markResultLive;
    }
}
