/*
 * Lazily creates one HomeApi through RetrofitUtils and caches it in a static field; both getters
 * return that same instance once either one has built it.
 */
package com.ixvorio.byhm.ui.home.api;

import com.ixvorio.byhm.http.retrofit.RetrofitUtils;

/**
 * 首页item的Api
 */

public class HomeApiUtils {

    private static HomeApi ocApi = null;

    public static HomeApi getHomeApi() {
        if (ocApi == null) {
            ocApi = RetrofitUtils.get().retrofit().create(HomeApi.class);
        }
        return ocApi;
    }

    public static HomeApi getMineApi(String m_url) {

        if (ocApi == null) {
            ocApi = RetrofitUtils.get().retrofit(m_url).create(HomeApi.class);
        }
        return ocApi;
    }

}
