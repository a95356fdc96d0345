package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 礼物谢谢接口
 */
public interface GiftThanksService {

    /**
     * 回复礼物
     */
    @PUT("gift/acknowledge")
    Observable<BaseResult<Boolean>> giftAcknowledge(@Query("userGiftId") long userGiftId);
}
