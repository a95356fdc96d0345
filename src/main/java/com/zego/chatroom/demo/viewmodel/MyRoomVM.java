/*
 * Paged list of rooms whose source is picked by mType, with paging state and result handling
 * coming from BasePagerVM.
 */
package com.zego.chatroom.demo.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.alronix.future.libdata.BasePagerVM;
import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.libdata.vo.RoomListVO;

public class MyRoomVM extends BasePagerVM<RoomListVO> {
    private RoomDataSource mDataSource = new RoomDataSource(this);
    private int mType;
    public MyRoomVM(@NonNull Application application) {
        super(application);
    }

    public void setType(int type) {
        this.mType = type;
    }

    @Override
    public void getPageData() {
        // 0 requests favorites, 1 own rooms and 2 recent visits; mType starts at 0, and any other
        // value sends no request. The VM passes itself as the callback.
        if (mType == 0) {
            mDataSource.getFavoriteList(mCurPage, mPageSize, this);
        } else if (mType == 1) {
            mDataSource.getOwnList(mCurPage, mPageSize, this);
        } else if (mType == 2) {
            mDataSource.getRecentVisitList(mCurPage, mPageSize, this);
        }
    }
}
