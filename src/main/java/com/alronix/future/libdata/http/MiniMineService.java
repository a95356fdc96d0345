/*
 * Retrofit GET endpoints that list the current user's friends, fans, idols and groups, each paged
 * by curPage and pageSize. The three friendShip calls also take a searchContent filter, and
 * getOwnGroupList hits the same path with the same parameters as GroupService.getOwnGroupList.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.GroupInfoVO;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 *
 * 迷你主页我的好友 我的粉丝 我的爱豆 我的群列表
 */
public interface MiniMineService {



    /**
     * groupId is a boxed Long so it can be passed as null, and Retrofit then leaves that query key
     * out; the same holds for a null searchContent.
     */
    @GET("friendShip/getOwnFriendList")
    Observable<BaseResult<List<ContactVO>>> getMyFriendList(@Query("curPage") int curPage,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("searchContent") String searchContent,
                                                            @Query("groupId") Long groupId);
    /**
     * Takes the same paging and search parameters as the friend list, without groupId.
     */
    @GET("friendShip/getOwnFansList")
    Observable<BaseResult<List<ContactVO>>> getMyFansList(@Query("curPage") int curPage,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("searchContent") String searchContent);

    @GET("friendShip/getOwnIdolList")
    Observable<BaseResult<List<ContactVO>>> getMyIdolList(@Query("curPage") int curPage,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("searchContent") String searchContent);

    /**
     * 获取我的群聊列表
     */
    @GET("group/getOwnGroupList")
    Observable<BaseResult<List<GroupInfoVO>>> getOwnGroupList(@Query("curPage") int curPage,
                                                              @Query("pageSize") int pageSize);
}
