/*
 * Drives recharge payments. It lists products, submits an order, fetches payment parameters for
 * Alipay or Wxpay by order number, and queries the payment result. The caller supplies the order
 * number that the last four methods take, since this class does not carry it between calls.
 * Product, order and payment-info requests use execute1, while the two result queries use
 * executeQuietly1.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.PayService;
import com.alronix.future.libdata.irep.IPayRep;
import com.alronix.future.libdata.param.AliPayParam;
import com.alronix.future.libdata.param.WxPayParam;
import com.alronix.future.libdata.vo.RechargeProdutVO;
import com.alronix.future.libdata.vo.SubOrderVO;

import java.util.List;

import static com.alronix.future.libcommon.net.FutureApi.initService;

public class PayDataSource extends BaseRemoteDataSource implements IPayRep {


    public PayDataSource(BaseViewModel model) {
        super(model);
    }

    @Override
    public void getChargeProducts(RequestCallBack<List<RechargeProdutVO>> resultCallBack) {
        execute1(initService(PayService.class).getRechargeProductList(),resultCallBack);
    }

    /**
     * type, productId and invitationCode are sent as strings without checks, and the order comes
     * back as a SubOrderVO.
     */
    @Override
    public void submitRechargeOrder(String type,String productId, String invitationCode, RequestCallBack<SubOrderVO> callBackResult) {
        execute1(initService(PayService.class).submitRechargeOrder(type,productId, invitationCode),callBackResult);
    }

    @Override
    public void getAlipayInfoForRecharge(String orderNo, RequestCallBack<AliPayParam> callBackResult) {
        execute1(initService(PayService.class).getAlipayInfoForRecharge(orderNo),callBackResult);
    }

    @Override
    public void getWxpayInfoForRecharge(String orderNo, RequestCallBack<WxPayParam> callBackResult) {
        execute1(initService(PayService.class).getWxpayInfoForRecharge(orderNo),callBackResult);
    }

    /**
     * Both result queries take RequestCallBack<Object>, so the response is not mapped to a
     * specific type here.
     */
    @Override
    public void getAlipayResult(String orderNo, RequestCallBack<Object> callBackResult) {
        executeQuietly1(initService(PayService.class).getAlipayResult(orderNo), callBackResult);
    }

    @Override
    public void getWxpayResult(String orderNo, RequestCallBack<Object> callBackResult) {
        executeQuietly1(initService(PayService.class).getWxpayResult(orderNo), callBackResult);
    }
}
