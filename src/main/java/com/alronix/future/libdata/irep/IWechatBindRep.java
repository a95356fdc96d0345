/*
 * WeChat binding: sending a binding code for a cityCode and binding with a BindWechatParam, both
 * reporting Booleans.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.param.BindWechatParam;

public interface IWechatBindRep {
    void bindingWeixin(BindWechatParam params, RequestCallBack<Boolean> callBack);
    void sendBindingWeixinCode(String cityCode,RequestCallBack<Boolean> callBack);
}
