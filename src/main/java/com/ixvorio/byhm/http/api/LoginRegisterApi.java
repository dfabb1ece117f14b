/*
 * Covers login, SMS code, registration and a phone-number check. Every argument goes into the URL
 * query of a POST, none into the body.
 */
package com.ixvorio.byhm.http.api;

import com.ixvorio.byhm.model.bean.LoginBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginRegisterApi {

    /**
     * login and login1 call the same endpoint with identical parameters. login returns the raw
     * body for the caller to parse, while login1 relies on a Retrofit converter to produce a
     * LoginBean.
     */
    @POST("/api/auth/login")
    Observable<ResponseBody> login(
            @Query("mobile") String mobile,
            @Query("password") String password,
            @Query("inviteCode") String inviteCode,
            @Query("inviteLevel") String inviteLevel
    );

    /**
     * 重新登录 javabean
     * @param mobile
     * @param password
     * @param inviteCode
     * @param inviteLevel
     * @return
     */
    @POST("/api/auth/login")
    Observable<LoginBean> login1(
            @Query("mobile") String mobile,
            @Query("password") String password,
            @Query("inviteCode") String inviteCode,
            @Query("inviteLevel") String inviteLevel
    );

    @POST("/api/shopper/sendcode")
    Observable<ResponseBody> getCode(@Query("mobile") String Mobile, @Query("types") String type);

    /**
     * register takes the SMS code alongside the same invite values that login accepts.
     */
    @POST("/api/register/register")
    Observable<ResponseBody> register(
            @Query("mobile") String mobile,
            @Query("password") String passwrod,
            @Query("code") String code,
            @Query("inviteCode") String inviteCode,
            @Query("inviteLevel") String inviteLevel

    );

    @POST("/api/register/check/mobile")
    Observable<ResponseBody> checkPone(
            @Query("mobile") String mobile
    );
}
