/*
 * Paged room list filtered by a numeric type, with paging and result handling supplied by
 * BasePagerVM.
 */
package com.zego.chatroom.demo.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.alronix.future.libdata.BasePagerVM;
import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.libdata.vo.RoomListVO;

public class RoomListVM extends BasePagerVM<RoomListVO> {
    RoomDataSource mDataSource = new RoomDataSource(this);
    private int mType;
    public RoomListVM(@NonNull Application application) {
        super(application);
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    @Override
    public void getPageData() {
        // mType goes to the server unchanged, 0 until setType is called, and the VM itself
        // receives the page.
        mDataSource.getListByType(mType,mCurPage,mPageSize,this);
    }

}
