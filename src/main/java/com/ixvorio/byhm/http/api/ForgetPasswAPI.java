/*
 * updataPassw posts the mobile number, new password and SMS code, all as query parameters rather
 * than a body. getCode requests such a code for a phone number.
 */
package com.ixvorio.byhm.http.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 忘记密码
 */
public interface ForgetPasswAPI {

    @POST("/api/pwd/update")
    Observable<ResponseBody> updataPassw(
            @Query("mobile")  String Mobile,
            @Query("password") String password,
            @Query("code") String code
    );

    @GET("/api/update/smscode")
    Observable<ResponseBody> getCode(
            @Query("phone") String phone
    );

}
