/*
 * Lets the user enter an amount and pick a payment channel from a wheel dialog, then returns both
 * to the caller as a RESULT_OK intent with the extras "payChannel" and "amount". The channel list
 * feeds the dialog, and the dialog calls selectitem back, which stores a 1-based channel number.
 * Pressing the create button reads that number and the typed amount, then finishes.
 */
package com.ixvorio.byhm.view.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.dialog.CategoryWheelViewDialog;
import com.ixvorio.byhm.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class CreateCodeActivity extends BaseActivity implements CategoryWheelViewDialog.WheelViewSelectListener {
    @BindView(R.id.rl_return_back)
    RelativeLayout rl_return_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ed_amount)
    TextView ed_amount;//金额
    @BindView(R.id.tv_payChannel)
    TextView tv_payChannel;//收款渠道
    private CategoryWheelViewDialog dialog;
    /**
     * The order of this list sets the channel numbers: the item at position p becomes payChannel p
     * + 1.
     */
    private List<String> payChannellist = new ArrayList<String>() {{
        add("银联");
        add("支付宝");
        add("微信");
        add("其他");
    }};
    /**
     * Stays 0 when the user never picks a channel, and that 0 is the value the result carries.
     */
    private int payChannel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        tv_title.setText("二维码");
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_create_code;
    }

    @Override
    public void showResult(Object o, String tag) {

    }

    @Override
    public void showError(ApiException e, String tag) {

    }

    @OnClick({R.id.rl_return_back, R.id.tv_payChannel, R.id.tv_create_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return_back:
                finish();
                break;
            case R.id.tv_payChannel:
                // A new dialog is built on each tap; only the latest one is kept in the field and
                // dismissed later.
                dialog = new CategoryWheelViewDialog(CreateCodeActivity.this);
                dialog.setWheelViewSelectListener(this);
                dialog.show(payChannellist);
                break;
            case R.id.tv_create_code:
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent intent = new Intent();
                intent.putExtra("payChannel", payChannel);
                intent.putExtra("amount", ed_amount.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Called by the dialog with the chosen label and its index. For example, position 2 gives
     * payChannel 3, and its label is shown on tv_payChannel.
     */
    @Override
    public void selectitem(String s, int position, int tag) {
        //1银联2支付宝3微信4其他
        payChannel = position + 1;
        tv_payChannel.setText(s);
    }
}
