/*
 * Declares the Retrofit endpoints for VIP coupons: price lookup, paged coupon details, order
 * listing and order cancellation. Each method returns an RxJava Observable of the raw
 * ResponseBody, so callers parse the JSON themselves. Every call sends the login token in the
 * X-Nideshop-Token header.
 */
package com.ixvorio.byhm.ui.vip.api;

import com.ixvorio.byhm.ui.vip.model.entity.OrderCancel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime, and a null query value such as userId is left out
 * of the URL.
 */
public interface VipApi {

    /***
     * 获取优惠券的价格
     * @param cardType 卡类型
     */
    @GET("/api//goods/getPrice")
    Observable<ResponseBody> getPrice(@Query("cardType") int cardType, @Query("userId") Integer userId, @Header("X-Nideshop-Token") String token);

    /***
     * 获取优惠券详情（分页）
     */
    @GET("/api/order/couponDetails")
    Observable<ResponseBody> couponDetails(@Header("X-Nideshop-Token") String token, @Query("userId") Integer userId, @Query("index") String index, @Query("pageIndex") Integer pageIndex, @Query("pageSize") Integer pageSize);

    /***
     * 获取订单列表
     */
    @GET("/api/order/orderList")
    Observable<ResponseBody> orderList(@Query("orderStatus") String orderStatus, @Query("limit") String limit, @Query("page") String page, @Query("userId") Integer userId, @Header("X-Nideshop-Token") String token);

    /**
     * 取消订单
     */
    @POST("/api/order/cancel")
    Observable<ResponseBody> cancel(@Body OrderCancel cancel, @Header("X-Nideshop-Token") String token);



}
