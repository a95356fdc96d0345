/*
 * Wraps one server-made order string; there is no setter, so only reflective code fills it.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

/*支付宝支付参数: 服务端签好的订单串, 交给 PayTask.payV2*/
public class AliPayParam extends BaseVo {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
