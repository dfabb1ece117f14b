/*
 * Sends payment pre-orders and balance operations, with the request bodies built from
 * PaymentEntity and BalanceEntity.
 */
package com.ixvorio.byhm.http.api;

import com.ixvorio.byhm.model.bean.BalanceEntity;
import com.ixvorio.byhm.model.bean.PaymentEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PaymentApi {

    /**
     * With no leading slash, Retrofit resolves these paths under the path of the payment base URL
     * rather than the host root.
     */
    @POST("ums/UmsPreOrder")
    Observable<ResponseBody> Payment(
            @Body PaymentEntity paymentEntity
    );

    @POST("ums/OpreationBalance")
    Observable<ResponseBody> opreationBalance(@Body BalanceEntity balanceEntity);
}
