/*
 * Registers an account from three LoginConmomLayout fields: phone, code and password. The layouts
 * report back through the LoginConmomListener callbacks. Entering a phone number enables the code
 * button. getCode then asks the presenter for a code, enables the register button and starts a
 * 180-second countdown. The register tap checks every field, shows a loading prompt and calls the
 * presenter. showResult parses the JSON reply, returns code 200 with the account and password on
 * success, and otherwise shows a toast.
 */
package com.ixvorio.byhm.view.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.dialog.BIgImageDialog;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.GetcodeBean;
import com.ixvorio.byhm.model.bean.RegisterBean;
import com.ixvorio.byhm.presenter.LoginPresenter;
import com.ixvorio.byhm.utils.StringTools;
import com.ixvorio.byhm.widget.LoginConmomLayout;

public class RegisterActivity extends BaseActivity implements IBaseView, LoginConmomLayout.LoginConmomListener {
    private MyCountDownTimer myCountDownTimer;
    @BindView(R.id.register_account)
    LoginConmomLayout register_account;
    @BindView(R.id.register_code)
    LoginConmomLayout register_code;
    @BindView(R.id.register_passw)
    LoginConmomLayout register_passw;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_register)
    TextView tv_register;
    private LoginPresenter mPresenter = new LoginPresenter(this, this);

    @Override
    protected void init() {
        this.register_account.setLoginConmomListener(this);
        this.register_code.setLoginConmomListener(this);
        this.register_passw.setLoginConmomListener(this);
        this.register_code.setGetCodeEnable(false);
        // The register button stays disabled until getCode succeeds in requesting a code.
        this.tv_register.setEnabled(false);
        // 180000 ms with 1000 ms ticks gives 180 one-second updates; the timer starts in getCode.
        this.myCountDownTimer = new MyCountDownTimer(180000L, 1000L);
    }

    @Override
    protected void initBundleData() {
    }

    @Override
    public void showResult(Object object, String type) {
        // Dismissed for every result type, including replies that follow the loading prompt shown
        // by the register tap.
        this.promptDialog.dismiss();
        Gson gson = new Gson();
        try {
            switch (type) {
                case "register":
                    // An empty reply string is ignored without a toast.
                    if (!StringTools.isEmpty(object.toString())) {
                        RegisterBean registerBean = gson.fromJson(object.toString(), RegisterBean.class);
                        if (registerBean.code == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("account", this.register_account.getEdittextStr());
                            intent.putExtra("passw", this.register_passw.getEdittextStr());
                            // Result code 200, with the account and password extras, lets the
                            // caller fill its own login form.
                            setResult(200, intent);
                            finish();
                            return;
                        } else if (registerBean.code == 609) {
                            showToast("用户已存在，请直接登录");
                            return;
                        } else {
                            showToast("注册失败");
                            return;
                        }
                    }
                    return;
                case "get_code":
                    // Casting to String throws if the reply is not a String; the catch below
                    // prints the exception.
                    GetcodeBean getcodeBean = gson.fromJson((String) object, GetcodeBean.class);
                    if (getcodeBean != null && getcodeBean.getStatus() == 200) {
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(ApiException e, String type) {
        this.promptDialog.dismiss();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.tv_login, R.id.tv_register, 2131297335})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                finish();
                return;
            case R.id.tv_register:
                if (StringTools.isEmpty(this.register_account.getEdittextStr())) {
                    showToast("请输入电话号码");
                    return;
                } else if (StringTools.isEmpty(this.register_code.getEdittextStr())) {
                    showToast("请输入验证码");
                    return;
                } else if (StringTools.isEmpty(this.register_passw.getEdittextStr())) {
                    showToast("请设置密码");
                    return;
                } else if (this.register_passw.getEdittextStr().length() < 6 || this.register_passw.getEdittextStr().length() > 16) {
                    showToast("请设置6～16位有效密码");
                    return;
                } else {
                    this.promptDialog.showLoading("加载中...");
                    // The last two arguments are always passed as empty strings.
                    this.mPresenter.register(this.register_account.getEdittextStr().toString(), this.register_passw.getEdittextStr().toString(), this.register_code.getEdittextStr().toString(), "", "");
                    return;
                }
            case R.id.tv_xieyi:
                new BIgImageDialog(this).show(R.drawable.agreement);
                return;
            default:
                return;
        }
    }

    /**
     * Called by the code layout's listener. The countdown starts as soon as the request is sent,
     * whatever the reply.
     */
    @Override
    public void getCode() {
        if (StringTools.isEmpty(this.register_account.getEdittextStr())) {
            showToast("请正确输入电话号码");
            return;
        }
        this.tv_register.setEnabled(true);
        this.tv_register.setText("同意协议并注册");
        this.mPresenter.getcode(this.register_account.getEdittextStr(), "1");
        this.myCountDownTimer.start();
    }

    @Override
    public void edittextIsempty(int edittext, boolean isEmpty) {
        if (edittext == 1) {
            if (!StringTools.isEmpty(this.register_account.getEdittextStr())) {
                this.register_code.setGetCodeEnable(true);
            } else {
                this.register_code.setGetCodeEnable(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching views after the activity is destroyed.
        super.onDestroy();
        CountDownTimer countDownTimer = this.myCountDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Hides the code button while the countdown runs and shows whole seconds left; 179999
            // ms becomes "179s" by integer division.
            RegisterActivity.this.register_code.setCodeVis(8);
            RegisterActivity.this.register_code.setCountTime((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // Shows the code button again and hides the countdown text.
            RegisterActivity.this.register_code.setCodeVis(0);
            RegisterActivity.this.register_code.setTvCodeVis(8);
            RegisterActivity.this.register_code.setEnabled(StringTools.isEmpty(RegisterActivity.this.register_account.getEdittextStr()));
        }
    }
}
