/*
 * A bottom-bar item that builds a square icon followed by a centered label, with the icon drawable
 * and label text taken from the HomeBottomView styled attributes. Selection is forwarded to both
 * children, so the label's color state list and any state-aware icon drawable switch together.
 * Only the two-argument constructor creates the children.
 */
package com.ixvorio.byhm.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.utils.DisplayUtil;

public class HomeBottomView extends LinearLayout {
    Context context;
    private float textSize;
    private String textName;
    private int textColor;
    private Drawable imgBackgroud;
    private int imgPing; //边界
    private int imgHeight;

    private TextView textView;
    private ImageView imageView;

    public HomeBottomView(Context context) {
        super(context);
    }

    public HomeBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Icon size and margin are read in pixels from dimension resources; text size is converted
        // before use. The icon is square, imgHeight on each side, with imgPing on all four sides.
        imgHeight = context.getResources().getDimensionPixelSize(R.dimen.y66);
        // The dimension is converted from pixels to sp here because the label size is later set in
        // COMPLEX_UNIT_SP, so the rendered size matches the resource.
        textSize = DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.y24));
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HomeBottomView);
        imgPing = context.getResources().getDimensionPixelSize(R.dimen.y3);
        // The label text is read from styleable index 2 and the icon from index 0.
        textName = ta.getString(2);
        imgBackgroud = ta.getDrawable(0);

        // The label color comes from a color state list, so it changes with the selected state set
        // in setSelected.
        ColorStateList csl = context.getResources().getColorStateList(R.color.selector_home_ng_textbg);
        LayoutParams paramst = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView = new TextView(context);
        textView.setLayoutParams(paramst);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setText(textName);
        textView.setTextColor(csl);
        LayoutParams params = new LayoutParams(imgHeight, imgHeight);
        params.setMargins(imgPing, imgPing, imgPing, imgPing);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(params);
        imageView.setImageDrawable(imgBackgroud);
        this.addView(imageView);
        this.addView(textView);
        ta.recycle();
    }

    public HomeBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Forwards the selected state to the icon and the label; the state is applied to the two
     * children only, not to this layout.
     */
    @Override
    public void setSelected(boolean selected) {
        textView.setSelected(selected);
        imageView.setSelected(selected);
    }

}
