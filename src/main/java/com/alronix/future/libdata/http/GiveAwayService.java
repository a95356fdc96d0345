package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.GiveAwayListVO;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 赠送相关接口
 */
public interface GiveAwayService {

    /**
     * 获取赠送的列表
     */
    @POST("user/give/getUserInfo")
    Observable<BaseResult<GiveAwayListVO>> getGiveAwayList(@Body RequestBody body);
    /**
     * 赠送
     */
    @POST("user/give/save")
    Observable<BaseResult<Boolean>> giveaway(@Body RequestBody body);
}
