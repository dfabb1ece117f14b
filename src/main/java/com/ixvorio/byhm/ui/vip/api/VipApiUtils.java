/*
 * Lazily creates one VipApi proxy from the RetrofitUtils retrofitNoCache client and returns it to
 * every presenter.
 */
package com.ixvorio.byhm.ui.vip.api;

import com.ixvorio.byhm.http.retrofit.RetrofitUtils;

public class VipApiUtils {
        private static VipApi storeQueryApi;

        public static VipApi getVipApi() {
            if (storeQueryApi==null){
                storeQueryApi = RetrofitUtils.get().retrofitNoCache().create(VipApi.class);
            }
            return storeQueryApi;
        }

    }
