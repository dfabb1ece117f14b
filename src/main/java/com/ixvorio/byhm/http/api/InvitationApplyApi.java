/*
 * Submits merchant sign-up data as JSON request bodies, with the user's token in a header.
 */
package com.ixvorio.byhm.http.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface InvitationApplyApi {

    /**
     * cardNo is a long and travels as a query parameter alongside the JSON body.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/api/merchant/save")
    Observable<ResponseBody> postSave(@Header("X-Nideshop-Token") String token, @Body RequestBody body, @Query("cardNo") long cardNo);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST
    Observable<ResponseBody> postSave(@Header("X-Nideshop-Token")String token, @Body RequestBody body, @Url String url);

    /**
     * 协助商家入驻(协助入驻)
     * @param Token 用户token
     * @param body
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/api/merchant/AssistMerchantToSettle")
    Observable<ResponseBody> assistMerchantToSettle(@Header("X-Nideshop-Token")String Token, @Body RequestBody body);
}
