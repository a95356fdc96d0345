/*
 * Recharge payment flow: list chargeable products, submit a recharge order, then fetch
 * provider-specific payment parameters and query the result by order number, for both Alipay and
 * WeChat Pay.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.param.AliPayParam;
import com.alronix.future.libdata.param.WxPayParam;
import com.alronix.future.libdata.vo.RechargeProdutVO;
import com.alronix.future.libdata.vo.SubOrderVO;

import java.util.List;

public interface IPayRep {
    void getChargeProducts(RequestCallBack<List<RechargeProdutVO>> callBack);
    void submitRechargeOrder(String sellerId, String amount, String payType,RequestCallBack<SubOrderVO> callBack);

    /**
     * Both the info and the result calls key on the orderNo of a submitted order; the result calls
     * deliver an untyped Object.
     */
    void getAlipayInfoForRecharge(String orderNo, RequestCallBack<AliPayParam> callBack);
    void  getAlipayResult(String orderNo,RequestCallBack<Object> callBack);

    void getWxpayResult(String orderNo,RequestCallBack<Object> callBack);
    void getWxpayInfoForRecharge(String orderNo, RequestCallBack<WxPayParam> callBack);
}
