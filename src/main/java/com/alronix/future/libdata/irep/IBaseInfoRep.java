/*
 * Fetches the user's base information as UserBaseInfoVo and hands it back through a
 * RequestCallBack.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.vo.UserBaseInfoVo;

public interface IBaseInfoRep {
    /**
     * 获取个人信息
     * @param callBack
     */
    void getBaseinfo(RequestCallBack<UserBaseInfoVo> callBack);
}
