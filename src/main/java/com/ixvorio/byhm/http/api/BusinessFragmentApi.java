/*
 * Declares one Retrofit GET for merchant information, sending the caller's token in a request
 * header.
 */
package com.ixvorio.byhm.http.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface BusinessFragmentApi {

    @GET("/api/merchant/info")
    public Observable<ResponseBody> merchantInfo(@Header("X-Nideshop-Token") String token);
}
