/*
 * A singleton that builds one Retrofit per base URL on a shared OkHttpClient, with 15 s connect
 * and 30 s read timeouts, Gson conversion and RxJava 2 call adapters. Instances are cached in a
 * map, so repeated calls with the same URL return the same object.
 */
package com.ixvorio.byhm.http.retrofit;

import com.ixvorio.byhm.utils.ByAPPConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit instances of each server, one per base URL.
 */
public class RetrofitUtils {
    private static final RetrofitUtils instance = new RetrofitUtils();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static RetrofitUtils get() {
        return instance;
    }

    public Retrofit retrofit() {
        return retrofit(ByAPPConfig.BASE_URL);
    }

    public Retrofit retrofitNoCache() {
        // Uses the same URL as retrofit(), so it returns the same cached instance.
        return retrofit(ByAPPConfig.BASE_URL);
    }

    public Retrofit uploadretrofit() {
        return retrofit(ByAPPConfig.UPLOAD_IMAGE);
    }

    public Retrofit PayRetrofit(String url) {
        return retrofit(url);
    }

    /**
     * Synchronized so that two threads asking for a new URL do not both build and store an
     * instance.
     */
    public synchronized Retrofit retrofit(String url) {
        Retrofit retrofit = retrofits.get(url);
        if (retrofit == null) {
            // Retrofit requires a base URL ending in "/"; otherwise baseUrl throws
            // IllegalArgumentException.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(url, retrofit);
        }
        return retrofit;
    }
}
