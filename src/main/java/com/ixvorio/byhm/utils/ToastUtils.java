/*
 * Shows short toasts through one shared Toast and reuses it, so a new message replaces the current
 * one instead of queuing behind it; a null context shows nothing, and exceptions are printed.
 */
package com.ixvorio.byhm.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast mToast;

    /**
     * 显示Toast
     */
    public static void makeText(Context context, String text) {
        try {
            if (context != null) {
                if (mToast == null) {
                    // The application context is kept, not the caller's, because the Toast lives
                    // in a static field and outlasts that caller.
                    mToast = Toast.makeText(context.getApplicationContext(),
                            text, Toast.LENGTH_SHORT);
                } else {
                    mToast.setText(text);
                    mToast.setDuration(Toast.LENGTH_SHORT);
                }
                mToast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
