/*
 * A dialog with the MyDialog style and two placement helpers: one docks it full-width at the
 * bottom, the other shows a content-sized window at the top right. Each helper reads the window
 * attributes, edits them and writes them back, so the helper called last decides the placement.
 */
package com.ixvorio.byhm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.ixvorio.byhm.R;

public class MyDailog extends Dialog {
    Context mContext;


    public MyDailog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    public void show() {
        super.show();
    }

    public void setweizhi() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Removes decor padding so the content reaches the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    public void setweizhiTOP() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Adds 26 px of right padding inside the decor view, keeping the content off the right
        // edge.
        getWindow().getDecorView().setPadding(0, 0, 26, 0);
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
    }
}
