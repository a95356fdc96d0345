/*
 * Pages through rooms that match a search term, with BasePagerVM supplying the page counters and
 * receiving the results as the callback.
 */
package com.zego.chatroom.demo.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.alronix.future.libdata.BasePagerVM;
import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.libdata.vo.RoomListVO;

public class RoomSearchVM extends BasePagerVM<RoomListVO> {

    RoomDataSource mRoomDataSource = new RoomDataSource(this);
    private String mSearch;

    public RoomSearchVM(@NonNull Application application) {
        super(application);
    }

    public void setSearchContent(String search) {
        mSearch = search;
    }

    @Override
    public void getPageData() {
        // Uses whatever term setSearchContent last stored, or null if it was never called.
        mRoomDataSource.getRoomList(mSearch, mCurPage, mPageSize, this);
    }
}
