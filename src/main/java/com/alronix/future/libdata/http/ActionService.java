/*
 * Retrofit endpoints for a chat-room egg activity: checking whether a smash is allowed, performing
 * it, loading the prize pool and reading the coupon count. Each returns an RxJava Observable of
 * BaseResult.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.AwardPoolVO;
import com.alronix.future.libdata.vo.AwardVO;
import com.alronix.future.libdata.vo.EggCouponVO;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The check and smash calls take the same four query values: giftNum is sent under the key times,
 * and useCoupon travels as an int rather than a boolean.
 */
public interface ActionService {

    /**
     * 是否能砸金蛋
     */
    @POST("chatRoomActivity/preClickEggs")
    Observable<BaseResult<Boolean>> isAbleSmash(@Query("chatRoomId") long roomId, @Query("status") int status, @Query("times") int giftNum, @Query("useCoupon") int useCoupon);


    /**
     * 开始砸金蛋，并返回中了哪个礼物
     */
    @POST("chatRoomActivity/operateEggs")
    Observable<BaseResult<AwardVO>> smashEgg(@Query("chatRoomId") long roomId, @Query("status") int status, @Query("times") int giftNum, @Query("useCoupon") int useCoupon);

    /**
     * 加载奖池
     */
    @GET("chatRoomActivity/giftPrizeList")
    Observable<BaseResult<AwardPoolVO>> loadAwardPool();

    /**
     * 获取金蛋优惠券Coupon
     */
    @GET("chatRoomActivity/chatRoomActivityIndex")
    Observable<BaseResult<EggCouponVO>> getCouponCount();

}
