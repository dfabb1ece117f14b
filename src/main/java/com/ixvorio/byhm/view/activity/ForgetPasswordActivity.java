/*
 * A forgot-password screen that only inflates its layout and lets the back button close it. It
 * sets no title, reads no extras and sends no requests, and its result and error callbacks do
 * nothing. The only interaction is the single click handler below.
 */
package com.ixvorio.byhm.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {


    @BindView(R.id.rl_return_back)
    RelativeLayout rl_return_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void init() {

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

    /**
     * Only the back button is bound, so this switch has just the one case, which finishes the
     * activity with no result.
     */
    @OnClick(R.id.rl_return_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return_back:
                finish();
                break;
        }
    }
}
