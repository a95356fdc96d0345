package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.GiftThresholdVO;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 用户个人基本设置接口
 */
public interface SettingService {

    /**
     * 修改免打扰设置
     */
    @PUT("user/modifyForbidTrumpet")
    Observable<BaseResult<Boolean>> modifyForbidTrumpet(@Query("isForbidTrumpet") boolean isForbidTrumpet);

    /**
     * 修改申请方式
     */
    @PUT("user/modifyAllowType")
    Observable<BaseResult<Boolean>> modifyAllowType(@Query("allowType") int allowType);

    /**
     * 修改送礼阈值设置
     */
    @PUT("user/modifyGiftGoldCoin")
    Observable<BaseResult<Boolean>> modifyGiftGoldCoin(@Query("giftGoldCoin") int giftGoldCoin);

    /**
     * 获取送礼阈值列表
     */
    @GET("user/getGiftGoldCoinList")
    Observable<BaseResult<List<GiftThresholdVO>>> getGiftGoldCoin();

    /**
     * 修改隐身设置
     */
    @PUT("user/modifyInvisible")
    Observable<BaseResult<Boolean>> modifyInvisible(@Query("invisible") int invisible);

}
