/*
 * Reads and edits a merchant's shop details. Lookups are GETs by merchant id, and updates are JSON
 * POSTs that carry the user's token in a header.
 */
package com.ixvorio.byhm.http.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ShopMessageManageApi {

    @GET("/api/merchant/minfo")
    Observable<ResponseBody> merchantMinfo(@Query("id") int id);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/api/merchant/update")
    public Observable<ResponseBody> shopMessageUpdate(@Header("X-Nideshop-Token") String token, @Body RequestBody body);

    /**
     * queryModify and cancerModify take the same int merchant id as merchantMinfo.
     */
    @GET("/api/merchant/queryModify")
    Observable<ResponseBody> queryModify(@Query("id") int id);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST
    public Observable<ResponseBody> merchanthelpModify(@Header("X-Nideshop-Token") String token, @Body RequestBody body, @Url String url);

    @GET("/api/merchant/cancerModify")
    Observable<ResponseBody> cancerModify(@Query("id") int id);
}
