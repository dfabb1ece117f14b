/*
 * A horizontal toggle built in code from a centred label followed by a 9dp arrow image with a 10dp
 * left margin. The label text and the initial selected flag come from the SelectionConditionView
 * styleable attributes. The selected flag picks both the label colour (by_map_text_color when
 * selected, text_black otherwise) and the arrow image (shang when selected, xia otherwise).
 * setSelection repeats that choice at runtime, while setTextView changes only the label.
 */
package com.ixvorio.byhm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.utils.DisplayUtil;

public class SelectionConditionView extends LinearLayout {

    /**
     * Kept so setSelection can resolve colour resources after construction.
     */
    Context context;

    private float textSize;
         
    private int imgWidth;
    private int imgHeight;

    private int textColor;

    private String textName;
    private TextView textView;
    private ImageView imageView;

    public boolean selection = false;

    public SelectionConditionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectionConditionView);

        // The y28 dimension is in pixels; converting it to sp and then applying it with
        // COMPLEX_UNIT_SP brings the label back to about that pixel size.
        textSize = DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.y28));

        //图片宽高度
        imgWidth = DisplayUtil.dip2px(context, 9);
        imgHeight = DisplayUtil.dip2px(context, 9);

        textColor = ta.getColor(1, 0);

        textName = ta.getString(2);

        // Must be read before the colour and image choices below, which both depend on it.
        selection = ta.getBoolean(0, false);

        // The label wraps its width and fills the row's height, so Gravity.CENTER also centres the
        // text vertically.
        LinearLayout.LayoutParams paramst = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        textView = new TextView(context);
        textView.setLayoutParams(paramst);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        int textcolor = selection ? context.getResources().getColor(R.color.by_map_text_color) : context.getResources().getColor(R.color.text_black);

        textView.setTextColor(textcolor);
        textView.setText(textName);

        imageView = new ImageView(context);

        int imgLeft = DisplayUtil.dip2px(context, 10);
        // The same flag picks the arrow image here and in setSelection, so the two always agree.
        int imgBackgroud = selection ? R.mipmap.shang : R.mipmap.xia;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgHeight);
        params.setMargins(imgLeft, 0, 0, 0);
        imageView.setLayoutParams(params);

        textView.setSelected(selection);
        imageView.setImageResource(imgBackgroud);

        // Children are added label first, so the arrow sits after the text.
        addView(textView);
        addView(imageView);

        ta.recycle();
    }

    /**
     * Updates the public flag, label colour and arrow image together; the label's text and the
     * layout are left as they are.
     */
    public void setSelection(boolean selection) {
        this.selection = selection;

        int imgBackgroud = selection ? R.mipmap.shang : R.mipmap.xia;
        int i = selection ? context.getResources().getColor(R.color.by_map_text_color) : context.getResources().getColor(R.color.text_black);

        textView.setTextColor(i);
        imageView.setImageResource(imgBackgroud);
    }

    /**
     * Only the label text changes; its colour and the arrow keep the current selection state.
     */
    public void setTextView(String name) {
        textView.setText(name);
    }
}
