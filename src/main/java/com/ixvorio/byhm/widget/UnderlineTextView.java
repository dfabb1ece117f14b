/*
 * A label paired with a coloured bar view that serves as its selection indicator. The constructor
 * creates a TextView and an ImageView and adds them in that order. setSelection colours both:
 * by_map_text_color for the text and the bar when selected, and otherwise text_black text with a
 * white bar. setTextView sets the label and resizes the bar to the text's measured width plus
 * padding, so a value given to setPadding takes effect only on the next setTextView call.
 */
package com.ixvorio.byhm.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.utils.AppScreenMgr;
import com.ixvorio.byhm.utils.DisplayUtil;

public class UnderlineTextView extends LinearLayout {

    private static final String TAG = "UnderlineTextView";
    /**
     * Kept so setSelection can resolve colour resources after construction.
     */
    Context context;

    private float textSize;

    private int imgWidth;
    private int imgHeight;
    private int padding = 0;

    private TextView textView;
    private ImageView imageView;

    public boolean selection = false;

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        AppScreenMgr.getScreenWidth(context);
        // The y28 dimension is in pixels; converting it to sp and applying it with COMPLEX_UNIT_SP
        // brings the label back to about that pixel size.
        textSize= DisplayUtil.px2sp(context,context.getResources().getDimension(R.dimen.y28));

        // The value DisplayUtil.px2dip gives for 80 is both the default padding and the bar's
        // first width.
        padding = DisplayUtil.px2dip(context, 80);

        textView = new TextView(context);
        imageView = new ImageView(context);

        // selection is still false at this point, so the label always starts in text_black.
        int bgColor = selection ? context.getResources().getColor(R.color.by_map_text_color) : context.getResources().getColor(R.color.text_black);

        // Weight 1 gives the label the leftover space along the layout's orientation, while the
        // bar keeps its fixed size.
        LinearLayout.LayoutParams paramst = new LayoutParams(LayoutParams.WRAP_CONTENT, 1, 1);
        textView.setLayoutParams(paramst);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setTextColor(bgColor);

        imgWidth = padding;
        // The bar's thickness, which stays fixed while setTextView changes only its width.
        imgHeight = DisplayUtil.px2dip(context, 4);

        LinearLayout.LayoutParams params = new LayoutParams(imgWidth, imgHeight);
        imageView.setLayoutParams(params);

        addView(textView);
        addView(imageView);
    }

    /**
     * The bar gets a background colour only here, so it has none from this class until the first
     * setSelection call.
     */
    public void setSelection(boolean selection) {
        this.selection = selection;

        int imgBackgroud = selection ? context.getResources().getColor(R.color.by_map_text_color) : context.getResources().getColor(R.color.white);
        int i = selection ? context.getResources().getColor(R.color.by_map_text_color) : context.getResources().getColor(R.color.text_black);

        textView.setTextColor(i);
        imageView.setBackgroundColor(imgBackgroud);
    }

    /**
     * Only stores the value, which setTextView uses next time; this one-argument overload does not
     * change the view's own padding.
     */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    // underline width follows the measured text width plus padding
    public void setTextView(String name) {
        textView.setText(name);
        // An UNSPECIFIED spec lets the TextView report the natural width of the new text without a
        // limit from its parent.
        int i = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        textView.measure(i, i);
        int measuredWidth = textView.getMeasuredWidth();
        // For example, padding 40 and text measuring 120 px give a bar 160 px wide.
        imgWidth = padding + measuredWidth;
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.width = imgWidth;
        // Applying the params again requests a layout pass so the new width is used.
        imageView.setLayoutParams(params);

        // imageView.getWidth still reports the previous laid-out width, because the new width only
        // applies after the next layout pass.
        Log.i(TAG, padding + "setTextView: "+name+"      " + imgWidth + "   " + measuredWidth +"        "+params.width+"   "+imageView.getWidth());

    }
}
