/*
 * Loads the room home screen's three sections, hot rooms, carousel banners and hall rooms, with
 * three requests that getHotRoomMain starts together. Each result goes to its own LiveData, so the
 * sections fill in whatever order replies arrive. A failed request leaves its LiveData unchanged.
 */
package com.zego.chatroom.demo.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.libdata.vo.RoomBannerVO;
import com.alronix.future.libdata.vo.RoomListVO;

import java.util.List;

public class RoomHomeVM extends BaseViewModel {
    RoomDataSource mDataSource = new RoomDataSource(this);
    MutableLiveData<List<RoomListVO>> mHotLive = new MutableLiveData<>();
    MutableLiveData<List<RoomBannerVO>> mBannerLive = new MutableLiveData<>();
    MutableLiveData<List<RoomListVO>> mHallLive = new MutableLiveData<>();
    /**
     * Last banner list received; null until the carousel request succeeds.
     */
    List<RoomBannerVO> bannerDatas;

    public RoomHomeVM(@NonNull Application application) {
        super(application);
    }

    public void getHotRoomMain() {
        //热门
        mDataSource.getHotList(new RequestCallBack<List<RoomListVO>>() {
            @Override
            public void onSuccess(List<RoomListVO> infoVOS) {
                mHotLive.setValue(infoVOS);
            }
        });


        //轮播
        mDataSource.getCarouselList(new RequestMultiplyCallBack<List<RoomBannerVO>>() {
            @Override
            public void onSuccess(List<RoomBannerVO> list) {
                // Kept in a field as well so getBannerDatas can return the banners without
                // observing mBannerLive.
                bannerDatas = list;
                mBannerLive.setValue(bannerDatas);
            }

            @Override
            public void onFail(ApiException e) {

            }
        });


        //大厅
        mDataSource.getHallList(new RequestMultiplyCallBack<List<RoomListVO>>() {
            @Override
            public void onSuccess(List<RoomListVO> list) {
                // Hall results replace the previous list on each call; calling getHotRoomMain
                // again repeats all three requests.
                mHallLive.setValue(list);
            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }


    public MutableLiveData<List<RoomListVO>> getHallLive() {
        return mHallLive;
    }

    public MutableLiveData<List<RoomListVO>> getHotLive() {
        return mHotLive;
    }

    public List<RoomBannerVO> getBannerDatas() {
        return bannerDatas;
    }

    public MutableLiveData<List<RoomBannerVO>> getBannerLive() {
        return mBannerLive;
    }
}
