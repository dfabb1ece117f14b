/*
 * Logs in as soon as it starts, using the mobile and password passed in its intent, and shows a
 * loading dialog while LoginPresenter works. The presenter answers through showResult or showError
 * under the tag "login". On code 0 the parsed LoginBean is saved and HomeActivity replaces this
 * screen; otherwise the same JSON is parsed as an error body and its message is shown.
 */
package com.ixvorio.byhm.view.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.EorrBean;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.presenter.LoginPresenter;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;

public class BaiyeLoginActivity extends BaseActivity implements IBaseView{

    private LoginPresenter mPresenter = new LoginPresenter(this, this);


    @Override
    protected void initBundleData() {
        String mobile = getIntent().getStringExtra("mobile");
        String password = getIntent().getStringExtra("password");
        promptDialog.showLoading("正在登录...");
        mPresenter.login(mobile, password, "", "");
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_by_login;
    }


    @Override
    public void showResult(Object response, String methodTag) {
        switch (methodTag) {
            case "login":
                promptDialog.dismiss();
                Gson gson = new Gson();
                // The presenter's result is expected to be the raw JSON string, and both beans are
                // parsed from it.
                String response1 = (String) response;
                LoginBean loginBean = gson.fromJson(response1, LoginBean.class);
                if (loginBean != null && loginBean.getCode() == 0) {
                    boolean flag = SharedPreferencesHelper.save(this, loginBean);
                    // If saving fails, the loading dialog is already gone and the screen stays
                    // with no message.
                    if (flag) {
                        //登录成功
                        Intent intent = new Intent(this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    EorrBean eorrBean = gson.fromJson(response1, EorrBean.class);
                    showToast(eorrBean.getMsg());
                }
                break;
        }
    }

    @Override
    public void showError(ApiException ex, String methodTag) {
        switch (methodTag) {
            case "login":
                promptDialog.dismiss();
                showToast(ex.getMsg());
                break;
        }

    }
}
