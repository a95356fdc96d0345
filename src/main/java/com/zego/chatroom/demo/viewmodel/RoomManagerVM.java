/*
 * Loads a chat room's admin list and lets the user revoke one admin at a time. getRoomManagers
 * stores the room id and the fetched list, and renderManager later reads that list by position.
 * After a successful revoke, the entry is dropped from that same list and the list is republished
 * through mManagersLive. A FutureEvent carrying the removed user is also posted on the default
 * EventBus.
 */
package com.zego.chatroom.demo.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.libdata.vo.RoomUserVO;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomManagerVM extends BaseViewModel {

    RoomDataSource mRoomDataSource = new RoomDataSource(this);
    MutableLiveData<List<RoomUserVO>> mManagersLive = new MutableLiveData<>();
    /**
     * Set only by a successful load; renderManager reads it by position, so a load has to have
     * finished before any revoke.
     */
    List<RoomUserVO> mRoomUserVOS;
    private long mRoomId;

    public RoomManagerVM(@NonNull Application application) {
        super(application);
    }

    public void getRoomManagers(long roomId) {
        // Kept for the revoke calls in renderManager, which take no room id of their own.
        mRoomId = roomId;
        mRoomDataSource.getAdminList(roomId, new RequestCallBack<List<RoomUserVO>>() {
            @Override
            public void onSuccess(List<RoomUserVO> roomUserVOS) {
                mRoomUserVOS = roomUserVOS;
                mManagersLive.setValue(mRoomUserVOS);
            }
        });
    }

    public MutableLiveData<List<RoomUserVO>> getManagersLive() {
        return mManagersLive;
    }


    /**
     * Role types other than 3 and 1 send no request and leave the list unchanged.
     */
    public void renderManager(int position) {

        RoomUserVO roomUserVO = mRoomUserVOS.get(position);
        int roleType = roomUserVO.getRoleType();
        // role type 3: super admin, 1: admin
        if (roleType == 3) {

            mRoomDataSource.cancelChatRoomSuperAdmin(mRoomId, roomUserVO.getUserId(), new RequestCallBack<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (aBoolean) {

                        // Posted before the list changes; super admin and admin revokes use
                        // different event codes, and both carry the revoked user.
                        EventBus.getDefault().post(new FutureEvent(9935, roomUserVO));
                        // The entry itself is removed rather than the tapped position, since the
                        // list may have changed before this callback runs.
                        mRoomUserVOS.remove(roomUserVO);
                        // The same list instance is set again; LiveData still notifies observers
                        // on every setValue.
                        mManagersLive.setValue(mRoomUserVOS);
                    }

                }
            });
        } else if (roleType == 1) {
            mRoomDataSource.cancelChatRoomAdmin(mRoomId, roomUserVO.getUserId(), new RequestCallBack<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (aBoolean) {

                        EventBus.getDefault().post(new FutureEvent(9930, roomUserVO));
                        mRoomUserVOS.remove(roomUserVO);
                        mManagersLive.setValue(mRoomUserVOS);
                    }

                }
            });
        }


    }
}
