/*
 * Declares two Retrofit GET endpoints that return the raw response body as an RxJava Observable,
 * one taking userId and the other userId plus level as query parameters.
 */
package com.ixvorio.byhm.ui.upgrade.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 用户升级
 */

public interface UpgradeApi {
    @GET("/api/agency/statusUpdate")
    Observable<ResponseBody> upgrade
    (@Query("userId") int userId);

    @GET("/api/apply/saveAgencyApply")
    Observable<ResponseBody> saveAgencyApply
            (@Query("userId") int userId,
             @Query("level") int level);
}
