/*
 * Dialog with a message plus enter and close buttons, bound through ButterKnife to a fixed layout.
 * show(int) picks the message text before showing. A tap on either button dismisses the dialog,
 * and enter first calls the listener when one was given. Only the listener constructor and the
 * one-argument constructor inflate and bind the layout.
 */
package com.ixvorio.byhm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvorio.byhm.R;

public
class HomeUnionPayEntryDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_enter)
    TextView tv_enter;
    @BindView(R.id.tv_content)
    TextView tv_content;
    private View view;
    private UnionPayEntryListener unionPayEntryListener;
    private int type=0;
    public HomeUnionPayEntryDialog(@NonNull Context context, UnionPayEntryListener unionPayEntryListener) {
        super(context, R.style.App_Theme_Updata_Dialog_Alert);
        view= LayoutInflater.from(context).inflate(R.layout.dialog_home_unionpay_entry, null, false);
        setContentView(view);
        ButterKnife.bind(this,view);
        this.unionPayEntryListener=unionPayEntryListener;
    }

    /**
     * Inflates and binds nothing, so tv_content and the buttons stay unassigned.
     */
    public HomeUnionPayEntryDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public HomeUnionPayEntryDialog(@NonNull Context context, boolean cancelable, @Nullable
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The layout is inflated, set as the content view and bound.
     */
    public HomeUnionPayEntryDialog(@NonNull Context context) {
        super(context, R.style.App_Theme_Updata_Dialog_Alert);
        view= LayoutInflater.from(context).inflate(R.layout.dialog_home_unionpay_entry, null, false);
        setContentView(view);
        ButterKnife.bind(this,view);
    }

    /**
     * Type 0 shows the entry text and type 1 the failure text; any other value keeps the current
     * text. For example, show(1) sets unionPayEnter_fail and then shows the dialog.
     */
    public void show(int t){
        type=t;
        if(type==0){
            tv_content.setText(getContext().getString(R.string.unionPayEnter));
        }else  if(type==1){
            tv_content.setText(getContext().getString(R.string.unionPayEnter_fail));
        }
        show();
    }

    /**
     * Both buttons end in dismiss. Enter calls unionPayEntry first, while close only dismisses,
     * and so does enter when no listener was given.
     */
    @OnClick({R.id.tv_enter, R.id
            .tv_close})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_enter:
                if(unionPayEntryListener!=null){
                    unionPayEntryListener.unionPayEntry();
                }
                break;
            case R.id.tv_close:

                break;
        }
        dismiss();
    }

    public interface  UnionPayEntryListener {
        void unionPayEntry();
    }
}
