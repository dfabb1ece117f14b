package com.ixvorio.byhm.ui.home.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeApi {


    /**
     * 查询分类
     */
    @POST("/api/index/category")
    Observable<ResponseBody> category();

    /**
     * 根据商家分类查询商家列表与商家的筛选项等
     *
     * @param name     搜索的关键字
     * @param lng      经度
     * @param lat      纬度
     * @param province 所在省；
     * @param city     所在地级市
     * @param county   所在县
     * @param order    排序顺序
     * @param levelId  商家分类id，多级用^分隔，为空代表全部商家
     * @param pageNum  当前分页；
     * @param pageSize 每页记录数
     */
    @GET("/api/index/queryMerchantByCategory")
    Observable<ResponseBody> queryMerchantByCategory(
            @Query("category") Integer category,
            @Query("name") String name,
            @Query("lng") String lng,
            @Query("lat") String lat,
            @Query("dist") String dist,
            @Query("province") String province,
            @Query("city") String city,
            @Query("county") String county,
            @Query("sidx") String sidx,
            @Query("order") String order,
            @Query("levelId") String levelId,
            @Query("pageNum") String pageNum,
            @Query("pageSize") String pageSize

    );

}
