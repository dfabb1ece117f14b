/*
 * Declares the Retrofit endpoints for store queries: a GET that filters merchants and a POST that
 * looks up areas. Each returns the raw response body in an RxJava Observable, so callers parse the
 * JSON themselves.
 */
package com.ixvorio.byhm.ui.storequery.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StoreQueryApi {

    /**
     * 商户列表
     * @param userId 用户ID
     * @param keywords 关键词
     * @param index 首页
     * @param page 分页
     * @param size 每页总条数
     */
    @GET("/api/merchant/filterQuery")
    Observable<ResponseBody> filterQuery(@Query("userId") int userId,
                                         @Query("status") String status,
                                         @Query("storeStatus") String storeStatus,
                                         @Query("category") String category,
                                         @Query("keywords") String keywords,
                                         @Query("index") Integer index,
                                         @Query("page") Integer page,
                                         @Query("size") Integer size,
                                         @Query("city") String city,
                                         @Query("county") String county);


    /**
     * 查询区域
     */
    @POST("/api/region/checkArea")
    Observable<ResponseBody> checkArea(@Query("userId") Integer userId);

}
