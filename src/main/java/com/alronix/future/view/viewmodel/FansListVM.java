/*
 * Loads one user's fan list or followed list page by page and hands it to the UI through LiveData.
 * Callers set toUserId and the page index, then call getFansList or getIdolList. Each accepted
 * reply either replaces the list (page 1) or appends to it, then advances pageIdnex. mLoadAll
 * turns true once a page comes back shorter than mPageSize. Both loaders share pageIdnex and
 * mProfileVoList, so one instance should serve only one of the two lists. attention toggles follow
 * state for an entry of the loaded list and re-emits that same list.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.datasource.remote.FanslistDatasource;
import com.alronix.future.libdata.vo.HisFansVO;

import java.util.List;

public class FansListVM extends BaseViewModel {
    /**
     * Expected page length; any reply with fewer items than this is treated as the last page.
     */
    private int mPageSize = 20;
    private int pageIdnex = 1;
    private long toUserId;
    FanslistDatasource mFanslistDatasource = new FanslistDatasource(this);
    MutableLiveData<List<HisFansVO>> mListMutableLiveData = new MutableLiveData<List<HisFansVO>>();
    List<HisFansVO> mProfileVoList;
    MutableLiveData<Boolean> mLoadAll = new MutableLiveData<>();

    public FansListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Setting 1 starts a refresh and clears the load-all flag so loading can resume; other values
     * leave the flag as it is.
     */
    public void setPageIdnex(int pageIdnex) {
        this.pageIdnex = pageIdnex;
        if(pageIdnex == 1){

            mLoadAll.setValue(false);
        }
    }

    public int getPageIdnex() {
        return pageIdnex;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void getFansList(){
        // Captures the page this request is for, so a reply arriving after the index changed is
        // dropped instead of merged. For example, if page 3 is in flight and setPageIdnex(1) is
        // called, the page 3 reply is ignored.
        final int requestPage = pageIdnex;
        mFanslistDatasource.getHisFansList(toUserId, pageIdnex, mPageSize, new RequestCallBack<List<HisFansVO> >() {
            @Override
            public void onSuccess(List<HisFansVO>  mProfileVoList) {
                if (requestPage != pageIdnex) {
                    return;
                }
                // With mPageSize 20, a reply of 7 items marks the list complete, while a reply of
                // 20 keeps loading open.
                if(mProfileVoList.size()<mPageSize){
                    mLoadAll.setValue(true);
                }
                // Page 1 adopts the returned list as the held list; later pages add into that same
                // list object, so observers always receive the one growing instance.
                if (pageIdnex == 1) {
                    FansListVM.this.mProfileVoList = mProfileVoList;
                } else {
                    FansListVM.this.mProfileVoList.addAll(mProfileVoList);
                }
                mListMutableLiveData.setValue(FansListVM.this.mProfileVoList);
                // Advanced only after an accepted success, so a request that never succeeds leaves
                // the index in place for a retry.
                pageIdnex++;
            }
        });
    }

    public void getIdolList(){
        final int requestPage = pageIdnex;
        mFanslistDatasource.getHisIdolList(toUserId, pageIdnex, mPageSize, new RequestCallBack<List<HisFansVO> >() {
            @Override
            public void onSuccess(List<HisFansVO>  mProfileVoList) {
                if (requestPage != pageIdnex) {
                    return;
                }
                if(mProfileVoList.size()<mPageSize){
                    mLoadAll.setValue(true);
                }
                if (pageIdnex == 1) {
                    FansListVM.this.mProfileVoList = mProfileVoList;
                } else {
                    FansListVM.this.mProfileVoList.addAll(mProfileVoList);
                }
                mListMutableLiveData.setValue(FansListVM.this.mProfileVoList);
                pageIdnex++;
            }
        });
    }

    /**
     * position indexes mProfileVoList, so a page must already be loaded. The entry's current
     * isFollow picks unfollow or follow, and the local flag flips only after the server reports
     * success.
     */
    public void attention(final int position){
        if(mProfileVoList.get(position).isFollow()){
            mFanslistDatasource.cancelAttention(mProfileVoList.get(position).getId(), new RequestCallBack<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    mProfileVoList.get(position).setFollow(false);
                    mListMutableLiveData.setValue(mProfileVoList);
                }
            });
        }else {
            mFanslistDatasource.attention(mProfileVoList.get(position).getId(), new RequestCallBack<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    mProfileVoList.get(position).setFollow(true);
                    mListMutableLiveData.setValue(mProfileVoList);
                }
            });
        }
    }

    public MutableLiveData<Boolean> getLoadAll() {
        return mLoadAll;
    }

    public MutableLiveData<List<HisFansVO> > getListMutableLiveData() {
        return mListMutableLiveData;
    }

    public int getPageSize() {
        return mPageSize;
    }
}
