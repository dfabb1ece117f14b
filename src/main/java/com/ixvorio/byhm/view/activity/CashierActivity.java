/*
 * Checkout screen that shows the order text passed in the "data" extra. On confirm it opens
 * WebBaseActivity with action 11, comefrom "10027" and that same data; the back button closes it.
 */
package com.ixvorio.byhm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;

public class CashierActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_return_back)
    RelativeLayout rl_return_back;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        tv_title.setText("收银台");
    }

    /**
     * Stays null when the extra is absent, and confirm then forwards null.
     */
    private String data;

    @Override
    protected void initBundleData() {
        data = getIntent().getStringExtra("data");
        // A missing or empty value leaves the layout's default text in place.
        if (!TextUtils.isEmpty(data))
            tv_order_number.setText(data);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cashier;
    }

    @Override
    public void showResult(Object object, String methodTag) {

    }

    @Override
    public void showError(ApiException ex, String methodTag) {

    }


    /**
     * ButterKnife routes clicks on both bound ids here, and the switch tells them apart. Confirm
     * leaves this screen open beneath the web screen.
     */
    @OnClick({R.id.rl_return_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return_back:
                finish();
                break;
            case R.id.tv_confirm:
                Intent intent = new Intent(this, WebBaseActivity.class);
                intent.putExtra("action", 11);
                intent.putExtra("comefrom", "10027");
                intent.putExtra("data", data);
                startActivity(intent);
                break;
        }
    }
}
