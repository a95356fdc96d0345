package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.GroupHomeVO;
import com.alronix.future.libdata.vo.GroupInfoVO;
import com.alronix.future.libdata.vo.GroupSearchVO;
import com.alronix.future.libdata.vo.GroupUserVO;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 群聊相关接口
 */
public interface GroupService {

    /**
     * 获取我的群聊列表
     */
    @GET("group/getOwnGroupList")
    Observable<BaseResult<List<GroupInfoVO>>> getOwnGroupList(@Query("curPage") int curPage,
                                                              @Query("pageSize") int pageSize);
    /**
     * 获取群聊成员列表
     */
    @GET("group/getGroupUserList")
    Observable<BaseResult<List<GroupUserVO>>> getGroupUserList(@Query("isExcludeOwner") boolean isExcludeOwner,
                                                               @Query("groupId") long groupId,
                                                               @Query("searchContent") String searchContent,
                                                               @Query("curPage") int curPage,
                                                               @Query("pageSize") int pageSize);
    /**
     * 新増群
     */
    @POST("group/addGroup")
    Observable<BaseResult<String>> addGroup(@Body RequestBody body);

    /**
     * 退群
     */
    @POST("group/quitGroup")
    Observable<BaseResult<Boolean>> quitGroup(@Query("groupId") long groupId);

    /**
     * 获取群聊信息
     */
    @GET("group/getGroupHome")
    Observable<BaseResult<GroupHomeVO>> getGroupHome(@Query("groupId") long groupId);

    /**
     * 申请加入群
     */
    @POST("group/applyJoinGroup")
    Observable<BaseResult<Boolean>> applyJoinGroup(@Query("groupId") long groupId);
    /**
     * 解散群
     */
    @POST("group/destroyGroup")
    Observable<BaseResult<Boolean>> destroyGroup(@Query("groupId") long groupId);


    /**
     * 根据群号搜索群
     */
    @GET("group/getGroupByGroupNumber")
    Observable<BaseResult<List<GroupSearchVO>>> getGroupByGroupNumber(@Query("groupNumber") String groupNumber);
}
