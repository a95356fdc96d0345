/*
 * Pages moment notices out of the local Room store and publishes the accumulated list to
 * observers. User actions (read, delete, clear) are mirrored back to the database on DBThread.
 * loadPageMomentsNotice drives paging through mCpage: page 1 replaces the in-memory list, later
 * pages append to it, and a short page posts loadAllLive. readMessage and removeNotice take
 * positions in mNoticeVOS, so the UI must show the same list that was last published. Page
 * subscriptions are collected in mDisposable and disposed in onCleared.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.FutureApplication;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.RxTransfromer;
import com.alronix.future.libdata.DBThread;
import com.alronix.future.libdata.datasource.local.LocalMomentsDS;
import com.alronix.future.libdata.vo.MyMomentsNoticeVO;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LocalDynamicNoticeVM  extends BaseViewModel {

    /**
     * 1-based page cursor. It advances only after a full page arrives, so a partial last page
     * leaves it where it is. setCpage(1) restarts from the top and makes the next page replace the
     * list.
     */
    private int mCpage = 1;

    private int mPageSize = 15;

    LocalMomentsDS mDataSource = new LocalMomentsDS(FutureApplication.getRoomDataBase().momentsNoticeDao());

    CompositeDisposable  mDisposable = new CompositeDisposable();

    /**
     * Set to true once a page comes back with fewer than mPageSize rows; this class never resets
     * it.
     */
    MutableLiveData<Boolean> loadAllLive = new MutableLiveData<>();

    public int getCpage() {
        return mCpage;
    }

    public void setCpage(int mCpage) {
        this.mCpage = mCpage;
    }

    MutableLiveData<List<MyMomentsNoticeVO>>  mNotceVOsLive = new MutableLiveData<>();
    /**
     * Working list shared by the paging callback and the edit methods. After page 1 it is the list
     * instance emitted by the data source, and mNotceVOsLive republishes this same instance on
     * every change.
     */
    List<MyMomentsNoticeVO> mNoticeVOS = new ArrayList<>();



    public LocalDynamicNoticeVM(@NonNull Application application) {
        super(application);

    }

    public void loadPageMomentsNotice(){
        // The consumer calls setValue, which LiveData allows only on the main thread, so after the
        // RxTransfromer transformer the results must arrive there.
        Disposable disposable = mDataSource.getOwnMomentsMessageList(mCpage,mPageSize).compose(RxTransfromer.applyFlowable())
                .subscribe(new Consumer<List<MyMomentsNoticeVO>>() {
                    @Override
                    public void accept(List<MyMomentsNoticeVO> mNoticeVOS) throws Exception {

                        // Every unread row of this page is queued to be marked read in the
                        // database; the objects in the list keep their unread flag.
                        readAll(mNoticeVOS);

                       if (mCpage == 1){
                           LocalDynamicNoticeVM.this.mNoticeVOS = mNoticeVOS;
                       }else {
                           LocalDynamicNoticeVM.this.mNoticeVOS.addAll(mNoticeVOS);
                       }

                        mNotceVOsLive.setValue(LocalDynamicNoticeVM.this.mNoticeVOS);

                        // Example with mPageSize 15: a page of 15 rows moves mCpage from 1 to 2
                        // for the next call, while a page of 9 rows posts loadAllLive and keeps
                        // mCpage at 1. An empty page also counts as short.
                        if (mNoticeVOS.size() < mPageSize){
                            loadAllLive.setValue(true);
                        }else {
                            mCpage++;
                        }
                    }
                });

        mDisposable.add(disposable);

    }

    /**
     * Schedules one DBThread task per unread notice and captures only the id, so the background
     * task never reads the list.
     */
    private void readAll(List<MyMomentsNoticeVO> mNoticeVOS ) {
        for (MyMomentsNoticeVO vo : mNoticeVOS){
            if (!vo.isRead()){
                long id = vo.getId();
                DBThread.executeTask(new Runnable() {
                    @Override
                    public void run() {
                        mDataSource.readNotice(id);
                    }
                });
            }
        }
    }

    /**
     * Marks the notice at position i as read in memory, republishes the list, then writes the
     * whole object back through insertNotice on DBThread. i must be a valid index into mNoticeVOS
     * or get throws.
     */
    public void readMessage(int i) {
        final MyMomentsNoticeVO notice = mNoticeVOS.get(i);
        notice.setRead(true);
        mNotceVOsLive.setValue(mNoticeVOS);
        DBThread.executeTask(new Runnable() {
            @Override
            public void run() {
                mDataSource.insertNotice(notice);
            }
        });
    }

    /**
     * Memory is cleared first so observers see an empty list at once; the stored notices are
     * deleted afterwards in the background.
     */
    public void clearAllNotice() {
        mNoticeVOS.clear();
        mNotceVOsLive.setValue(mNoticeVOS);
        DBThread.executeTask(new Runnable() {
            @Override
            public void run() {
                mDataSource.deleteAll();
            }
        });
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

    /**
     * Unlike readMessage, memory changes only after the database confirms: delete must report
     * exactly one row. Removal and republish then move to the UI thread, where setValue is
     * allowed. Removal is by object, not by index, so a shifted position cannot remove the wrong
     * entry.
     */
    public void removeNotice(int i) {
        final MyMomentsNoticeVO notice = mNoticeVOS.get(i);
        DBThread.executeTask(new Runnable() {
            @Override
            public void run() {
                if (mDataSource.delete(notice.getId()) == 1){
                    BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mNoticeVOS.remove(notice);
                            mNotceVOsLive.setValue(mNoticeVOS);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ends pending page subscriptions. The DBThread tasks are not tracked by mDisposable and
        // are not cancelled here.
        mDisposable.dispose();
    }
}
