/*
 * The caller supplies the request URL; with @Url, an absolute value replaces the base URL
 * entirely.
 */
package com.ixvorio.byhm.http.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 获取验证码的Api
 */

public interface GetCodeApi {

    @GET
    Observable<ResponseBody> getcodeurl(@Url String url);
}
