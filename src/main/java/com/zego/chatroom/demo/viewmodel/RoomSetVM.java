/*
 * Edits a room's settings. getRoomInfo fetches the room, publishes it and copies its fields into
 * one RoomModifyParam. The setters then change that param, and for cover and background they also
 * change the displayed RoomInfoVO. modifyRoomInfo sends the param and posts the boolean result to
 * mModifyLive. mBgLive is separate and only carries a background name chosen in the UI.
 */
package com.zego.chatroom.demo.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.libdata.param.RoomModifyParam;
import com.alronix.future.libdata.vo.RoomInfoVO;

public class RoomSetVM extends BaseViewModel {

    RoomDataSource mRoomDataSource = new RoomDataSource(this);
    MutableLiveData<RoomInfoVO> mRoomInfoLive = new MutableLiveData<>();
    MutableLiveData<Boolean> mModifyLive = new MutableLiveData<>();
    private RoomInfoVO mRoomInfoVO;
    private MutableLiveData<String> mBgLive = new MutableLiveData<>();
    /**
     * One instance is reused for the whole lifetime of the view model; toParam writes into it
     * rather than making a new one.
     */
    private RoomModifyParam mRoomModifyParam = new RoomModifyParam();

    public RoomSetVM(@NonNull Application application) {
        super(application);
    }

    public void getRoomInfo(long roomId) {
        mRoomDataSource.getChatRoom(roomId, new RequestCallBack<RoomInfoVO>() {
            @Override
            public void onSuccess(RoomInfoVO roomInfoVO) {
                mRoomInfoVO = roomInfoVO;
                mRoomInfoLive.setValue(mRoomInfoVO);
                // A reload overwrites any edits already made to the param's fields, but not the
                // update-cover flag, which toParam never sets.
                mRoomModifyParam = toParam(roomInfoVO);

            }
        });
    }

    /**
     * 数据封装
     *
     * @param roomInfoVO
     * @return
     */
    private RoomModifyParam toParam(RoomInfoVO roomInfoVO) {

        mRoomModifyParam.setIsVerify(roomInfoVO.isIsVerify());
        mRoomModifyParam.setBackground(roomInfoVO.getBackground());
        mRoomModifyParam.setChatRoomId(roomInfoVO.getId());
        mRoomModifyParam.setCover(roomInfoVO.getCover());
        mRoomModifyParam.setChatRoomName(roomInfoVO.getChatRoomName());
        mRoomModifyParam.setNotification(roomInfoVO.getNotification());
        mRoomModifyParam.setPassword(roomInfoVO.getPassword());
        return mRoomModifyParam;
    }


    public void setCover(String cover) {
        // Needs getRoomInfo to have succeeded first, since mRoomInfoVO is only set there;
        // setModifyRoomBg has the same requirement.
        mRoomInfoVO.setCover(cover);
        mRoomInfoLive.setValue(mRoomInfoVO);

        mRoomModifyParam.setCover(cover);
        // Only a cover change sets this flag; background edits set none.
        mRoomModifyParam.setIsUpdateCover(true);


    }

    /**
     * 设置
     *
     * @param chatName
     */
    public void setChatName(String chatName) {
        // Name and notification edits only change the param, so mRoomInfoLive observers are not
        // told.
        mRoomModifyParam.setChatRoomName(chatName);
    }

    public void setNotification(String notification) {

        mRoomModifyParam.setNotification(notification);
    }

    public void setModifyRoomBg(String background) {

        mRoomInfoVO.setBackground(background);
        mRoomInfoLive.setValue(mRoomInfoVO);
        mRoomModifyParam.setBackground(background);
    }

    public void setRomPwd(String pwd) {
        // An empty or null password turns verification off, so "" gives isVerify false and "1234"
        // gives true.
        mRoomModifyParam.setIsVerify(!TextUtils.isEmpty(pwd));
        mRoomModifyParam.setPassword(pwd);
    }


    public void modifyRoomInfo() {

        mRoomDataSource.updateChatRoom(mRoomModifyParam, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                mModifyLive.setValue(aBoolean);
            }
        });
    }

    public void setRoomBg(String bgName) {
        // Only publishes the name; the param and room info stay unchanged until setModifyRoomBg is
        // called.
        mBgLive.setValue(bgName);
    }

    public MutableLiveData<String> getBgLive() {
        return mBgLive;
    }

    public MutableLiveData<Boolean> getModifyLive() {
        return mModifyLive;
    }

    public RoomInfoVO getRoomInfoVO() {
        return mRoomInfoVO;
    }

    public MutableLiveData<RoomInfoVO> getRoomInfoLive() {
        return mRoomInfoLive;
    }
}
