/*
 * Declares two Retrofit calls that take no arguments, so the path alone selects the operation: one
 * reads a free gift as a GiftVO, and the other posts to gift/freeRandomLargess and returns a
 * Boolean.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.GiftVO;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;

public interface FreeGiftService {
    /**
     * 获取免费礼物
     */
    @GET("gift/getFreeGift")
    Observable<BaseResult<GiftVO>> getFreeGift();

    /**
     * 随机增加粉丝
     */
    @POST("gift/freeRandomLargess")
    Observable<BaseResult<Boolean>> increaseFans();
}
