/*
 * RxJava map step that reads a ResponseBody into a String, logs it under the class tag, and emits
 * that string downstream.
 */
package com.ixvorio.byhm.http.function;

import android.util.Log;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

/**
 * Describe:网络结果处理
 */

public class ServerResultFunction implements Function<ResponseBody,Object> {
    private static final String TAG = "ServerResultFunctions";

    /**
     * string() consumes and closes the body, so each body can be read only once.
     */
    @Override
    public Object apply(@NonNull ResponseBody responseBody) throws Exception {
        //ResponseBody转化成字符串
        String restul = responseBody.string();
        Log.i(TAG, "apply:" + restul);
        return restul;
    }
}
