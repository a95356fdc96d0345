/*
 * Keeps a paged list for a view model that loads through RequestCallBack. Subclasses fetch page
 * mCurPage of size mPageSize in getPageData and report the results through onSuccess. onSuccess
 * replaces the list on page 1 or appends to it on later pages, publishes it on mListLive, and uses
 * loadAll to signal whether a short page arrived. refreshPageData resets the page to 1 and fetches
 * again.
 */
package com.alronix.future.libdata;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagerVM<T> extends BaseViewModel implements RequestCallBack<List<T>> {
    protected int mCurPage = 1;

    protected int mPageSize = 15;

    protected List<T> mDatas = new ArrayList<>();

    protected  MutableLiveData<List<T>> mListLive = new MutableLiveData<>();

    protected MutableLiveData<Boolean> loadAll = new MutableLiveData<>();

    public BasePagerVM(@NonNull Application application) {
        super(application);
    }

    protected void setPageSize(int pageSize) {
        this.mPageSize = pageSize;
    }

    public abstract void getPageData();

    public void refreshPageData() {
        mCurPage = 1;
        getPageData();
    }

    @Override
    public void onSuccess(List<T> list) {
        // On page 1, mDatas becomes the received list object itself, and later pages are appended
        // to that same object.
        if (mCurPage == 1) {
            mDatas = list;
        } else {
            mDatas.addAll(mDatas.size(), list);
        }
        mListLive.setValue(mDatas);
        // With a page size of 15, a full page of 15 items advances mCurPage to 2 and sets loadAll
        // to false. A page of 7 items leaves mCurPage unchanged and sets loadAll to true.
        if (list.size() < mPageSize) {
            loadAll.setValue(true);
        } else {
            mCurPage += 1;
            loadAll.setValue(false);
        }
    }


    public MutableLiveData<Boolean> getLoadAll() {
        return loadAll;
    }

    public MutableLiveData<List<T>> getListLive() {
        return mListLive;
    }

    public List<T> getDatas() {
        return mDatas;
    }
}
