/*
 * Collects an amount and a payment channel and returns them to the caller as the result extras
 * "payChannel" and "amount". Tapping the channel view opens a CategoryWheelViewDialog over
 * payChannellist, and the dialog reports the pick back through selectitem. Tapping create closes
 * any open dialog and finishes with RESULT_OK.
 */
package com.ixvorio.byhm.view.activity;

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

/**
 * 生成二维码
 */
public class CreateCodeActivity extends BaseActivity implements CategoryWheelViewDialog.WheelViewSelectListener {
    @BindView(R.id.rl_return_back)
    RelativeLayout rl_return_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ed_amount)
    TextView ed_amount;
    @BindView(R.id.tv_payChannel)
    TextView tv_payChannel;
    /**
     * List order decides the stored channel number, since selectitem stores position + 1.
     */
    private List<String> payChannellist = new ArrayList<String>() {
        {
            add("银联");
            add("支付宝");
            add("微信");
            add("其他");
        }
    };
    /**
     * 0 means no channel was picked. Picks give 1 to 4; for example, the second entry (position 1)
     * stores 2.
     */
    private int payChannel = 0;
    private CategoryWheelViewDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_create_code;
    }

    @Override
    protected void init() {
        tv_title.setText("二维码");
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void showResult(Object object, String methodTag) {

    }

    @Override
    public void showError(ApiException e, String methodTag) {

    }


    @OnClick({R.id.rl_return_back, R.id.tv_payChannel, R.id.tv_create_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return_back:
                finish();
                break;
            case R.id.tv_payChannel:
                // A new dialog opens on each tap, and the field keeps the latest one so that
                // create can dismiss it.
                dialog = new CategoryWheelViewDialog(this);
                dialog.setWheelViewSelectListener(this);
                dialog.show(payChannellist);
                break;
            case R.id.tv_create_code:
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent intent = new Intent();
                intent.putExtra("payChannel", payChannel);
                // The amount is sent exactly as typed, and may be empty.
                intent.putExtra("amount", ed_amount.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void selectitem(String item, int position, int tag) {
        payChannel = position + 1;
        tv_payChannel.setText(item);
    }
}
