/*
 * Login screen that opens HomeActivity directly when a LoginBean is already stored, and otherwise
 * sends the phone number and password from two LoginConmomLayout fields to LoginPresenter. Replies
 * come back through showResult or showError under the "login" tag. A reply whose code is 0 is
 * saved to SharedPreferences and opens HomeActivity with mIndex 0; any other reply shows the
 * server message. Registration is started for a result so that a new account is logged in at once.
 */
package com.ixvorio.byhm.view.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.ActivityStackManager;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.EorrBean;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.presenter.LoginPresenter;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.ToastUtils;
import com.ixvorio.byhm.view.activity.forgetpassw.ForgetPasswOneActivity;
import com.ixvorio.byhm.widget.LoginConmomLayout;

/*
 * 登陆界面
 */
public class LoginActivity extends BaseActivity implements IBaseView, LoginConmomLayout.LoginConmomListener {


    @BindView(R.id.login_account)
    LoginConmomLayout login_account;
    @BindView(R.id.login_passw)
    LoginConmomLayout login_passw;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_weixin_login)
    TextView tv_weixin_login;
    @BindView(R.id.tv_goto_register)
    TextView tv_goto_register;

    private LoginPresenter mPresenter = new LoginPresenter(this,this);

    @Override
    protected void initBundleData() {
        //本地是否有登陆成功后的bean数据，如果有说明之前已经登陆成功了，跳转到主页面
        LoginBean bean = SharedPreferencesHelper.load(LoginActivity.this,LoginBean.class);
        // A non-null bean is what showResult saved after an earlier successful login, so the
        // screen forwards to HomeActivity and finishes without asking for input.
        if (bean!=null){
            Intent intent = new Intent(LoginActivity.this,HomeActivity.class);
            intent.putExtra("mIndex",0);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void init() {
        // The button starts disabled and edittextIsempty enables it once both fields hold text.
        // The click handler still checks both fields as a second guard.
        tv_login.setEnabled(false);
        login_passw.setLoginConmomListener(this);
        login_account.setLoginConmomListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        ActivityStackManager.getManager().clearActivity();
    }

    @Override
    public void showResult(Object obj, String methodTag) {
        switch (methodTag) {
            case "login":
                promptDialog.dismiss();
                Gson gson=new Gson();
                // The reply is a raw String. It is first read as a LoginBean, and only when that
                // gives null or a code other than 0 is it read again as an EorrBean to get the
                // message.
                String result = (String) obj;
                LoginBean bean=   gson.fromJson(result,LoginBean.class);
                if (bean!=null && bean.getCode()==0){
                   boolean isSun= SharedPreferencesHelper.save(LoginActivity.this,bean);
                   // HomeActivity opens only if saving reports success. If saving returns false,
                   // the loading dialog is already closed and the user stays on this screen with
                   // no message.
                   if (isSun){
                       //跳转到主页
                       Intent intent = new Intent(LoginActivity.this,HomeActivity.class);
                       intent.putExtra("mIndex",0);
                       startActivity(intent);
                       finish();
                   }
                }else {
                    //登陆失败
                    EorrBean eorrBean=  gson.fromJson(result,EorrBean.class);
                    showToast(eorrBean.getMsg());
                }

                break;
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {
        switch (methodTag) {
            case "login":
                promptDialog.dismiss();
                showToast(e.getMsg());
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }


    @OnClick({R.id.tv_forget_password, R.id.tv_goto_register,R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password:
                //忘记密码
                startActivity(new Intent(LoginActivity.this,ForgetPasswOneActivity.class));
                break;
            case R.id.tv_goto_register:
                //转到注册界面
                Intent intent = new Intent(LoginActivity.this,RegisterActivity.class);
                // Request code 200 is matched in onActivityResult, where a finished registration
                // hands back its credentials.
                startActivityForResult(intent,200);
                break;
            case R.id.tv_login:
                // The checks run in order, so with both fields empty only the phone-number prompt
                // appears.
                if(TextUtils.isEmpty(login_account.getEdittextStr())) {
                    showToast("请输入手机号");
                } else if(TextUtils.isEmpty(login_passw.getEdittextStr())) {
                    showToast("请输入密码");
                } else {
                    //在这里开始网络请求，登录
                    promptDialog.showLoading("正在登陆...");

                    // Both calls to login on this screen pass the last two arguments as empty
                    // strings.
                    mPresenter.login(login_account.getEdittextStr(),login_passw.getEdittextStr(),"","");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void edittextIsempty(int type, boolean isEmpty) {
        // The type and isEmpty arguments are ignored and both fields are queried directly, so the
        // button follows the current state whichever field changed. For example, a filled account
        // with an empty password keeps it disabled.
        if(!login_account.isEdittextEmpty() && !login_passw.isEdittextEmpty()) {
            tv_login.setEnabled(true);
        } else {
            tv_login.setEnabled(false);
        }
    }

    @Override
    public void getCode() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==200){
            // Both the request code and the result code must be 200. The returned account and
            // passw extras fill the fields and are sent straight to the presenter, so no tap on
            // the button is needed.
            if (resultCode==200){
                login_account.setEdittextStr(data.getStringExtra("account"));
                login_passw.setEdittextStr(data.getStringExtra("passw"));

                promptDialog.showLoading("正在登陆...");
                mPresenter.login(data.getStringExtra("account"),data.getStringExtra("passw"),"","");
            }
        }
    }



    private long mBackPressedTime = 0;

    @Override
    public void onBackPressed() {
        try {
            //退出程序方式  ，true 双击返回键退出  ；   false  直接结束进程退出
            boolean backHomeExitApp = true;
            if (backHomeExitApp) {
                //如果在两秒钟内连续点击返回键，则退出应用
                final long curTime = SystemClock.uptimeMillis();
                // Example: a first press at uptime 50000 ms stores 50000. A second press at 51500
                // gives 1500 < 2000 and finishes the screen, while a press at 53000 gives 3000 and
                // only restarts the window.
                if (curTime - mBackPressedTime < (2 * 1000)) {
                    finish();
                } else {
                    //第一次点击返回不退出
                    this.mBackPressedTime = curTime;
                    ToastUtils.makeText(this, "再点击一次退出");
                }

            } else {
                ActivityStackManager.getManager().clearActivityAll();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
