package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;

/**
 * sendBindingMobileCode takes an area code but bindPhone does not, so the code step and the bind
 * step carry different fields.
 */
public interface IBindPhoneRep {
    /**
     * 绑定手机号
     *
     * @param mobile
     * @param code
     * @param callBack
     */
    void bindPhone(String mobile, String code, RequestCallBack<Boolean> callBack);

    /**
     * 发送绑定手机验证码
     *
     * @param mobile
     * @param areaCode
     * @param callBack
     */
    void sendBindingMobileCode(String mobile, String areaCode, RequestCallBack<Boolean> callBack);
}
