/*
 * Declares the Retrofit endpoints for three balances: income, live and reward. Each balance has an
 * info read, a withdrawable-amount read, a paged withdrawal history and a PUT that requests an
 * exchange. Amounts travel as Strings in both directions, so a value such as 12.50 reaches and
 * leaves this layer as text with no float rounding. Every reply arrives as a BaseResult inside an
 * Observable that sends on subscription.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.AwardUserAccountVO;
import com.alronix.future.libdata.vo.ExchangeInfoVO;
import com.alronix.future.libdata.vo.ExchangeRecordVO;
import com.alronix.future.libdata.vo.LiveExchangeVO;
import com.alronix.future.libdata.vo.RewardExchangeInfoVO;
import com.alronix.future.libdata.vo.RoomIncomeVO;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The income, live and reward calls are parallel, so a change to one balance's paths or keys
 * usually has counterparts in the other two.
 */
public interface ExchangeService {
    /**
     * Reward account details sit under the user prefix, not withdraw, although they belong with
     * the reward calls.
     */
    @GET("user/getRewardAccountDetailList")
    Observable<BaseResult<List<AwardUserAccountVO>>> getAwardAccountList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * This is the only call here that takes a room id.
     */
    @GET("chatRoom/getChatRoomIncomeHome")
    Observable<BaseResult<RoomIncomeVO>> getChatRoomIncomeHome(@Query("chatRoomId") long chatRoomId);

    /**
     * The three *ExchangeCount methods read the withdraw/get*WithdrawAmount paths, so the Java
     * names and the paths use different words.
     */
    @GET("withdraw/getIncomeWithdrawAmount")
    Observable<BaseResult<String>> getIncomeExchangeCount();

    @GET("user/getIncomeExchangeInfo")
    Observable<BaseResult<ExchangeInfoVO>> getIncomeExchangeInfo();

    @GET("withdraw/getIncomeWithdrawList")
    Observable<BaseResult<List<ExchangeRecordVO>>> getIncomeList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("withdraw/getLiveWithdrawAmount")
    Observable<BaseResult<String>> getLiveExchangeCount();

    @GET("user/getLiveExchangeInfo")
    Observable<BaseResult<LiveExchangeVO>> getLiveExchangeInfo();

    @GET("withdraw/getLiveWithdrawList")
    Observable<BaseResult<List<ExchangeRecordVO>>> getLiveWithdrawList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("withdraw/getRewardWithdrawAmount")
    Observable<BaseResult<String>> getRewardExchangeCount();

    @GET("user/getRewardExchangeInfo")
    Observable<BaseResult<RewardExchangeInfoVO>> getRewardExchangeInfo();

    @GET("withdraw/getRewardWithdrawList")
    Observable<BaseResult<List<ExchangeRecordVO>>> getRewardList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * Exchanges use PUT with both values in the query string: withdrawType is a raw int, and
     * exchangeMoney such as "100.00" is URL-encoded and sent as text.
     */
    @PUT("withdraw/incomeExchange")
    Observable<BaseResult<Boolean>> incomeExchange(@Query("withdrawType") int withdrawType, @Query("exchangeMoney") String exchangeMoney);

    @PUT("withdraw/liveExchange")
    Observable<BaseResult<Boolean>> liveExchange(@Query("withdrawType") int withdrawType, @Query("exchangeMoney") String exchangeMoney);

    @PUT("withdraw/rewardExchange")
    Observable<BaseResult<Boolean>> rewardExchange(@Query("withdrawType") int withdrawType, @Query("exchangeMoney") String exchangeMoney);
}
