package com.ixvorio.byhm.http.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Describe:代金券接口
 */

public interface ShopVoucherApi {
    /**
     * 代金券首页信息
     * @param token
     */
    @POST("/api/voucher/minfo")
    Observable<ResponseBody> voucherMinfo(@Header("X-Nideshop-Token")String token);
    /**
     * 查询代金券
     * @param token
     * @param merid
     */
    @POST("/api/voucher/anoInfo")
    Observable<ResponseBody> anoInfo(@Header("X-Nideshop-Token")String token,@Query("merid")int merid);

    /**
     * 添加代金券
     * @param token
     * @param requestBody
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/api/voucher/save")
    Observable<ResponseBody> voucherSave(@Header("X-Nideshop-Token")String token, @Body RequestBody requestBody);
    /**
     * 删除代金券
     * @param token
     * @param ids
     */
    @POST("/api/voucher/delete")
    Observable<ResponseBody> voucherDelete(@Header("X-Nideshop-Token")String token,@Query("ids")int ids);
    /**
     * 更新代金券
     * @param token
     * @param requestBody
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/api/voucher/update")
    Observable<ResponseBody> voucherUpdate(@Header("X-Nideshop-Token")String token, @Body RequestBody requestBody);
    /**
     * 代金券助力信息
     * @param token
     * @param requestBody
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/api/voucher/helpSave")
    Observable<ResponseBody> helpSave(@Header("X-Nideshop-Token")String token, @Body RequestBody requestBody);
}
