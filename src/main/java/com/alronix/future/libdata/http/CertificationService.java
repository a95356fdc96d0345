/*
 * Retrofit POST that submits a real name and an ID card number as the query values realname and
 * idcard, returning a Boolean result.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CertificationService {

    /**
     * 上传身份信息
     *
     * @param realName 真实姓名
     * @param IdCard   身份证号
     */
    @POST("user/certification")
    Observable<BaseResult<Boolean>> certification(@Query("realname") String realName, @Query("idcard") String IdCard);

}
