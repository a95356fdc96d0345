/*
 * Requests a signed, paged list of give-away records for a target string and exposes it through
 * LiveData. getGiveAwayList() signs curPage, pageSize and str, fills the reused params object, and
 * posts the returned list. mLoadAll turns true when a page is shorter than mPageSize, and
 * setPageIdnex(1) clears it. Each reply replaces mProfileVoList instead of appending to it.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libdata.datasource.remote.GiveAwayDataSource;
import com.alronix.future.libdata.param.GiveAwayParams;
import com.alronix.future.libdata.vo.GiveAwayListVO;
import com.alronix.future.libdata.vo.GiveAwayVO;

import java.util.List;

public class GiveAwayVM extends BaseViewModel {
    /**
     * Page length of 50, sent with every request and used for the short-page test.
     */
    private int mPageSize = 50;
    private int pageIdnex = 1;
    private int page = 1;
    private String toUserId;
    GiveAwayDataSource giveAwayDataSource = new GiveAwayDataSource(this);
    MutableLiveData<List<GiveAwayVO>> mListMutableLiveData = new MutableLiveData<List<GiveAwayVO>>();
    List<GiveAwayVO> mProfileVoList;
    GiveAwayParams giveAwayParams = new GiveAwayParams();
    MutableLiveData<Boolean> mLoadAll = new MutableLiveData<>();

    public GiveAwayVM(@NonNull Application application) {
        super(application);

    }

    /**
     * Passing 1 clears mLoadAll so a refreshed list can load again.
     */
    public void setPageIdnex(int pageIdnex) {
        this.pageIdnex = pageIdnex;
        if (pageIdnex == 1) {

            mLoadAll.setValue(false);
        }
    }

    public int getPageIdnex() {
        return pageIdnex;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void getGiveAwayList(int page) {
        this.page = page;

    }

    public void getGiveAwayList() {

            // For pageIdnex 2 and toUserId "42", the signed text starts
            // "curPage=2&pageSize=50&str=42&" and ends with the fixed suffix. The params set below
            // carry the same three values, so they stay consistent with the sign.
            String s = "curPage=" + pageIdnex + "&pageSize="
                    + mPageSize + "&str="
                    + toUserId
                    + "&YOUR_SIGN_SALT";
            String sign = BaseUtil.getSign(s);
            giveAwayParams.setSign(sign);
            giveAwayParams.setStr(toUserId);
            giveAwayParams.setCurPage(pageIdnex);
            giveAwayParams.setPageSize(mPageSize);


            giveAwayDataSource.getGiveAwayList(giveAwayParams, new RequestCallBack<GiveAwayListVO>() {
                @Override
                public void onSuccess(GiveAwayListVO result) {
                    Log.d("赠送", "onSuccess: ");
                    // A null list skips the short-page check and leaves mLoadAll untouched, but is
                    // still posted as the new value.
                    if (result.getList() != null) {
                        if (result.getList().size() < mPageSize) {
                            mLoadAll.setValue(true);
                        }
                    }
                    // Replaces rather than appends, so observers receive only the latest page.
                    mProfileVoList = result.getList();
                    mListMutableLiveData.setValue(mProfileVoList);
                    // Writes the current pageIdnex into the reused params again.
                    giveAwayParams.setCurPage(pageIdnex);
                }
            });

    }

    public MutableLiveData<Boolean> getLoadAll() {
        return mLoadAll;
    }

    public MutableLiveData<List<GiveAwayVO>> getListMutableLiveData() {
        return mListMutableLiveData;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void updateLocalChargeRemain() {
    }

}
