/*
 * Defines callback-based exchange operations for three balances: income, live and reward. Each
 * balance has an exchange call, a paged record list, a count returned as a String, and an info or
 * configuration lookup. The three exchange calls share one shape, an int exchangeType plus a
 * String password, and report only a Boolean success. Two further calls page through award
 * accounts and load the income of one chat room by its long id. Every paged call takes pageNum and
 * then pageSize, in that order, before its callback.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.vo.AwardUserAccountVO;
import com.alronix.future.libdata.vo.ExchangeInfoVO;
import com.alronix.future.libdata.vo.ExchangeRecordVO;
import com.alronix.future.libdata.vo.LiveExchangeVO;
import com.alronix.future.libdata.vo.RewardExchangeInfoVO;
import com.alronix.future.libdata.vo.RoomIncomeVO;

import java.util.List;

public interface IExchangeRep {
    /**
     * 收入兑换
     */
    void exchange(int exchangeType, String password, RequestCallBack<Boolean> callback);


    /**
     * 直播兑换
     */
    void liveExchange(int exchangeType, String password, RequestCallBack<Boolean> callback);


    /***
     * 悬赏兑换
     */

    void rewardExchange(int exchangeType, String password, RequestCallBack<Boolean> callback);

    /**
     * 收入兑换列表
     */
    void getIncomeList(int pageNum, int pageSize, RequestCallBack<List<ExchangeRecordVO>> callback);

    /**
     * 直播悬赏兑换列表
     */

    void getLiveExchangeList(int pageNum, int pageSize, RequestCallBack<List<ExchangeRecordVO>> callback);

    /***
     * 获取收入
     */
    void getIncomeExchangeCount(RequestCallBack<String> callback);

    /**
     * 获取兑换信息
     */
    void getIncomeExchangeInfo(RequestCallBack<ExchangeInfoVO> callback);


    /***
     * 收益记录
     *
     */
    void getRewardList(int pageNum, int pageSize, RequestCallBack<List<ExchangeRecordVO>> callback);


    /**
     * 悬赏兑换
     */
    void getRewardExchangeCount(RequestCallBack<String> callback);


    /**
     * 直播兑换
     */
    void getLiveExchangeCount(RequestCallBack<String> callback);


    /***
      直播信息
     */
    void getLiveExchangeInfo(RequestCallBack<LiveExchangeVO> callback);


    /**
     *获取悬赏配置
     */
    void getRewardExchangeInfo(RequestCallBack<RewardExchangeInfoVO> callback);


    /**
     *直播账户
     */
    void getAwardAccountList(int pageNum, int pageSize, RequestCallBack<List<AwardUserAccountVO>> callback);


    /**
     * 直播收益
     */
    void getLiveIncome(long chatRoomId, RequestCallBack<RoomIncomeVO> callback);

}
