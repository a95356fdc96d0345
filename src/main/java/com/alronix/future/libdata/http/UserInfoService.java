package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.UserBaseInfoVo;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * 用户信息模块接口
 */
public interface UserInfoService {

    /**
     * 获取个人信息
     */
    @GET("user/getUserInfo")
    Observable<BaseResult<UserBaseInfoVo>> getUserInfo();
}
