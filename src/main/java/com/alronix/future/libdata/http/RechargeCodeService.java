/*
 * One Retrofit POST that fetches the recharge code list: it sends a request body the caller builds
 * and reads the reply as a RechargeCodeListVO.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.RechargeCodeListVO;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RechargeCodeService {
    /**
     * 充值码的列表
     * 获取充值列表
     */
    @POST("user/recharge/recode")
    Observable<BaseResult<RechargeCodeListVO>> getReChargeCodeList(@Body RequestBody body);
}
