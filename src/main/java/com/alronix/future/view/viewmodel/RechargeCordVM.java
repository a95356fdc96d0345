/*
 * Pages through recharge codes and signs each request with BaseUtil.getSign over the page, page
 * size and toUserId. Page 1 replaces mProfileVoList and later pages append to it. After each
 * success the whole list is published and pageIdnex advances, so the next getRechargeCordList call
 * fetches the following page. setPageIdnex(1) restarts paging and resets mLoadAll to false.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.FutureApplication;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libdata.datasource.remote.RechargeCodeListDatasource;
import com.alronix.future.libdata.param.ReChargeCodeParams;
import com.alronix.future.libdata.vo.RechargeCodeListVO;
import com.alronix.future.libdata.vo.RechargeCodeVO;

import java.util.List;

public class RechargeCordVM extends BaseViewModel {

    /**
     * Fixed at 20. It goes into both the signed text and the request.
     */
    private int mPageSize = 20;
    private int pageIdnex = 1;

    /**
     * Used only in the signed text; the request's userId field is filled from the stored "user_id"
     * instead.
     */
    private String toUserId;

    List<RechargeCodeVO> mProfileVoList;

    RechargeCodeListDatasource mRacharlistDatasource = new RechargeCodeListDatasource(this);

    MutableLiveData<List<RechargeCodeVO>> mListMutableLiveData = new MutableLiveData<>();
    MutableLiveData<Boolean> mLoadAll = new MutableLiveData<>();


    ReChargeCodeParams reChargeCodeParams = new ReChargeCodeParams();

    public RechargeCordVM(@NonNull Application application) {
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

    public void setToUserId(String userId){
        toUserId = userId;
    }

    /**
     * 获取充值码列表
     */
    public void getRechargeCordList(){
        // The signed text follows a fixed field order: page 2 for user "7" gives
        // "curPage=2&pageSize=20&userId=7&" plus a fixed trailing segment, and an unset toUserId
        // gives "userId=null".
        String md5String =BaseUtil.getSign(
                "curPage="+pageIdnex+
                        "&pageSize="+mPageSize+
                        "&userId="+toUserId+
                        "&SIGN_SALT_PLACEHOLDER");

        String user_id = FutureApplication.getSpUtils().getString("user_id");

        reChargeCodeParams.setSign(md5String);
        reChargeCodeParams.setUserId(user_id);
        reChargeCodeParams.setCurPage(pageIdnex);
        reChargeCodeParams.setPageSize(mPageSize);
        mRacharlistDatasource.getRechargeList(reChargeCodeParams, new RequestCallBack<RechargeCodeListVO>() {
            @Override
            public void onSuccess(RechargeCodeListVO result) {
                // mLoadAll becomes true whenever a page has at least one item. An empty or null
                // list leaves it unchanged.
                if(result.getList()!=null&&result.getList().size()>0){
                    mLoadAll.setValue(true);
                }

                // Later pages append to the list kept from page 1, so page 1 must have loaded
                // first in this ViewModel.
                if(pageIdnex==1)
                    mProfileVoList = result.getList();
                else mProfileVoList.addAll(result.getList());

                mListMutableLiveData.setValue(mProfileVoList);
                // The index and the reused params object are advanced together so the next call
                // requests the next page.
                pageIdnex++;
                reChargeCodeParams.setCurPage(pageIdnex);
            }
        });

    }

    public MutableLiveData<Boolean> getLoadAll() {
        return mLoadAll;
    }

    public MutableLiveData<List<RechargeCodeVO>> getListMutableLiveData() {
        return mListMutableLiveData;
    }

    public int getPageSize() {
        return mPageSize;
    }
}
