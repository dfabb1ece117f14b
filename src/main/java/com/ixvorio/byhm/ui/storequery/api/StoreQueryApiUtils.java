/*
 * Lazily builds one StoreQueryApi proxy from the app's Retrofit setup and keeps it in a static
 * field for all later callers.
 */
package com.ixvorio.byhm.ui.storequery.api;

import com.ixvorio.byhm.http.retrofit.RetrofitUtils;

public class StoreQueryApiUtils {
    private static StoreQueryApi storeQueryApi;
    public static StoreQueryApi getStoreQueryApi(){
        if(storeQueryApi==null){
            storeQueryApi = RetrofitUtils.get().retrofit().create(StoreQueryApi.class);
        }
        return storeQueryApi;
    }
    /**
     * The url only takes effect if this is the first call to either method. Once the field is set,
     * both methods return the existing proxy regardless of the url passed.
     */
    public static StoreQueryApi getStoreQueryApi(String url){
        if(storeQueryApi==null){
            storeQueryApi = RetrofitUtils.get().retrofit(url).create(StoreQueryApi.class);
        }
        return storeQueryApi;
    }
}
