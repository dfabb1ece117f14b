/*
 * Bottom-anchored dialog that shows a WheelView of strings with cancel and confirm buttons. Each
 * show overload copies the given strings into the dialog's own list and loads them into the wheel
 * with index 0 selected. Confirm passes the selected string, its position and the stored tag to
 * the listener. Both buttons dismiss the dialog. The tag is returned to the listener unchanged; it
 * starts at -1 and is set by the three-argument constructor or by show(list, tag).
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
import android.widget.TextView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public
class CategoryWheelViewDialog extends Dialog implements View.OnClickListener {
    /**
     * Assigned in onCreate, so it stays null until the first show.
     */
    private WheelView            wheelView;
    private TextView             cancle, qure;
    private WheelViewSelectListener wheelViewSelectListener;
    /**
     * The dialog's own copy of the strings; it is cleared and refilled on every show overload, so
     * later changes to the caller's list do not reach the wheel.
     */
    private List<String>  stringList = new ArrayList<>();
    private Context context;
    /**
     * Echoed back to the listener. It stays -1 unless the three-argument constructor or show(list,
     * tag) sets it.
     */
    private int tag = -1;

    public CategoryWheelViewDialog(@NonNull Context context) {
        super(context, R.style.App_Theme_Updata_Dialog_Alert);
        this.context = context;
    }

    public CategoryWheelViewDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.App_Theme_Updata_Dialog_Alert);
        this.context = context;
    }

    public CategoryWheelViewDialog(@NonNull Context context, WheelViewSelectListener wheelViewSelectListener, int tag) {
        super(context, R.style.App_Theme_Updata_Dialog_Alert);
        this.context = context;
        this.wheelViewSelectListener = wheelViewSelectListener;
        this.tag = tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.view_invitation_apply_wheelview);
        // The window spans the full width, sits at the bottom, and is sized to its content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        wheelView = (WheelView) findViewById(R.id.wheelview);
        cancle = (TextView) findViewById(R.id.cancle);
        qure = (TextView) findViewById(R.id.qure);
        cancle.setOnClickListener(this);
        qure.setOnClickListener(this);

    }

    /**
     * 显示
     *
     * @param stringList
     */
    public void show(List<String> stringList) {
        // Showing first runs onCreate on the first call, so wheelView is assigned before the items
        // are loaded. A null list loads an empty wheel. Any exception raised while loading is
        // printed and the dialog stays open.
        show();
        try {
            this.stringList.clear();
            if (stringList != null) {
                this.stringList.addAll(stringList);
            }
            if (wheelView != null) {
                wheelView.setItems(this.stringList, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 显示
     *
     * @param stringList
     */
    public void show(List<String> stringList, int tag) {
        // Same order as show(list). The new tag replaces the old one even when the list is null.
        show();
        try {
            this.stringList.clear();
            this.tag = tag;
            if (stringList != null) {
                this.stringList.addAll(stringList);
            }

            if (wheelView != null) {

                wheelView.setItems(this.stringList, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setWheelViewSelectListener(WheelViewSelectListener wheelViewSelectListener) {
        this.wheelViewSelectListener = wheelViewSelectListener;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:

                dismiss();
                break;
            case R.id.qure:
                // Without a listener, confirm only closes the dialog.
                if (wheelViewSelectListener != null && wheelView != null) {

                    wheelViewSelectListener.selectitem(wheelView.getSelectedItem(), wheelView.getSelectedPosition(), tag);
                }

                dismiss();
                break;
        }

    }

    public interface  WheelViewSelectListener {
        void selectitem(String selectItem, int position, int tag);
    }
}
