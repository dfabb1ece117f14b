/*
 * Shows the merchant's discount-management menu: a back row and several voucher rows, all handled
 * in onViewClicked, where each voucher row opens BussinessVoucherListActivity with its own integer
 * "voucher_type" extra. getContentViewId supplies the layout and init sets the title. The
 * presenter callbacks showResult and showError do nothing on this screen.
 */
package com.ixvorio.byhm.view.activity.youhui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;

/**
 * 商家卡券设置管理
 */
public class SettingBussinessVoucherActivity extends BaseActivity {

    @BindView(R.id.ll_voucher1)
    LinearLayout ll_voucher1;

    @BindView(R.id.ll_voucher2)
    LinearLayout ll_voucher2;

    @BindView(R.id.ll_voucher3)
    LinearLayout ll_voucher3;

    @BindView(R.id.ll_voucher4)
    LinearLayout ll_voucher4;

    @BindView(R.id.rl_return_back)
    RelativeLayout rl_return_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void init() {
        tv_title.setText("优惠管理");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_business_discount_type;
    }

    @Override
    public void showResult(Object object, String methodTag) {

    }

    @Override
    public void showError(ApiException e, String methodTag) {

    }

    /**
     * Rows map to list types by position: ll_voucher1 sends voucher_type 0, ll_voucher2 sends 1,
     * and so on up to ll_voucher5, which sends 4.
     */
    @OnClick({R.id.rl_return_back, R.id.ll_voucher1, R.id.ll_voucher2, R.id.ll_voucher3, R.id.ll_voucher4, R.id.ll_voucher5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.rl_return_back:
                finish();
                break;
            // The Intent variable declared in this first case stays in scope for the whole switch
            // block, so the later cases assign to it instead of declaring it again.
            case R.id.ll_voucher1:
                //进入卡券列表
                Intent intent = new Intent(SettingBussinessVoucherActivity.this, BussinessVoucherListActivity.class);
                intent.putExtra("voucher_type", 0);
                // The list opens on top of this screen without finishing it, so going back from
                // the list returns here.
                startActivity(intent);
                break;
            case R.id.ll_voucher2:
                //进入卡券列表
                intent = new Intent(SettingBussinessVoucherActivity.this, BussinessVoucherListActivity.class);
                intent.putExtra("voucher_type", 1);
                startActivity(intent);
                break;
            case R.id.ll_voucher3:
                //进入卡券列表
                intent = new Intent(SettingBussinessVoucherActivity.this, BussinessVoucherListActivity.class);
                intent.putExtra("voucher_type", 2);
                startActivity(intent);
                break;
            case R.id.ll_voucher4:
                //进入卡券列表
                intent = new Intent(SettingBussinessVoucherActivity.this, BussinessVoucherListActivity.class);
                intent.putExtra("voucher_type", 3);
                startActivity(intent);
                break;
            case R.id.ll_voucher5:
                //进入卡券列表
                intent = new Intent(SettingBussinessVoucherActivity.this, BussinessVoucherListActivity.class);
                intent.putExtra("voucher_type", 4);
                startActivity(intent);
                break;
        }
    }
}
