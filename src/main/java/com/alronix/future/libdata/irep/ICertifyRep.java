package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;

/**
 * Submits a name and an identity card number together, with a Boolean result.
 */
public interface ICertifyRep {
    /**
     * 实名认证
     *
     * @param name
     * @param identifyCard
     * @param callBack
     */
    void getBaseinfo(String name, String identifyCard,RequestCallBack<Boolean> callBack);
}
