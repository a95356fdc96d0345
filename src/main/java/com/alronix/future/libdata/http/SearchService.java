package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.ContactVO;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 搜索服务
 */
public interface SearchService {

    /**
     * 请求的参数
     *
     * @param searchContent 输入的手机号或昵称
     */
    @GET("address/book/searchUserFriendList")
    Observable<BaseResult<List<ContactVO>>> searchFriendsList(@Query("searchContent") String searchContent);

    /**
     * 请求的参数
     *
     * @param searchContent 输入的手机号或昵称
     */
    @GET("address/book/searchUserFansList")
    Observable<BaseResult<List<ContactVO>>> searchUserFansList(@Query("searchContent") String searchContent);

    /**
     * 请求的参数
     *
     * @param searchContent 输入的手机号或昵称
     */
    @GET("address/book/searchUserIdolList")
    Observable<BaseResult<List<ContactVO>>> searchUserIdolList(@Query("searchContent") String searchContent);

    /**
     * 请求的参数
     *
     * @param searchContent 输入的手机号或昵称
     */
    @GET("friendShip/getOwnContactsList")
    Observable<BaseResult<List<ContactVO>>> searchUserList(@Query("searchContent") String searchContent);


    /**
     * 获取全部好友
     */
    @GET("friendShip/getUserList")
    Observable<BaseResult<List<ContactVO>>> searchUserListCountAll(@Query("searchContent") String searchContent,
                                                                   @Query("curPage") int curPage,
                                                                   @Query("pageSize") int pageSize);
}
