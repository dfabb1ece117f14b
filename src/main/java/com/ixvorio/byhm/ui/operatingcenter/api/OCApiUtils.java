/*
 * Lazily builds one OCApi from the shared Retrofit instance and hands out that cached instance
 * afterwards.
 */
package com.ixvorio.byhm.ui.operatingcenter.api;

import com.ixvorio.byhm.http.retrofit.RetrofitUtils;

public class OCApiUtils {
    private static OCApi ocApi ;

    /**
     * Creates the proxy on the first call and reuses it afterwards.
     */
    public static OCApi getOCApi(){
        if (ocApi == null) {
            ocApi = RetrofitUtils.get().retrofit().create(OCApi.class);
        }

        return ocApi ;
    }
}
