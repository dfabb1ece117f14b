/*
 * Second step of password recovery: takes the phone number and verification code passed from step
 * one, asks for a new password twice, and submits it through ForgetPasswPresenter. Field changes
 * arrive through edittextIsempty to enable the submit button, the tap is checked in onClick, and
 * the presenter reply comes back to showResult under the tag "updata_passw". On success it returns
 * result code 200 and closes, and the first step takes that as its signal to close as well.
 */
package com.ixvorio.byhm.view.activity.forgetpassw;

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

public class ForgetPasswTwoActivity extends BaseActivity implements View.OnClickListener, LoginConmomLayout.LoginConmomListener {
    @BindView(R.id.forgetpassw_confirm)
    LoginConmomLayout forgetpassw_confirm;
    @BindView(R.id.forgetpassw_new)
    LoginConmomLayout forgetpassw_new;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Phone number and verification code from the launching intent; both are sent unchanged along
     * with the new password.
     */
    private String account;
    private String code;
    private ForgetPasswPresenter forgetPasswPresenter;

    @Override
    public void showResult(Object result, String methodTag) {
        // The loading dialog shown in onClick is dismissed before parsing, so it goes away even
        // when parsing throws.
        promptDialog.dismiss();
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw, which lands in the catch below; that only prints the
        // stack trace and shows no toast.
        try {
            switch (methodTag) {
                case "updata_passw":
                    if (!StringTools.isEmpty(result.toString())) {
                        EorrBean forgetPasswBean = gson.fromJson(result.toString(), EorrBean.class);
                        if (forgetPasswBean != null) {
                            if (forgetPasswBean.code == 0) {//成功
                                showToast("修改密码成功");
                                // Result code 200 is the value ForgetPasswOneActivity waits for
                                // before closing itself too.
                                setResult(200);
                                finish();
                            } else if (forgetPasswBean.code == 500 && !StringTools.isEmpty(forgetPasswBean.msg)) {
                                showToast(forgetPasswBean.msg);
                            } else {
                                showToast("修改密码失败");
                            }
                        } else {
                            showToast("修改密码失败");
                        }

                    } else {
                        showToast("修改密码失败");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {
        promptDialog.dismiss();
    }

    @Override
    protected void initBundleData() {
        account = getIntent().getStringExtra("account");
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void init() {
        StatusBarUtil.immersive(this);
        tv_submit.setEnabled(false);
        forgetpassw_new.setLoginConmomListener(this);
        forgetpassw_confirm.setLoginConmomListener(this);
        forgetPasswPresenter = new ForgetPasswPresenter(this, this);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forgetpasswtwo;
    }


    /**
     * This screen has no code field, so the get-code callback does nothing.
     */
    @Override
    public void getCode() {

    }

    @Override
    public void edittextIsempty(int id, boolean isEmpty) {
        // Submit stays disabled until both password fields have text; the rules on their content
        // are checked only on tap.
        if (forgetpassw_new.isEdittextEmpty() || forgetpassw_confirm.isEdittextEmpty()) {
            tv_submit.setEnabled(false);
        } else {
            tv_submit.setEnabled(true);
        }
    }

    @OnClick({R.id.tv_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Checks run in order and stop at the first failure. For example, "abc12" fails
                // the six-character minimum before the confirm field is looked at.
                if (forgetpassw_new.isEdittextEmpty()) {
                    showToast("请输入新密码");
                } else if (forgetpassw_new.getEdittextStr().length() < 6) {
                    showToast("请输入6～16位有效新密码");
                } else if (forgetpassw_confirm.isEdittextEmpty()) {
                    showToast("请再次输入新密码");
                } else if (!forgetpassw_new.getEdittextStr().equals(forgetpassw_confirm.getEdittextStr())) {
                    showToast("两次密码输入不一致");
                } else {
                    promptDialog.showLoading("加载中...");
                    // By this point both fields hold the same text, so sending the confirm field's
                    // text sends the new password.
                    forgetPasswPresenter.updataPassw(account, code, forgetpassw_confirm.getEdittextStr());
                }
                break;
        }
    }
}
