/*
 * Fetches the free gift offered to the user and runs the add-fans request, reporting each outcome
 * through its own LiveData. getFreeGift and addFans are independent calls that share only the data
 * source.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.datasource.remote.FreeGiftDataSource;
import com.alronix.future.libdata.vo.GiftVO;

public class FreeGiftVM extends BaseViewModel {

    MutableLiveData<Boolean> mSendResultLive = new MutableLiveData<>();
    MutableLiveData<GiftVO> mFreeGiftLive = new MutableLiveData<>();

    FreeGiftDataSource mFreeGiftDataSource = new FreeGiftDataSource(this);

    public FreeGiftVM(@NonNull Application application) {
        super(application);
    }

    public void getFreeGift(){
        mFreeGiftDataSource.getFreeGift(new RequestCallBack<GiftVO>() {
            @Override
            public void onSuccess(GiftVO giftVO) {
                mFreeGiftLive.setValue(giftVO);
            }
        });
    }

    /**
     * Success posts true whatever the server's Boolean says. Failures are not posted to
     * mSendResultLive; they are shown as a long toast with the server's message, so observers of
     * that LiveData only ever see true.
     */
    public void addFans(){
        mFreeGiftDataSource.addFans(new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                mSendResultLive.setValue(true);
            }

            @Override
            public void onFail(ApiException ex) {
                UIUtils.toastLongMessage(ex.getMsg());
            }
        });
    }

    public MutableLiveData<Boolean> getSendResultLive() {
        return mSendResultLive;
    }

    public MutableLiveData<GiftVO> getFreeGiftLive() {
        return mFreeGiftLive;
    }
}
