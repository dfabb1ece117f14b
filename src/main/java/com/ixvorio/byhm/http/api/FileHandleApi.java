/*
 * Uploads an image as a single multipart part and deletes a stored image by its URL, sent as a
 * query parameter of a bodiless POST.
 */
package com.ixvorio.byhm.http.api;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface FileHandleApi {


    @Multipart
    @POST("/upload")
    Observable<ResponseBody> uploadImage(@Part MultipartBody.Part body);

    @POST("/del")
    Observable<ResponseBody> delImage(@Query("url") String url);
}
