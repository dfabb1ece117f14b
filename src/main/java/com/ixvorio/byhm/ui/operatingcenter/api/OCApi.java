/*
 * Retrofit endpoints for the operating-center screens, each returning the raw ResponseBody so
 * callers parse the reply themselves. userId and type go in the query string and the token in the
 * X-Nideshop-Token header; Retrofit omits null query values.
 */
package com.ixvorio.byhm.ui.operatingcenter.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OCApi {
    /**
     * A POST that carries every value in the query string and header and sends no request body.
     */
    @POST("/api/application/record/info")
    Observable<ResponseBody> getInfo(@Query("userId") Integer userId, @Query("type") Integer type , @Header("X-Nideshop-Token") String token);

    //获取分润记录
    @POST("/api/benefit/profit")
    Observable<ResponseBody> getprofit(@Query("userId") Integer userId, @Query("type") Integer type , @Header("X-Nideshop-Token") String token);

    //根据用户等级获取项目
    @GET("/api/application/record/agency/level")
    Observable<ResponseBody> getLevel(@Query("userId") Integer userId, @Query("type") Integer type , @Header("X-Nideshop-Token") String token);

    /**
     * Unlike the other three calls, this one takes no type parameter.
     */
    @GET("/api/application/record/type")
    Observable<ResponseBody> getOpType(@Query("userId") Integer userId  , @Header("X-Nideshop-Token") String token);
}
