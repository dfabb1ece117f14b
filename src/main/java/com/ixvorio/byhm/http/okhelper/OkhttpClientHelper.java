/*
 * Static holder for the Application context, set through init and shared by the whole process.
 */
package com.ixvorio.byhm.http.okhelper;

import android.app.Application;
import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkhttpClientHelper {

    private static OkhttpClientHelper instanse;
    private static OkHttpClient mOkHttpClient;
    private static Application mContext;

    private static Map<Class<?>,List<Call>> callsMap = new ConcurrentHashMap<>();

    public static void init(Context context){
        // The cast throws ClassCastException unless the argument's runtime type is Application.
        mContext= (Application) context;
    }
}
