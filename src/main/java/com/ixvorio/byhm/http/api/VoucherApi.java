package com.ixvorio.byhm.http.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Describe:代金券接口
 */

public interface VoucherApi {

    /**
     * 获取代金券列表
     */
    @GET("/api/voucher/newInfo")
    Observable<ResponseBody>  getVoucher(@Query("type") int type, @Query("condition")int condition, @Query("merId")String merId, @Query("page")int page,@Query("size")int size);

    /**
     * 删除代金券
     */
    @GET("/api/voucher/newDelete")
    Observable<ResponseBody> deleteVoucher(@Query("id")int id);
    /**
     * 新增代金券
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/api/voucher/newSave")
    Observable<ResponseBody> saveVoucher(@Body RequestBody requestBody);
    /**
     * 更新代金券
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/api/voucher/newUpdate")
    Observable<ResponseBody> updataVoucher(@Body RequestBody requestBody);
}
