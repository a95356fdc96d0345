/*
 * Declares the Retrofit GET calls for chat sessions: the fan and idol session lists, one
 * conversation's paged messages, and the gift-back and thank-you actions, all sending their
 * arguments as query parameters.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.FutureChatVO;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * mySessionList pages with pageNum instead of the curPage key that the other services use, so
 * shared paging code must send this name. reBackGift and thanksTo return untyped Object payloads,
 * and thanksTo's msg text is URL-encoded into the query.
 */
public interface FutureChatService {
    /**
     * 获取我的粉丝聊天列表
     */
    @GET("main/page/myFansSessionList")
    Observable<BaseResult<List<FutureChatVO>>> myFansSessionList();

    /**
     * 获取我的偶像聊天列表
     */
    @GET("main/page/myIdolSessionList")
    Observable<BaseResult<List<FutureChatVO>>> myIdolSessionList();

    /**
     * 查询会话消息列表
     */
    @GET("main/page/mySessionList")
    Observable<BaseResult<List<FutureChatVO>>> mySessionList(@Query("toUserId") long toUserId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 回赠礼物
     */
    @GET("main/page/reBackGift")
    Observable<BaseResult<Object>> reBackGift(@Query("msgSendId") long msgSendId, @Query("userGiftId") long userGiftId, @Query("toUserId") long toUserId);

    /**
     * 发送感谢消息
     */
    @GET("main/page/thanksTo")
    Observable<BaseResult<Object>> thanksTo(@Query("msgSendId") long msgSendId, @Query("toUserId") long toUserId, @Query("msg") String msg);
}
