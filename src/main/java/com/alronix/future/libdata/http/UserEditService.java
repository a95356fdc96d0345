/*
 * Declares Retrofit endpoints that each change one field of the user's profile, sending the new
 * value as a URL query parameter and emitting a BaseResult of Boolean through an RxJava
 * Observable. The face URL update uses POST and the other four use PUT. Retrofit leaves out a
 * query parameter whose String value is null.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface UserEditService {
    /**
     * 修改头像
     *
     * @param faceUrl
     */

    @POST("user/modifyFaceUrl")
    Observable<BaseResult<Boolean>> modifyFaceUrl(@Query("faceUrl") String faceUrl);

    /**
     * 修改昵称
     */
    @PUT("user/modifyNickname")
    Observable<BaseResult<Boolean>> modifyNickname(@Query("nickname") String nickname);

    /**
     * 个性签名
     */
    @PUT("user/modifySelfSignature")
    Observable<BaseResult<Boolean>> modifySignature(@Query("selfSignature") String selfSignature);

    /**
     * 生日
     *
     * @param birthday
     * @return
     */
    @PUT("user/modifyBirthday")
    Observable<BaseResult<Boolean>> modifyBirthday(@Query("birthday") String birthday);


    /**
     * 性别
     *
     * @param gender 0未知 1男 2女
     * @return
     */
    @PUT("user/modifyGender")
    Observable<BaseResult<Boolean>> modifyGender(@Query("gender") int gender);

}
