/*
 * Registration by phone or email: sending verification codes, registering with a RegisterParam,
 * verifying an identity card number and validating a RegistForm, each result given to a callback.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.param.RegistForm;
import com.alronix.future.libdata.param.RegisterParam;
import com.alronix.future.libdata.vo.RegisterVO;

public interface IRegisterRep {
    void register(RegisterParam param, RequestCallBack<RegisterVO> callBack);
    void sendRegisterMobileCode(String phone,String areaSn,RequestCallBack<Boolean> callBack);
    void sendRegisterEmailCode(String email,RequestCallBack<Boolean> callBack);
    /**
     * emailRegister shares RegisterParam and RegisterVO with register, so both paths fill the same
     * parameter type.
     */
    void emailRegister(RegisterParam param, RequestCallBack<RegisterVO> callBack);
    void sendForgotPasswordEmailCode(String email, RequestCallBack<Boolean> callBack);
    void verifyId(String cardNo,RequestCallBack<Object> callBack);
    void verfiyRegistFrom(RegistForm form, RequestCallBack<Boolean> callBack);
}
