/*
 * Loads the user's moment notices page by page into one cached list and lets the view mark one as
 * read, delete one or clear all. Each change updates the local list and emits it right away, then
 * sends the matching request with no callback, so the screen does not wait for the server.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.datasource.remote.DynamicDataSource;
import com.alronix.future.libdata.vo.MyMomentsNoticeVO;

import java.util.ArrayList;
import java.util.List;

public class DynamicNoticeVM extends BaseViewModel {
    private int mCpage = 1;
    private int mPageSize = 15;
    DynamicDataSource mDataSource = new DynamicDataSource(this);
    /**
     * Set only to true, when a page comes back shorter than mPageSize.
     */
    MutableLiveData<Boolean> loadAllLive = new MutableLiveData<>();
    MutableLiveData<List<MyMomentsNoticeVO>> mNotceVOsLive = new MutableLiveData<>();
    List<MyMomentsNoticeVO> mNoticeVOS = new ArrayList<>();

    public DynamicNoticeVM(@NonNull Application application) {
        super(application);
    }

    public int getCpage() {
        return mCpage;
    }

    public void setCpage(int cpage) {
        this.mCpage = cpage;
    }

    public void loadPageMomentsNotice() {
        mDataSource.getOwnMomentsMessageList(mCpage, mPageSize, new RequestCallBack<List<MyMomentsNoticeVO>>() {
            @Override
            public void onSuccess(List<MyMomentsNoticeVO> vos) {
                // With mPageSize 15, a page of 9 marks the list complete; mCpage still advances
                // after every success, so setCpage(1) is needed to reload from the start.
                if (vos.size() < mPageSize) {
                    loadAllLive.setValue(true);
                }
                // Page 1 replaces the cached list with the response list, and later pages are
                // appended to it.
                if (mCpage == 1) {
                    mNoticeVOS = vos;
                } else {
                    mNoticeVOS.addAll(vos);
                }
                mNotceVOsLive.setValue(mNoticeVOS);
                mCpage++;
            }
        });
    }

    public void readMessage(int position) {
        mNoticeVOS.get(position).setRead(true);
        mNotceVOsLive.setValue(mNoticeVOS);
        mDataSource.readMomentsMessage(mNoticeVOS.get(position).getId(), null);
    }

    public void clearAllNotice() {
        mNoticeVOS.clear();
        mNotceVOsLive.setValue(mNoticeVOS);
        mDataSource.clearMomentsMessage(null);
    }

    public MutableLiveData<Boolean> getLoadAllLive() {
        return loadAllLive;
    }

    public MutableLiveData<List<MyMomentsNoticeVO>> getNotceVOsLive() {
        return mNotceVOsLive;
    }

    public List<MyMomentsNoticeVO> getNoticeVOS() {
        return mNoticeVOS;
    }

    public void removeNotice(int position) {
        // The id is read before the item is removed; reading it after the removal would take the
        // next notice's id.
        mDataSource.deleteMomentsMessage(mNoticeVOS.get(position).getId(), null);
        mNoticeVOS.remove(position);
        mNotceVOsLive.setValue(mNoticeVOS);
    }
}
