package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.InvitorInfoVO;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 邀请人邀请码接口
 */
public interface InvitorService {


    /**
     * 根据邀请码获取邀请人基本信息
     */
    @POST("user/getInviterInfo")
    Observable<BaseResult<InvitorInfoVO>> getInviterInfo(@Query("inviteCode")String inviteCode);
    /**
     * 绑定邀请码
     */
    @POST("user/bindingInviteCode")
    Observable<BaseResult<Boolean>> bindingInviteCode(@Query("inviteCode")String inviteCode);
}
