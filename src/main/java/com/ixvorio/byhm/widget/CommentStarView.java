/*
 * A horizontal rating row: five 14dp star images, each with a 10dp left margin, followed by a
 * count label and an amount label, all built in code in that order. setImgBackgroud(n) gives the
 * first n stars the star1 image and the rest star2, and setTextName fills the two labels.
 */
package com.ixvorio.byhm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.utils.DisplayUtil;

/**
 * 这是一个 评价 星星 自定义 view
 */

public class CommentStarView extends LinearLayout {
    Context context;
    ImageView view1 = null;
    ImageView view2 = null;
    ImageView view3 = null;
    ImageView view4 = null;
    ImageView view5 = null;

    TextView commentNumberView; //评论个数 文本
    TextView commentMoneyView;  //评论 奢侈品数 多少

    private String textName;
    private int textColorN;
    private float textSizeN;

    private int textColorM;
    private float textSizeM;

    private int imgWidth; //图片宽度
    private int imgHeight;//图片高度


    public CommentStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Styleable values are read by raw index: color 1 and dimension 3 go to the count label,
        // color 0 and dimension 2 to the amount label, and the name string is also read from index
        // 2.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommentStarView);
        textColorN = ta.getColor(1, 0);
        textSizeN = ta.getDimension(3, 0);
        textColorM = ta.getColor(0, 0);
        textSizeM = ta.getDimension(2, 0);
        textName = ta.getString(2);
        int imgLeft = DisplayUtil.dip2px(context,10); //between stars


        imgWidth = DisplayUtil.dip2px(context,14);
        imgHeight = DisplayUtil.dip2px(context,14);
        int imgBackgroud = R.mipmap.star2;
        // One LayoutParams object is shared by all five stars, so they share its size and margin.
        LayoutParams params = new LayoutParams(imgWidth, imgHeight);
        params.setMargins(imgLeft, 0, 0, 0);
        view1 = new ImageView(context);
        view2 = new ImageView(context);
        view3 = new ImageView(context);
        view4 = new ImageView(context);
        view5 = new ImageView(context);
        view1.setLayoutParams(params);
        view2.setLayoutParams(params);
        view3.setLayoutParams(params);
        view4.setLayoutParams(params);
        view5.setLayoutParams(params);
        view1.setImageResource(imgBackgroud);
        view2.setImageResource(imgBackgroud);
        view3.setImageResource(imgBackgroud);
        view4.setImageResource(imgBackgroud);
        view5.setImageResource(imgBackgroud);

        commentNumberView = new TextView(context);
        commentMoneyView = new TextView(context);
        // The label margins are the results of DisplayUtil.px2dip for 22 and 46, used directly as
        // pixel margins.
        int imgLefts = DisplayUtil.px2dip(context,22);
        int imgLeftsn = DisplayUtil.px2dip(context,46);
        LayoutParams paramst = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        LayoutParams paramstn = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .MATCH_PARENT);

        paramst.setMargins(imgLefts, 0, 0, 0);
        paramstn.setMargins(imgLeftsn, 0, 0, 0);
        commentNumberView.setLayoutParams(paramst);

        commentNumberView.setGravity(Gravity.CENTER);
        // The dimension read from the styled attributes is passed to setTextSize, which treats the
        // value as sp.
        commentNumberView.setTextSize(textSizeN);

        commentMoneyView.setLayoutParams(paramst);
        commentMoneyView.setGravity(Gravity.CENTER);
        commentMoneyView.setTextSize(textSizeM);
        this.addView(view1);
        this.addView(view2);
        this.addView(view3);
        this.addView(view4);
        this.addView(view5);
        this.addView(commentNumberView);
        this.addView(commentMoneyView);
        ta.recycle();
    }

    public void setImgBackgroud(int i) {
        int imgBackgroud = R.mipmap.star2;
        int imgBackgroud1 = R.mipmap.star1;
        // The argument is the number of filled stars; for example, 3 fills the first three and
        // leaves the last two empty. Values outside 0 to 5 match no case and leave the stars
        // unchanged.
        switch (i) {
            case 0:
                view1.setImageResource(imgBackgroud);
                view2.setImageResource(imgBackgroud);
                view3.setImageResource(imgBackgroud);
                view4.setImageResource(imgBackgroud);
                view5.setImageResource(imgBackgroud);
                break;
            case 1:
                view1.setImageResource(imgBackgroud1);
                view2.setImageResource(imgBackgroud);
                view3.setImageResource(imgBackgroud);
                view4.setImageResource(imgBackgroud);
                view5.setImageResource(imgBackgroud);
                break;
            case 2:
                view1.setImageResource(imgBackgroud1);
                view2.setImageResource(imgBackgroud1);
                view3.setImageResource(imgBackgroud);
                view4.setImageResource(imgBackgroud);
                view5.setImageResource(imgBackgroud);
                break;
            case 3:
                view1.setImageResource(imgBackgroud1);
                view2.setImageResource(imgBackgroud1);
                view3.setImageResource(imgBackgroud1);
                view4.setImageResource(imgBackgroud);
                view5.setImageResource(imgBackgroud);
                break;
            case 4:
                view1.setImageResource(imgBackgroud1);
                view2.setImageResource(imgBackgroud1);
                view3.setImageResource(imgBackgroud1);
                view4.setImageResource(imgBackgroud1);
                view5.setImageResource(imgBackgroud);
                break;
            case 5:
                view1.setImageResource(imgBackgroud1);
                view2.setImageResource(imgBackgroud1);
                view3.setImageResource(imgBackgroud1);
                view4.setImageResource(imgBackgroud1);
                view5.setImageResource(imgBackgroud1);
                break;
        }

    }

    /**
     * 输入评论次数 和金额 字符串形式
     *
     * @param textName
     */
    public void setTextName(String... textName) {
        // At least two strings are required; for example, setTextName("12", "300") shows "12" as
        // the count and "300" as the amount, and a single argument throws
        // ArrayIndexOutOfBoundsException.
        String textN = textName[0]; //评论次数
        String textM = textName[1]; //评论金额
        commentNumberView.setText(textN);
        commentMoneyView.setText(textM);
    }
}
