/*
 * Declares three parameterless Retrofit calls, each wrapped in BaseResult: a POST that records the
 * user's agreement, a GET for the home page as UserHomeVO, and a GET for the Integer unread count
 * of the user's own moments.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.UserHomeVO;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserService {
    /**
     * 用户同意
     *
     * @return
     */
    @POST("user/agree")
    Observable<BaseResult<Boolean>> agree();

    /**
     * 我的首页
     * @return
     */
    @GET("home/getUserHome")
    Observable<BaseResult<UserHomeVO>> getUserHome();

    /**
     * 获取自己的动态未读数
     * @return
     */

    @GET("moments/getOwnUnreadCount")
    Observable<BaseResult<Integer>> getOwnUnreadCount();
}
