/*
 * Declares a single POST whose body is an UpdateBasicGender object, serialized by the converter of
 * the default Retrofit that ApiUtils uses.
 */
package com.ixvorio.byhm.http.api;

import com.ixvorio.byhm.model.entity.setting.UpdateBasicGender;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CommonAPI {

    @POST("/api//user/updateBasicInfo")
    Observable<ResponseBody> updateBasicInfo(@Body UpdateBasicGender updateEntity);

}
