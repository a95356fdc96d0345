/*
 * Gift operations: sending gifts either to chosen recipients or at random, and paged listing of
 * gifts, sent gifts, received gifts and the receivers of one gift. Every result arrives through a
 * RequestCallBack rather than a return value.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.entity.GiftParamBean;
import com.alronix.future.libdata.param.MultiGiftParam;
import com.alronix.future.libdata.vo.GiftDetailVO;
import com.alronix.future.libdata.vo.GiftReceiveVO;
import com.alronix.future.libdata.vo.GiftReceverVO;
import com.alronix.future.libdata.vo.GiftSendVO;
import com.alronix.future.libdata.vo.GiftVO;

import java.util.List;

public interface IGiftPageRep {
    void assignLargess(MultiGiftParam multiGiftParam,RequestCallBack<Boolean> callBack);
    void  randomLargess( boolean isAll, GiftParamBean giftParamBean, RequestCallBack<Boolean> callBack);
    void getPageGifts(int page, int size, RequestCallBack<List<GiftVO>> callBack);
    void getGiftDetail(long giftId, RequestCallBack<GiftDetailVO> callBack);
    void getSendGiftList(int page, int size,RequestCallBack<List<GiftSendVO>> callBack);
    /**
     * Unlike the other paged lists, received gifts come back as one GiftReceiveVO rather than a
     * list.
     */
    void getReceiveGiftList(int page, int size,RequestCallBack<GiftReceiveVO> callBack);
    void getReceiveGiftUserList(long giftId,int page, int size,RequestCallBack<List<GiftReceverVO>> callBack);
}
