/*
 * Shows a checkout screen for a card service fee: it reads an order number and an amount from the
 * launching intent, shows them with a fixed item description, and on confirm passes the order
 * number to WebBaseActivity. The base class drives setup through getContentViewId, init and
 * initBundleData. showResult and showError are empty, so this screen makes no network requests of
 * its own.
 */
package com.ixvorio.byhm.view.activity.card;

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
import com.ixvorio.byhm.utils.StatusBarUtil;
import com.ixvorio.byhm.view.activity.WebBaseActivity;

public class CashierActivity  extends BaseActivity {
    @BindView(R.id.rl_return_back)
    RelativeLayout rl_return_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_card_type)
    TextView tv_card_type;
    @BindView(R.id.tv_amount)
    TextView tv_amount;

    /**
     * Order number from the intent extra "data"; it is shown on screen and sent on unchanged as
     * "data" when the user confirms.
     */
    private String data;
    private int card_type;
    String money = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        tv_title.setText("收银台");
        StatusBarUtil.immersive(this);
    }

    @Override
    protected void initBundleData() {
        data = getIntent().getStringExtra("data");
        card_type = getIntent().getIntExtra("card_type", -1);
        money = getIntent().getStringExtra("money");

        // An empty or missing order number leaves the layout's own text in place instead of
        // blanking it.
        if (!TextUtils.isEmpty(data)) {
            tv_order_number.setText(data);
        }
        tv_card_type.setText("百业惠盟优惠一卡通一年服务费");
        tv_amount.setText(money);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cashier;
    }

    @Override
    public void showResult(Object o, String tag) {

    }

    @Override
    public void showError(ApiException e, String tag) {

    }
    @OnClick({R.id.rl_return_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Finishing right after starting the web page takes the cashier off the back
                // stack, so pressing back there does not return here.
                Intent intent = new Intent(this, WebBaseActivity.class);
                intent.putExtra("action", 11);
                intent.putExtra("comefrom", "10027");
                intent.putExtra("data", data);
                startActivity(intent);
                finish();
                break;
        }
    }
}
