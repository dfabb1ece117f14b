/*
 * A labelled input row that inflates view_input into itself, binds its divider view, label,
 * EditText and image with ButterKnife, and configures them from the LinearLayoutInputView
 * styleable attributes set in XML. Those attributes set the label text, hint, text colour, divider
 * and image visibility, keyboard type, line count and maximum length. Callers read the typed text
 * through getEditText or use the EditText itself through getEdittextView. Inflation, binding and
 * attribute reading happen in the two-argument constructor, which layout inflation uses.
 */
package com.ixvorio.byhm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.utils.LogUtils;

/**
 * 输入输出控件
 */
public class LinearLayoutInputView extends LinearLayout {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.imageview)
    ImageView imageview;

    private View contentView;
    boolean xing_vis = false;

    public LinearLayoutInputView(Context context) {
        super(context);
    }

    public LinearLayoutInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the layout's views become children of this LinearLayout, and the
        // returned view is this widget itself, so ButterKnife looks up the ids among them.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_input, this, true);
        // Binding has to come before initView, because initView dereferences every bound view.
        ButterKnife.bind(this, contentView);
        initView(context, attrs);
    }

    public LinearLayoutInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取自定义属性的值
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {
        // Attributes are read by raw index into this styleable array, so each index below must
        // match the position the generated R.styleable.LinearLayoutInputView array gives that
        // attribute.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearLayoutInputView);

        textview.setText(typedArray.getString(4));//字段
        edittext.setHint(typedArray.getString(0));//默认值
        edittext.setTextColor(typedArray.getColor(3, Color.parseColor("#EC0746")));//颜色
        // xing_vis keeps the flag at index 7 and decides below whether the image is shown or
        // removed from layout.
        xing_vis = typedArray.getBoolean(7, false);

        // The divider is shown unless the attribute is explicitly false, in which case GONE also
        // frees its space.
        if (typedArray.getBoolean(6, true)) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }

        if (xing_vis) {
            imageview.setVisibility(VISIBLE);
        } else {
            imageview.setVisibility(GONE);
        }

        // This replaces any inputType given in the layout XML: index 5 true selects the phone
        // keyboard, otherwise plain text.
        if (typedArray.getBoolean(5, false)) {
            edittext.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // With the default of 1 the EditText keeps its layout's line settings; for example 3 turns
        // off single-line mode and fixes the height at three lines.
        int lines = typedArray.getInteger(1, 1);
        if (lines > 1) {
            edittext.setSingleLine(false);
            edittext.setLines(lines);
        }


        // The default -1 and any value of 0 or less leave the filters untouched; for example 11
        // installs a LengthFilter that drops input past 11 characters, replacing the whole filter
        // array.
        int maxLenght = typedArray.getInteger(2,-1);
        if(maxLenght > 0){
            edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLenght)});
        }

        // The TypedArray must not be read after recycle, so every attribute is read above this
        // call.
        typedArray.recycle();
        LogUtils.e("maxLenght = ",maxLenght+"");
    }


    /**
     * 文本输入框中的文字
     */
    public String getEditText() {
        // Gives the current contents as a String, an empty string when nothing has been typed.
        return edittext.getText().toString();
    }

    /**
     * 获取该控件中的输入框
     */
    public EditText getEdittextView() {
        return edittext;
    }
}
