// Stand-in for the ChinaUMS unified pay SDK (a payment service): it never pays; every request ends unpaid, as cancelled.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class UnifyPayPlugin {
    private static UnifyPayPlugin instance;
    private final Context context;

    private UnifyPayPlugin(Context context) {
        this.context = context;
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new UnifyPayPlugin(context.getApplicationContext());
        }
        return instance;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        Log.i("UnifyPayPlugin", "pay request on channel " + request.payChannel + " not paid: cancelled");
        Toast.makeText(context, "支付已取消", Toast.LENGTH_SHORT).show();
    }
}
