/*
 * Fetches a VIP list filtered by nickname into mVipLive and forwards VIP cancellation requests to
 * RoomDataSource.
 */
package com.zego.chatroom.demo.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.libdata.vo.VipVO;

public class VipVM extends BaseViewModel {

    RoomDataSource mRoomDataSource = new RoomDataSource(this);
    MutableLiveData<VipVO> mVipLive = new MutableLiveData<>();

    public VipVM(@NonNull Application application) {
        super(application);
    }

    public void getVipList(String nikeName) {
        mRoomDataSource.getVipList(nikeName, new RequestCallBack<VipVO>() {
            @Override
            public void onSuccess(VipVO vipVO) {
                // The whole VipVO replaces the previous value, so each search result overwrites
                // the last one.
                mVipLive.setValue(vipVO);
            }
        });
    }


    public MutableLiveData<VipVO> getVipLive() {
        return mVipLive;
    }

    /**
     * 取消VIP
     * @param roomId
     * @param userId
     */
    public void cancelVIP(String roomId, String userId,RequestCallBack<Integer> back ) {
        // The caller's callback receives the result directly; mVipLive is not updated, so the
        // shown list keeps the cancelled user until getVipList runs again.
        mRoomDataSource.cancelVIP(roomId,userId,back);
    }
}
