/*
 * First step of password recovery: the user enters a phone number, requests a verification code
 * through ForgetPasswPresenter, and then moves to ForgetPasswTwoActivity with the number and code.
 * The LoginConmomLayout fields report text changes through edittextIsempty, which enables the
 * get-code action and the next button, and they report get-code taps through getCode. A successful
 * code response starts a 180-second countdown that hides the get-code control while it runs. Step
 * two is started for a result, and when it reports success this screen closes too.
 */
package com.ixvorio.byhm.view.activity.forgetpassw;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.EorrBean;
import com.ixvorio.byhm.presenter.ForgetPasswPresenter;
import com.ixvorio.byhm.utils.StatusBarUtil;
import com.ixvorio.byhm.utils.StringTools;
import com.ixvorio.byhm.widget.LoginConmomLayout;

/**
 * 修改密码第一步
 */
public class ForgetPasswOneActivity extends BaseActivity implements LoginConmomLayout.LoginConmomListener, View.OnClickListener {
    @BindView(R.id.forgetpassw_account)
    LoginConmomLayout forgetpassw_account;
    @BindView(R.id.forgetpassw_code)
    LoginConmomLayout forgetpassw_code;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Created once in init and cancelled in onDestroy, so its ticks do not touch the views of a
     * destroyed activity.
     */
    private MyCountDownTimer myCountDownTimer;
    private ForgetPasswPresenter forgetPasswPresenter;

    /**
     * Handles presenter replies by tag, and only "getcode" is acted on. The JSON is parsed into
     * EorrBean: code 0 means the code was sent, code 500 with a message shows that message, and
     * any other code shows a general failure toast.
     */
    @Override
    public void showResult(Object result, String methodTag) {
        Gson gson = new Gson();
        promptDialog.dismiss();
        switch (methodTag) {
            case "getcode":
                if (!StringTools.isEmpty(result.toString())) {
                    EorrBean forgetPasswBean = gson.fromJson(result.toString(), EorrBean.class);
                    if (forgetPasswBean != null) {
                        if (forgetPasswBean.code == 0) {//成功
                            myCountDownTimer.start();
                        } else if (forgetPasswBean.code == 500 && !StringTools.isEmpty(forgetPasswBean.msg)) {
                            showToast(forgetPasswBean.msg);
                        } else {
                            showToast("获取验证码失败");
                        }
                    }

                } else {
                    showToast("获取验证码失败");
                }
                break;
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {
        promptDialog.dismiss();
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void init() {
        StatusBarUtil.immersive(this);
        // 180000 ms in 1000 ms steps gives about 180 ticks, each one updating the remaining
        // seconds.
        myCountDownTimer = new MyCountDownTimer(180000, 1000);
        // Both actions start disabled because the fields start empty; edittextIsempty enables them
        // once text is entered.
        forgetpassw_code.setGetCodeEnable(false);
        tv_next.setEnabled(false);
        forgetPasswPresenter = new ForgetPasswPresenter(this, this);
        forgetpassw_code.setLoginConmomListener(this);
        forgetpassw_account.setLoginConmomListener(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forgetpasww_one;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 matches the startActivityForResult call in onClick, and
        // ForgetPasswTwoActivity calls setResult(200) after a successful change, so both screens
        // close together.
        if (requestCode == 200 && resultCode == 200) {
            finish();
        }
    }

    @Override
    public void getCode() {
        // Only emptiness is checked here; the number goes to the presenter exactly as typed.
        if (StringTools.isEmpty(forgetpassw_account.getEdittextStr())) {
            showToast("请正确输入电话号码");
        } else {
            forgetPasswPresenter.getCode(forgetpassw_account.getEdittextStr());
        }
    }

    @Override
    public void edittextIsempty(int id, boolean isEmpty) {
        // Both fields share this listener, so the id and isEmpty arguments are ignored and both
        // fields are read again on every change.
        if (forgetpassw_account.isEdittextEmpty()) {
            forgetpassw_code.setGetCodeEnable(false);
        } else {
            forgetpassw_code.setGetCodeEnable(true);
        }
        if (forgetpassw_account.isEdittextEmpty() || forgetpassw_code.isEdittextEmpty()) {
            tv_next.setEnabled(false);
        } else {
            tv_next.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }

    @OnClick({R.id.tv_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // Checks both fields again even though the button is only enabled when neither is
                // empty, and tells the user which one is missing.
                if (StringTools.isEmpty(forgetpassw_account.getEdittextStr())) {
                    showToast("请输入手机号");
                } else if (StringTools.isEmpty(forgetpassw_code.getEdittextStr())) {
                    showToast("请输入验证码");
                } else {
                    Intent intent = new Intent(this, ForgetPasswTwoActivity.class);
                    intent.putExtra("account", forgetpassw_account.getEdittextStr());
                    intent.putExtra("code", forgetpassw_code.getEdittextStr());
                    startActivityForResult(intent, 200);
                }

                break;
        }
    }

    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Callback fired on regular interval.
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Hides the get-code control while counting. For example, 179500 ms left gives 179500
            // / 1000 = 179 by integer division, shown as "179s".
            forgetpassw_code.setCodeVis(View.GONE);
            forgetpassw_code.setCountTime(millisUntilFinished / 1000 + "s");
        }

        /**
         * Callback fired when the time is up.
         */
        @Override
        public void onFinish() {
            // Brings back the get-code control and hides the countdown text once the 180 seconds
            // have passed.
            forgetpassw_code.setCodeVis(View.VISIBLE);
            forgetpassw_code.setTvCodeVis(View.GONE);
            forgetpassw_code.setEnabled(StringTools.isEmpty(forgetpassw_account.getEdittextStr()));
        }
    }
}
