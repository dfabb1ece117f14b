/*
 * Shows a prompt with a text, a close button and an enter button over a transparent window
 * background. Close only dismisses; enter dismisses and then starts InvitationApplyActivity from
 * the stored context. Views are found in onCreate, so show(String), which only puts the text into
 * the content view, needs the dialog to have been created first.
 */
package com.ixvorio.byhm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.view.activity.InvitationApplyActivity;

public class RegisterBusinessDialog extends Dialog {

    private String content;
    /**
     * Used both to inflate the layout and to start the activity.
     */
    private Context context;


    private TextView businessContent;
    private ImageButton businessClose, businessEnter;

    public RegisterBusinessDialog(Context context, String cont) {
        super(context, R.style.App_Theme_Updata_Dialog_Alert);
        content = cont;
        this.context = context;
    }

    public RegisterBusinessDialog(@NonNull Context context) {
        super(context, R.style.App_Theme_Dialog_Alert);
        this.context = context;
    }

    /**
     * onCreate inflates with the context field, which every constructor sets.
     */
    public RegisterBusinessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected RegisterBusinessDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_register_business, null, false);
        setContentView(view);
        // Makes the window background transparent so only the layout's own background shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        businessClose = findViewById(R.id.business_close);
        businessEnter = findViewById(R.id.business_enter);
        businessContent = findViewById(R.id.business_content);

        businessClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        businessEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity.
                context.startActivity(new Intent(context, InvitationApplyActivity.class));
            }
        });




    }


    /**
     * Sets the text only; it does not call Dialog.show(), so display the dialog separately.
     */
    public void show(String cont) {
        content = cont;
        businessContent.setText(content);

    }


}
