/*
 * Adds room creation to RoomSetVM: the server's reply is saved locally and then published through
 * createLive.
 */
package com.zego.chatroom.demo.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.libdata.param.RoomCreateParam;
import com.alronix.future.libdata.vo.RoomInfoVO;

public class RoomHandleVM extends RoomSetVM {
    private RoomDataSource mDataSource = new RoomDataSource(this);
    private MutableLiveData<RoomInfoVO> createLive = new MutableLiveData<>();//创建
    public RoomHandleVM(@NonNull Application application) {
        super(application);
    }

    public void ceateRoom(RoomCreateParam param){
        mDataSource.addChatRoom(param, new RequestCallBack<RoomInfoVO>() {
            @Override
            public void onSuccess(RoomInfoVO infoVO) {
                // The new room's id is stored under the key "room_id" before createLive fires, so
                // an observer reading that key gets the new id. Only success is handled; a failed
                // create posts nothing.
                BaseApplication.getSPUtils().put("room_id",infoVO.getId());
                createLive.setValue(infoVO);
            }
        });
    }
    public MutableLiveData<RoomInfoVO> getCreateLive(){
       return createLive;
    }

}
