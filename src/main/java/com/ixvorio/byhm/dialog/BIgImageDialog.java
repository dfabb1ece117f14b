/*
 * Full-screen dialog showing a TouchImageView that closes when the image is tapped. The image view
 * is assigned only in onCreate, which Dialog runs during the first show, so the image setters only
 * work once the dialog has been shown.
 */
package com.ixvorio.byhm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.widget.TouchImageView;

public
class BIgImageDialog extends Dialog {
    private TouchImageView bubbleImageView;
    public BIgImageDialog(@NonNull Context context) {
        super(context, R.style.App_Theme_Image_Dialog_Alert);
    }

    /**
     * themeResId is not applied; this constructor uses the same fixed image dialog style as the
     * other one.
     */
    public BIgImageDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.App_Theme_Image_Dialog_Alert);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_bubble_imageview);
        // The window fills the screen in both directions and centers its content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        bubbleImageView=(TouchImageView) findViewById(R.id.bigImage);
        bubbleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Sets the background, not the image. bubbleImageView stays null until the dialog has been
     * shown once.
     */
    public void setBubbleImageView(int drawbleId){
        bubbleImageView.setBackgroundResource(drawbleId);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Calls super.show() first so that onCreate has run and bubbleImageView is assigned before the
     * drawable is set.
     */
    public void show( int drawbleId) {
        super.show();
        bubbleImageView.setImageResource(drawbleId);
        bubbleImageView.setImageDrawable(getContext().getResources().getDrawable(drawbleId));
    }
}
