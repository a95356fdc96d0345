/*
 * Login-related remote calls: password, verification-code and third-party login, plus sending
 * codes and resetting a password. Every result is handed to a RequestCallBack, and three calls
 * take a phone number together with a footNo string.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.datasource.remote.PhoneLoginResult;
import com.alronix.future.libdata.entity.LoginResult;
import com.alronix.future.libdata.param.PwdResetParam;
import com.alronix.future.libdata.param.VerifyCodeLoginParam;
import com.alronix.future.libdata.vo.LoginVo;
import com.alronix.future.libdata.vo.ThirdPartVO;

import java.util.List;

public interface ILoginRepository {
    void Login(LoginVo vo, RequestCallBack<LoginResult> callBack);
    void sendForgotPasswordMobileCode(String phone, String footNo,RequestCallBack<Boolean> callBack);
    /**
     * noteLogin and loginbefore deliver a List of PhoneLoginResult rather than the single
     * LoginResult of the other login calls.
     */
    void noteLogin(VerifyCodeLoginParam vo, RequestCallBack<List<PhoneLoginResult>> callBack);
    void resetPassword(PwdResetParam vo,RequestCallBack<Boolean> callBack);
    void loadPhoneVerifyCode(String phone, String footNo,RequestCallBack<Boolean> callBack);
    void loginbefore(String phone, String footNo,RequestCallBack<List<PhoneLoginResult>> callBack);
    void thirPartLogin(ThirdPartVO vo,RequestCallBack<LoginResult> callBack);
}
