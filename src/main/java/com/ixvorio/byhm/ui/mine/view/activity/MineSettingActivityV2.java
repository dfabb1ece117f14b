/*
 * Settings screen with a fixed title whose single click handler routes each row to its
 * destination. The personal-information row opens PersonalInformationActivity, and two rows open
 * WebBaseActivity with different "action" extras. The logout button opens a confirmation dialog,
 * and confirming it removes the stored LoginBean, clears LoginUtil's data and starts
 * LoginActivity. showResult and showError are empty because this screen makes no requests of its
 * own.
 */
package com.ixvorio.byhm.ui.mine.view.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.MyDailog;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.StatusBarUtil;
import com.ixvorio.byhm.view.activity.LoginActivity;
import com.ixvorio.byhm.view.activity.WebBaseActivity;

/**
 * 描述:     设置
 */
public class MineSettingActivityV2 extends BaseActivity {
    /**
     * Created lazily on the first logout click and reused on later clicks.
     */
    MyDailog dialogs1;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void initBundleData() {
    }

    @Override
    protected void init() {
        StatusBarUtil.immersive(this);
        tvTitle.setText("设置");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activityv2_mine_setting_layout;
    }

    @Override
    public void showResult(Object object, String methodTag) {
    }

    @Override
    public void showError(ApiException e, String methodTag) {

    }

    @OnClick({R.id.heat_backe, R.id.rl_personal_information, R.id.rl_banklist, R.id.rl_settingChangePassword, R.id.tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heat_backe:
                finish();
                break;
            case R.id.rl_personal_information:
                Intent intent1 = new Intent(this, PersonalInformationActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_banklist:
                // The bank-list and change-password rows open the same WebBaseActivity; only the
                // "action" extra differs, 27 here and 23 below.
                Intent intent = new Intent(this, WebBaseActivity.class);
                intent.putExtra("action", 27);
                startActivity(intent);
                break;
            case R.id.rl_settingChangePassword:
                Intent intent2 = new Intent(this, WebBaseActivity.class);
                intent2.putExtra("action", 23);
                startActivity(intent2);
                break;
            case R.id.tv_login_out:
                setDeleteDailog();
                break;
        }
    }

    private void setDeleteDailog() {
        if (dialogs1 == null) {
            dialogs1 = new MyDailog(this);
        }
        // A new content view is inflated on every call and its listeners are bound to that view,
        // replacing the dialog's previous content.
        View view2_dailog = LayoutInflater.from(this).inflate(R.layout.dialog_login, null, false);
        view2_dailog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs1.dismiss();
            }
        });
        view2_dailog.findViewById(R.id.tv_goto_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The logout steps run before dismiss, so the login screen is started while the
                // dialog is still showing.
                setOut();
                dialogs1.dismiss();
            }
        });
        dialogs1.setContentView(view2_dailog);
        dialogs1.show();
    }

    private void setOut() {
        // The persisted LoginBean and LoginUtil's data are both cleared, so neither source still
        // holds the old login after the user leaves.
        SharedPreferencesHelper.remove(MineSettingActivityV2.this, LoginBean.class);
        LoginUtil.cleanDataBean();
        Intent intent = new Intent(MineSettingActivityV2.this, LoginActivity.class);
        startActivity(intent);

    }
}
