/*
 * A centred confirm dialog with title, message and one or two buttons, set up through chained
 * setters that each return this. The layout is inflated and listeners are attached in the
 * constructor, so the setters can run before show(). onCreate only sizes the window to three
 * quarters of the screen width. The left (cancel) row starts hidden and appears when a cancel
 * listener is set or through setLeftTextViewVis. Each button runs its listener, if one is set, and
 * then dismisses.
 */
package com.ixvorio.byhm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.utils.StringTools;

public class TipsDialog extends Dialog implements View.OnClickListener {


    /**
     * title, content and the two button labels; cancle is the left button and qure is the right.
     */
    private TextView title, content, cancle, qure;


    private View view;
    private LinearLayout canle_ll;

    private TipsDialogQureListener tipsDialogQureListener;
    private TipsDialogCancelListener tipsDialogCancelListener;
    private Context context;


    public TipsDialog(@NonNull Context context) {
        super(context, R.style.App_Theme_Updata_Dialog_Alert);
        // Inflating here, not in onCreate, lets the setters reach the views before the dialog is
        // shown.
        initView(context);
        this.context = context;
    }

    public TipsDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.App_Theme_Updata_Dialog_Alert);
        initView(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a 1080 px wide screen gives an 810 px wide dialog.
        layoutParams.width = (int) (dm.widthPixels * 0.75);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

    }

    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_tips, null, false);
        setContentView(view);

        title = view.findViewById(R.id.title_tv);
        content = view.findViewById(R.id.content);
        cancle = view.findViewById(R.id.cancle);
        qure = view.findViewById(R.id.qure);
        canle_ll = view.findViewById(R.id.canle_ll);
        // Hidden until a cancel listener is set or setLeftTextViewVis shows it.
        canle_ll.setVisibility(View.GONE);

        cancle.setOnClickListener(this);
        qure.setOnClickListener(this);
    }


    public TipsDialog setTitle(String title) {
        this.title.setText(title);
        return this;
    }


    public TipsDialog setContent(String content) {
        this.content.setText(content);
        return this;
    }


    /**
     * Controls whether the back key can close the dialog.
     */
    public TipsDialog setCancel(boolean isCancel) {
        this.setCancelable(isCancel);
        return this;
    }


    /**
     * The right button dismisses even when no listener is set.
     */
    public TipsDialog setQureListener(TipsDialogQureListener tipsDialogQureListener) {
        this.tipsDialogQureListener = tipsDialogQureListener;
        return this;
    }

    /**
     * Passing null hides the left row again.
     */
    public TipsDialog setCancelListener(TipsDialogCancelListener tipsDialogCancelListener) {
        this.tipsDialogCancelListener = tipsDialogCancelListener;
        if (tipsDialogCancelListener != null) {
            canle_ll.setVisibility(View.VISIBLE);
        } else {
            canle_ll.setVisibility(View.GONE);
        }
        return this;
    }

    public TipsDialog setLeftText(String text) {
        // When StringTools.isEmpty reports the text as empty, the label from the layout stays.
        if (!StringTools.isEmpty(text)) {
            cancle.setText(text);
        }
        return this;
    }

    /**
     * vis is a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public TipsDialog setLeftTextViewVis(int vis) {
        if (canle_ll != null) {
            canle_ll.setVisibility(vis);
        }
        return this;
    }


    public TipsDialog setRightText(String text) {
        if (!StringTools.isEmpty(text)) {
            qure.setText(text);
        }
        return this;
    }


    /**
     * Takes a color value, not a color resource id.
     */
    public TipsDialog setRighTextColor(int color) {
        qure.setTextColor(color);
        return this;
    }


    @Override
    public void onClick(View view) {
        // The listener runs before dismiss, while the dialog is still showing.
        switch (view.getId()) {
            case R.id.cancle:
                if (tipsDialogCancelListener != null) {
                    tipsDialogCancelListener.cancelListener();
                }
                dismiss();
                break;
            case R.id.qure:
                if (this.tipsDialogQureListener != null) {
                    tipsDialogQureListener.qureListener();
                }
                dismiss();
                break;
        }
    }


    public interface TipsDialogQureListener {
        void qureListener();
    }

    public interface TipsDialogCancelListener {

        void cancelListener();
    }
}
