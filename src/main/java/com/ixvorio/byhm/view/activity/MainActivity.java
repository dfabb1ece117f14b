/*
 * Splash screen that waits for two independent tasks before opening LoginActivity. The first is an
 * optional login with the mobile and password extras of the launching Intent; the second is a
 * version check started one second after init by a CountDownTimer. Each task sets its own flag,
 * loginDaa or getVdata, in showResult or showError whether it succeeded or failed. gotoLogin runs
 * after every callback but moves on only when both flags are true. A forced update leaves getVdata
 * false and turns to the storage permission and the update dialog instead.
 */
package com.ixvorio.byhm.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.MyApplication;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.dialog.TipsDialog;
import com.ixvorio.byhm.dialog.UpdataDialog;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.Versions;
import com.ixvorio.byhm.presenter.MainPresenter;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.StringTools;

/**
 * 启动页
 */
public class MainActivity extends BaseActivity {

    /**
     * Set in init and cleared in onDestroy only while it still points at this object, so
     * destroying an older instance does not wipe a newer one's reference.
     */
    public static MainActivity mainActivity;

    private MainPresenter mainPresenter;
    private final int WRITE_EXTERNAL_STORAGE = 200;
    boolean login = false;
    boolean loginDaa=false;
    boolean getVdata=false;

    String mobile = "",password="";

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling the timer stops onFinish from showing the dialog and calling the presenter
        // after the screen is gone.
        timer.cancel();
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init() {
        login = LoginUtil.isLogin(this);
        timer.start();
        mainActivity = this;
    }

    @Override
    protected void initBundleData() {
        mainPresenter = new MainPresenter(this,this);
        //通过Intent直接打开
        Intent intent = getIntent();
        if (intent!=null){
            mobile = intent.getStringExtra("mobile");
            password = intent.getStringExtra("password");
        }
        // If either extra is missing or empty, the intent login is skipped and its flag is set at
        // once, leaving only the version check to wait for.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(mobile)){
            loginDaa=true;
            // 用户启动
        }else {
            //  app 启动
            mainPresenter.getLogin(password,mobile);
        MyApplication.setIsBackSeq(true);
        }
    }

    @Override
    public void showResult(Object obj, String methodTag) {
        switch (methodTag){
            case "GET_VERSIONS":
                try{
                    if (!StringTools.isEmpty(obj.toString())){

                        versions = new Gson().fromJson(obj.toString(), Versions.class);

                        // Example: code 0, isForceUpdating 1, projectVersion 12, installed version
                        // code 10 and a download URL lead to inspectPermission with getVdata still
                        // false. With 12 installed, or with any other code or flag, getVdata
                        // becomes true.
                        if (versions.code==0){

                            //  0 不强制   1  强制更新   版本号大于的当前版本号  执行升级操作
                            if (versions.versions.isForceUpdating==1){
                                if (versions.versions.projectVersion>getVersionCode() && !StringTools.isEmpty(versions.versions.downLoadUrl )){
                                      /* check 支持api 23  存储权限   */
                                    inspectPermission();
                                }else{
                                    getVdata=true;
                                }
                            }else{
                                getVdata=true;
                            }
                        }else{
                            getVdata=true;
                        }
                    }else{
                        getVdata=true;
                    }

                }catch (Exception e){
                    // A malformed body must not hold the splash screen, so any exception counts as
                    // a finished version check.
                    e.printStackTrace();
                    getVdata=true;
                }

                break;
            case "GETLOGIN":
                loginDaa=true;

                break;
        }
        gotoLogin();
    }

    private void gotoLogin(){
        // The two callbacks may arrive in either order; navigation happens on whichever one sets
        // the second flag.
        if (loginDaa&&getVdata){
            promptDialog.dismiss();
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.fade, R.anim.hold);
            finish();
        }
    }



    @Override
    public void showError(ApiException e, String methodTag) {
        switch (methodTag){
            case "GET_VERSIONS":
                getVdata=true;
                break;
            case "GETLOGIN":
                loginDaa=true;

                break;
        }
        gotoLogin();
    }

    /**
     * 版本信息
     */
    private Versions versions;
    /**
     * 获取版本号
     * @return  当前应用的版本号
     */
    public int getVersionCode() {
        // The value stays 0 if the package lookup fails, so any positive server version then
        // counts as newer.
        int versionCode = 0;
        PackageInfo info = null;
        try {
            info = getApplication().getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionCode;
    }
    /**
     * 一秒后开始检查版本
     */
    private CountDownTimer timer = new CountDownTimer(1000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // This fires once, one second after init starts the timer. The reply arrives under
            // "GET_VERSIONS".
            promptDialog.showLoading("加载中...");
            mainPresenter.getVersions();
        }
    };
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case WRITE_EXTERNAL_STORAGE:
                // Only the first result is checked, and it belongs to WRITE_EXTERNAL_STORAGE
                // because that is requested first.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new UpdataDialog(this,versions.versions.downLoadUrl).show();
                } else {
                    dined();
                }
                break;
            default:break;
        }

    }

    private void inspectPermission() {
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From Android 6.0 the check is made on READ_EXTERNAL_STORAGE, and both storage
                // permissions are requested together under code 200. Earlier versions grant them
                // at install, so the dialog opens directly.
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this, new
                            String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE);
                }else{
                    new UpdataDialog(this,versions.versions.downLoadUrl).show();
                }
            }else{
                new UpdataDialog(this,versions.versions.downLoadUrl).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    private void dined() {
        // The dialog cannot be cancelled, and its confirm button ends the process.
        new TipsDialog(MainActivity.this)
                .setContent("需要打开存储权限才能正常访问!")
                .setTitle("温馨提示")
                .setQureListener(new TipsDialog.TipsDialogQureListener() {
                    @Override
                    public void qureListener() {
                        System.exit(0);
                    }
                })
                .setCancel(false)
                .show();
    }
}
