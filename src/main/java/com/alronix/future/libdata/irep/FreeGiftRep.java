/*
 * Pairs two callback-based calls: one grants the reward for binding an ify number and answers with
 * a Boolean, and one fetches the gift owed for that binding as GiftVO.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.vo.GiftVO;

public interface FreeGiftRep {

    /**
     * 绑定ify号，发放身份证认证奖励
     *
     * @param callBack
     */
    void addFans(RequestCallBack<Boolean> callBack);

    /**
     * 获取绑定ify应得到的礼物
     *
     * @param callBack
     */
    void getFreeGift(RequestCallBack<GiftVO> callBack);
}
