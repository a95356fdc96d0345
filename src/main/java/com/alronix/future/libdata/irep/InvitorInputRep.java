/*
 * Invitor lookup by mobile number and binding of an invitation code, both answered through a
 * RequestCallBack.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.vo.InvitorInfoVO;

public interface InvitorInputRep {
     void getInvitorInfo(String mobile, RequestCallBack<InvitorInfoVO> callBack);
     void bindInvitor(String invitationCode, RequestCallBack<Boolean> callBack);
}
