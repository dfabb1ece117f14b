// Stand-in for me.leefeng.promptlibrary.PromptDialog (a prompt-dialog library): a plain dialog with a spinner and the given text.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {
    private final Activity activity;
    private final Dialog dialog;
    private final TextView text;

    public PromptDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setPadding(40, 40, 40, 40);
        content.addView(new ProgressBar(activity));
        text = new TextView(activity);
        content.addView(text);
        dialog.setContentView(content);
        dialog.setCancelable(false);
    }

    public void showLoading(String msg) {
        text.setText(msg);
        if (!dialog.isShowing() && !activity.isFinishing()) dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
