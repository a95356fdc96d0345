package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.param.AliPayParam;
import com.alronix.future.libdata.param.WxPayParam;
import com.alronix.future.libdata.vo.RechargeProdutVO;
import com.alronix.future.libdata.vo.SubOrderVO;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 支付相关接口
 */
public interface PayService {
    /**
     * 提交充值订单
     * name:rechargeType 支付方式[支付宝:1;微信:2]
     * name:rechargeProductId 充值商品[查询充值商品获取]
     * name:orderMoney 金额[(元转分)*100]
     */
    @POST("recharge/submitRechargeOrder")
    Observable<BaseResult<SubOrderVO>> submitRechargeOrder(@Query("orderMoney") String orderMoney,
                                                           @Query("rechargeType") String alipay,
                                                           @Query("rechargeProductId") String rechargeProductId);

    /**
     * 获取支付宝参数
     */
    @POST("pay/getAlipayInfoForRecharge")
    Observable<BaseResult<AliPayParam>> getAlipayInfoForRecharge(@Query("orderId") String orderId);

    /**
     * 获取微信支付参数
     */
    @POST("pay/getWxpayInfoForRecharge")
    Observable<BaseResult<WxPayParam>> getWxpayInfoForRecharge(@Query("orderId") String orderId);

    /**
     * 支付宝回调信息
     */
    @POST("pay/getAlipayResult")
    Observable<BaseResult<Object>> getAlipayResult(@Query("outTradeNo") String outTradeNo);
    /**
     * 微信回调信息
     */
    @POST("pay/getWxpayResult")
    Observable<BaseResult<Object>> getWxpayResult(@Query("outTradeNo") String outTradeNo);
    /**
     * 获取充值商品列表
     */
    @GET("recharge/getRechargeProductList")
    Observable<BaseResult<List<RechargeProdutVO>>> getRechargeProductList();
}
