/*
 * Lazily creates one UpgradeApi and caches it in a static field. Whichever overload runs first
 * fixes the Retrofit instance, and later calls, even with another baseUrl, return that cached
 * object.
 */
package com.ixvorio.byhm.ui.upgrade.api;

import com.ixvorio.byhm.http.retrofit.RetrofitUtils;

/**
 * 获取UpgradeApi对象
 */

public class UpgradeApiUtils {

    private static UpgradeApi ocApi;

    public static UpgradeApi getMineApi() {
        if (ocApi == null) {
            ocApi = RetrofitUtils.get().retrofit().create(UpgradeApi.class);
        }
        return ocApi;
    }
    public static UpgradeApi getMineApi(String baseUrl) {
        if (ocApi == null) {
            ocApi = RetrofitUtils.get().retrofit(baseUrl).create(UpgradeApi.class);
        }
        return ocApi;
    }
}
