/*
 * Binds an Alipay account in two callback-based steps: first request a verification code for a
 * phone number, then submit the binding with a BindAliPayParam. Both steps report a Boolean.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.param.BindAliPayParam;

public interface IAliPayBindRep {
    /**
     * 发送绑定支付宝验证码
     *
     * @param phoneNumber
     * @param requestCallBack
     */
    void sendBindingAlipayCode(String phoneNumber, RequestCallBack<Boolean> requestCallBack);

    /**
     * 绑定支付宝
     *
     * @param param
     * @param requestCallBack
     */
    void bindingAlipay(BindAliPayParam param, RequestCallBack<Boolean> requestCallBack);
}
