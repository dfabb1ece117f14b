/*
 * A message dialog built in code: a transparent window holding one centred white TextView on a
 * translucent dark background. setMsg sets the text, shows the dialog and posts a delayed dismiss
 * on the text view.
 */
package com.ixvorio.byhm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * 提示对话框：显示一段文字，片刻后自动关闭
 */
public class ToastDialog extends Dialog {

    /**
     * In milliseconds, used as the postDelayed delay.
     */
    private static final long SHOW_TIME = 2000;
    private TextView msg;

    public ToastDialog(@NonNull Context context) {
        super(context);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the TextView's own background visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        msg = new TextView(context);
        msg.setBackgroundColor(Color.parseColor("#CC000000"));
        msg.setTextColor(Color.WHITE);
        msg.setTextSize(16);
        msg.setGravity(Gravity.CENTER);
        msg.setPadding(60, 40, 60, 40);
        setContentView(msg);
    }

    /**
     * Shows the text, and closes after SHOW_TIME ms.
     */
    public void setMsg(String text) {
        msg.setText(text);
        show();
        msg.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips dismiss when the dialog has already closed, for example through the back
                // key.
                if (isShowing()) {
                    dismiss();
                }
            }
        }, SHOW_TIME);
    }

    /**
     * false: back key and outside touches do not close it.
     */
    public void setIsAllowClose(boolean allowClose) {
        setCancelable(allowClose);
        setCanceledOnTouchOutside(allowClose);
    }
}
