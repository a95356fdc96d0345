/*
 * Declares Retrofit calls for three exchange sources: general income, live income and reward
 * earnings. Each source has a PUT that submits an amount and a GET that loads the matching page
 * data. The amount travels as a String query value named exchangeMoney, so no numeric formatting
 * or range check happens at this layer.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.IncomeToYuanbaoVO;
import com.alronix.future.libdata.vo.LiveToYuanbaoVO;
import com.alronix.future.libdata.vo.RewardToYuanbaoVO;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface YuanBaoExchangeService {


    /**
     * 收益兑换元宝
     * @param exchangeMoney
     * @return
     */
    @PUT("exchange/incomeExchange")
    Observable<BaseResult<Boolean>> incomeExchange(@Query("exchangeMoney") String exchangeMoney);


    /**
     * 直播收益兑换
     *
     * @param exchangeMoney
     * @return
     */
    @PUT("exchange/liveExchange")
    Observable<BaseResult<Boolean>> liveExchange(@Query("exchangeMoney") String exchangeMoney);


    /**
     * Submits an exchange from reward earnings with the same String exchangeMoney amount as the
     * income and live variants; the result carries only a Boolean success flag.
     */
    @PUT("exchange/rewardExchange")
    Observable<BaseResult<Boolean>> rewardExchange(@Query("exchangeMoney") String exchangeMoney);


    /**
     * 获取收益兑换元宝信息
     * @return
     */
    @GET("user/getIncomeToRechargeInfo")
    Observable<BaseResult<IncomeToYuanbaoVO>> getIncomeToRechargeInfo();


    /**
     * 获取直播收益兑换元宝配置信息
     * @return
     */
    @GET("user/getLiveToRechargeInfo")
    Observable<BaseResult<LiveToYuanbaoVO>> getLiveToRechargeInfo();


    /**
     * 获取悬赏中心兑换元宝页面信息
     *
     * @return
     */
    @GET("user/getRewardToRechargeInfo")
    Observable<BaseResult<RewardToYuanbaoVO>> getRewardToRechargeInfo();
}
