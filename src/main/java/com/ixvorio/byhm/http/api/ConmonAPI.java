/*
 * Groups shared lookups: avatar upload and fetch, region listing by parent id, app version lookup
 * by phone type, and merchant categories. Each call returns an RxJava Observable that sends its
 * request only when subscribed.
 */
package com.ixvorio.byhm.http.api;

import com.ixvorio.byhm.model.bean.Versions;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * token url_head
 * 常用 城市 的相关接口
 */
public interface ConmonAPI {


    /**
     * Each element of parts becomes a separate section of one multipart request.
     */
    @Multipart
    @POST("/rest/user/fileUpload?")
    Observable<ResponseBody> pushUserIcon(
            @Part List<MultipartBody.Part> parts);

    @GET("/api/region/getRegion?")
    Observable<ResponseBody> getArea(
            @Query("parentId") String parentId);

    @GET("/rest/user/getUserImgUrlBySeq?")
    Observable<ResponseBody> getUserImgUrlBySeq(
            @Query("seq") String seq);

    @GET("/api/versions/findVersionsByPhoneType?")
    Observable<ResponseBody> getVersions(
            @Query("phoneType") int phoneType);


    /**
     * getVersions and getVersions1 hit the same endpoint. The first returns the raw body; the
     * second asks Retrofit to convert it into Versions, which needs a matching converter on the
     * Retrofit instance.
     */
    @GET("/api/versions/findVersionsByPhoneType?")
    Observable<Versions> getVersions1(
            @Query("phoneType") int phoneType);

    /**
     * A POST with no body, only the token header.
     */
    @POST("/api/merchant/categoryList")
    Observable<ResponseBody> getCategory(
            @Header("X-Nideshop-Token") String token);
}
