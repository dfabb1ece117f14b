/*
 * Collects account calls: user data, withdrawal and benefit lists, card purchase and renewal
 * records, pricing, order submission, level listing and profile edits. Most are GETs keyed by an
 * int userId, and the list endpoints page with pageNum and pageSize.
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

public interface MineApi {


    /**
     * A POST that carries uid as a query parameter, not as a body.
     */
    @POST("/api/user/queryByUid")
    Observable<ResponseBody> getUserData(
            @Query("uid") String uid
    );


    /**
     * status filters the withdrawals; pageNum and pageSize page the results.
     */
    @GET("/api/withdraw/list")
    Observable<ResponseBody> getWithdraw(
            @Query("userId") int userId,
            @Query("status") int status,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    /**
     * Despite its name, this lookup is keyed by userId.
     */
    @GET("/api/order/buyCardReport")
    Observable<ResponseBody> queryByCardNo(@Query("userId") int userId);

    @GET("/api/auth/sendLoginMsg")
    Observable<ResponseBody> sendLoginMsg(@Query("userId") int userId);

    /**
     * 续卡、积分
     * @param userId
     * @param cardType
     * @param token
     * @return
     */
    @POST("/api/order/submit")
    Observable<ResponseBody> submitOrder(
            @Query("userId") int userId,
            @Query("cardType") int cardType,
            @Header("X-Nideshop-Token") String token
    );

    /**
     * 获取最近购卡记录
     *
     * @param userId
     * @return
     */
    @GET("/api/order/buyCardReportExp")
    Observable<ResponseBody> getcardRecord(@Query("userId") int userId);

    @GET("/api/order/getEndTimeMsg")
    Observable<ResponseBody> getEndTimeMsg(@Query("userId") int userId);

    /**
     * userId and cardType are boxed, so a null value is dropped from the query; the token goes in
     * a header, as in submitOrder.
     */
    @GET("/api/goods/getPrice")
    Observable<ResponseBody> getPrice(
            @Query("userId") Long userId,
            @Query("cardType") Integer cardType,
            @Header("X-Nideshop-Token") String token

    );

    @GET("/api/agency/statusUpdate")
    Observable<ResponseBody> upgrade(@Query("userId") int userId);

    @GET("/api/order/getRenewalCard")
    Observable<ResponseBody> getRenewalCard(@Query("userId") int userId);

    /**
     * level, superior and type filter the list, sidx and sort are passed through as strings, and
     * paging works as in the other lists.
     */
    @GET("/api/user/queryByLevel")
    Observable<ResponseBody> getByLevel(
            @Query("level") int level,
            @Query("superior") int superior,
            @Query("type") int type,
            @Query("sidx") String sidx,
            @Query("sort") String sort,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    @GET("/api/user/conversionVoucher")
    Observable<ResponseBody> conversionVoucher(@Query("userId") int userId);

    @GET("/api/benefit/list")
    Observable<ResponseBody> getBenefit(
            @Query("userId") int userId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    /**
     * The caller builds the RequestBody; these headers declare the request as JSON and ask for
     * JSON back.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/user/updateBasicInfo")
    Observable<ResponseBody> changeName(@Body RequestBody body);
}
