/*
 * Pages through recharge records for toUserId, 20 at a time, and merges them into mProfileVoList,
 * publishing the whole list after each reply. pageIdnex moves forward after each success, and
 * setPageIdnex(1) restarts paging with mLoadAll reset to false.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.datasource.remote.RechargeRecordDataSource;
import com.alronix.future.libdata.vo.HisFansVO;

import java.util.List;

public class RechargeRecordListVM extends BaseViewModel  {

    private int mPageSize = 20;
    private int pageIdnex = 1;

    /**
     * 0 until setToUserId is called. It is sent with every page request.
     */
    private long toUserId;

    List<HisFansVO> mProfileVoList;

    RechargeRecordDataSource mRechargeRecordlistDatasource = new RechargeRecordDataSource(this);

    MutableLiveData<List<HisFansVO>> mListMutableLiveData = new MutableLiveData<>();
    MutableLiveData<Boolean> mLoadAll = new MutableLiveData<>();

    public RechargeRecordListVM(@NonNull Application application) {
        super(application);

    }

    public void  setPageIdnex(int pageIdnex){
        this.pageIdnex=pageIdnex;
        if(pageIdnex==1)
            mLoadAll.setValue(false);
    }

    public int getPageIdnex(){
        return pageIdnex;
    }

    public void setToUserId(long userId){
        toUserId = userId;
    }

    /**
     * 获取充值记录列表
     */
    public void getFansList(){
        mRechargeRecordlistDatasource.getRechargeRecordList(toUserId,pageIdnex, mPageSize, new RequestCallBack<List<HisFansVO>>() {
            @Override
            public void onSuccess(List<HisFansVO> result) {
                // A short page marks the end: 13 records against a page size of 20 sets mLoadAll
                // to true, while a full page of 20 leaves it as it was.
                if(result.size()<mPageSize){
                    mLoadAll.setValue(true);
                }
                // Later pages append to the list from page 1, so page 1 must have been loaded
                // first.
                if(pageIdnex==1)
                    mProfileVoList = result;
                else mProfileVoList.addAll(result);

                mListMutableLiveData.setValue(mProfileVoList);
                // Advances only on success, so a failed request is retried at the same page.
                pageIdnex++;
            }
        });
    }

    public MutableLiveData<Boolean> getLoadAll() {
        return mLoadAll;
    }

    public MutableLiveData<List<HisFansVO>> getListMutableLiveData() {
        return mListMutableLiveData;
    }

    public int getPageSize() {
        return mPageSize;
    }
}
