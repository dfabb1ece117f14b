/*
 * Home page and user lookups, each sent as a GET with its inputs in the query string.
 */
package com.ixvorio.byhm.http.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface HomeApi {

    /**
     * Despite its name this is a GET. Location filters, level and paging all go in the query
     * string, and the coordinates are passed as strings.
     */
    @GET("/api/index/index")
    Observable<ResponseBody> postHomeIndex(
            @Query("province") String province,
            @Query("city") String city,
            @Query("county") String county,
            @Query("levelId") int levelId,
            @Query("pageSize") int pageSize,
            @Query("pageNum") int pageNum,
            @Query("lng") String longitude,
            @Query("lat") String latitude
    );


    /**
     * The token goes in a header while seq is a query parameter.
     */
    @GET("/api/UnionPayEnter/findAccountInfo?")
    Observable<ResponseBody> unionPayEnter(
            @Header("X-Nideshop-Token") String Nideshop,
            @Query("seq") String seq);

    /**
     * userId is boxed, so passing null makes Retrofit leave the parameter out.
     */
    @GET("/api/voucher/show")
    Observable<ResponseBody> showVoucher(
            @Query("userId") Integer userId
    );

    /**
     * 升级代理，是否要支付
     * @param userId 用户id
     * @param levelId 升级的代理级别id
     * @return
     */
    @GET("/api/order/isPayStatus")
    Observable<ResponseBody> isPayStatus(
            @Query("userId") int userId,
            @Query("levelId") int levelId
    );
}
