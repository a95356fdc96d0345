/*
 * Pages through nearby users for a position and a gender value, built on BasePagerVM, which
 * supplies mCurPage, mPageSize, mListLive and the paging flow. Coordinates come from the last
 * position cached in the "location" preferences whenever that cache is non-empty, and they
 * override values passed to handleLocation. Until the first page arrives, each handleLocation call
 * also loads a page. Every call reports the position to the server.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.SPUtils;
import com.alronix.future.libdata.BasePagerVM;
import com.alronix.future.libdata.datasource.remote.NearByDataSource;
import com.alronix.future.libdata.vo.NearbyUserVO;

import java.util.ArrayList;
import java.util.List;

public class NearByVM extends BasePagerVM<NearbyUserVO> {

    /**
     * 0.0 means no position yet; refreshNearUsers treats a zero coordinate as not located and
     * skips the request.
     */
    private double currLongitude = 0.0;

    private double currLatitude = 0.0;

    /**
     * Sent unchanged with every page request; it stays -1 until refreshNearUsers(int) replaces it.
     */
    private int mGender = -1;

    /**
     * Set only by onSuccess, so until one page has loaded every handleLocation call starts a page
     * load.
     */
    private boolean firstLoad = false;

    NearByDataSource mNearByDataSource = new NearByDataSource(this);

    public NearByVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void getPageData() {
        //Sp记录上一次定位
        SPUtils spUtils = SPUtils.getInstance("location");
        String cache = spUtils.getString("longitude_latitude", "");
        if (!TextUtils.isEmpty(cache)){
            // The cache holds "longitude&&latitude", so "116.4&&39.9" splits into longitude 116.4
            // and latitude 39.9.
            String[] split = cache.split("&&");
            currLongitude = Double.valueOf(split[0]);
            currLatitude = Double.valueOf(split[1]);
        }

        // When a cached position exists it replaces whatever handleLocation stored just before
        // this call.
        mNearByDataSource.getNearUserList(currLongitude, currLatitude, mGender, mCurPage, mPageSize, this);
    }

    public void handleLocation(double longitude, double latitude){
        currLongitude = longitude;
        currLatitude = latitude;

        if (!firstLoad){
            getPageData();
        }

        // The upload result is ignored on both success and failure, so it never affects paging.
        mNearByDataSource.uploadLocation(longitude, latitude, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }

    @Override
    public void onSuccess(List<NearbyUserVO> list) {
        super.onSuccess(list);
        // The base class handles the list first, and then the first-load flag is set, which stops
        // handleLocation from loading pages again.
        firstLoad = true;
    }

    public void refreshNearUsers(int gender){
        mGender = gender;
        refreshNearUsers();
    }

    public void refreshNearUsers(){
        //SP中获取经纬度
        SPUtils spUtils = SPUtils.getInstance("location");
        String cache = spUtils.getString("longitude_latitude", "");
        if (!TextUtils.isEmpty(cache)){
            String[] split = cache.split("&&");
            currLongitude = Double.valueOf(split[0]);
            currLatitude = Double.valueOf(split[1]);
        }

        // If either coordinate is exactly 0, an empty list is posted instead of a request, which
        // ends the view's refresh.
        if (currLongitude != 0 && currLatitude != 0){
            refreshPageData();
        }else{
            //未定位成功时结束刷新动作
            mListLive.setValue(new ArrayList<NearbyUserVO>());
        }
    }
}
