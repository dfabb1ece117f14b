/*
 * A dialog built in code, anchored to the bottom at full width, with a cancel/confirm bar above
 * two WheelViews for start and end time. Both wheels share one list of 48 half-hour labels.
 * Confirm passes "start-end" text to the WheelViewSelectListener and then closes; cancel only
 * closes.
 */
package com.ixvorio.byhm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 营业时间选择：开始、结束两个滚轮（每半小时一档），确定后返回"HH:mm-HH:mm"
 */
public class TimeWheelViewDialog extends Dialog implements View.OnClickListener {

    private WheelView startWheel, endWheel;
    private TextView cancle, qure;
    private WheelViewSelectListener wheelViewSelectListener;

    public TimeWheelViewDialog(@NonNull Context context, WheelViewSelectListener wheelViewSelectListener) {
        super(context, R.style.App_Theme_Updata_Dialog_Alert);
        this.wheelViewSelectListener = wheelViewSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        List<String> times = new ArrayList<>();
        // 48 half-hour steps cover one day, with the hour as i / 2 and the minute as i % 2 * 30;
        // for example, i = 37 gives "18:30" and i = 47 gives "23:30".
        for (int i = 0; i < 48; i++) {
            times.add(String.format("%02d:%02d", i / 2, i % 2 * 30));
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout buttons = new LinearLayout(context);
        cancle = createButton(context, "取消", Color.parseColor("#999999"));
        qure = createButton(context, "确定", Color.parseColor("#EC0746"));
        // Equal weights split the bar into two halves.
        buttons.addView(cancle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(qure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER_VERTICAL);
        startWheel = new WheelView(context);
        endWheel = new WheelView(context);
        TextView to = new TextView(context);
        to.setText("至");
        wheels.addView(startWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(to);
        wheels.addView(endWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);
        setContentView(root);

        // 09:00 and 21:00
        startWheel.setItems(times, 18);
        endWheel.setItems(times, 42);
        cancle.setOnClickListener(this);
        qure.setOnClickListener(this);

        // Applied after setContentView, once the window holds the content: bottom gravity, full
        // width, wrapped height.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    private TextView createButton(Context context, String text, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 30, 0, 30);
        return textView;
    }

    @Override
    public void onClick(View v) {
        // Compares by view identity, so only the confirm view reports a choice; with the initial
        // positions it reports "09:00-21:00".
        if (v == qure && wheelViewSelectListener != null) {
            wheelViewSelectListener.selectitem(startWheel.getSelectedItem() + "-" + endWheel.getSelectedItem());
        }
        // Reached from both buttons, so every click closes the dialog.
        dismiss();
    }

    public interface WheelViewSelectListener {
        void selectitem(String item);
    }
}
