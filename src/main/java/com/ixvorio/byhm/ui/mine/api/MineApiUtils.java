/*
 * Lazily builds one shared MineApi from the app's Retrofit instance and returns that same instance
 * on later calls.
 */
package com.ixvorio.byhm.ui.mine.api;

import com.ixvorio.byhm.http.retrofit.RetrofitUtils;

public class MineApiUtils {
    private static MineApi ocApi;

    public static MineApi getMineApi() {
        if (ocApi == null) {
            ocApi = RetrofitUtils.get().retrofit().create(MineApi.class);

        }
        return ocApi;
    }
}
