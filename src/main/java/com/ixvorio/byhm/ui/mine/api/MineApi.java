/*
 * Declares the Retrofit endpoints for the personal-center screens; each call returns an RxJava
 * Observable of the raw response body, and the subscribing presenters parse the JSON.
 */
package com.ixvorio.byhm.ui.mine.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MineApi {

    //获取个人中心的数据
    @GET("/api/user/queryUserData")
    Observable<ResponseBody> getUserData(@Query("id") String id, @Query("type") String type);


    @GET("/api/user/conversionVoucher")
    Observable<ResponseBody> conversionVoucher(@Query("userId") int userId);


    /**
     * inviteType is a boxed Integer, so callers may pass null, which Retrofit leaves out of the
     * query.
     */
    @GET("/api/image/poster/inviter")
    Observable<ResponseBody> inviter(@Query("inviteCode") String inviteCode,
                                     @Query("inviteType") Integer inviteType,
                                     @Query("levelId") String levelId);


}
