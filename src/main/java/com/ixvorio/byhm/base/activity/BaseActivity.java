/*
 * Screens register with ActivityStackManager from onCreate until onDestroy, so logout and exit can
 * finish them. Before the subclass hooks run, a PromptDialog is created, so init() can already
 * show loading. Permission results are forwarded to EasyPermissions, images load through a Glide
 * RequestManager tied to the activity, and toasts go through ToastUtils.
 */
package com.ixvorio.byhm.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import me.leefeng.promptlibrary.PromptDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's screens: sets the layout, binds its views, then calls initBundleData() and init().
 */
public abstract class BaseActivity extends RxAppCompatActivity implements IBaseView {
    protected Context mContext;
    public PromptDialog promptDialog;

    protected abstract int getContentViewId();

    protected abstract void initBundleData();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityStackManager.getManager().add(this);
        setContentView(getContentViewId());
        // Must come after setContentView, because ButterKnife looks the views up in the layout
        // that was just set.
        ButterKnife.bind(this);
        // Created before the hooks, so initBundleData() and init() can call showLoading.
        promptDialog = new PromptDialog(this);
        initBundleData();
        init();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so clearActivity and clearActivityAll no longer finish
        // this screen.
        ActivityStackManager.getManager().remove(this);
        super.onDestroy();
    }

    /**
     * Hands permission answers to EasyPermissions, which then runs the screen's @AfterPermissionGranted method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public RequestManager getImageLoader() {
        // Glide.with(activity) ties image requests to this screen's lifecycle, so they pause and
        // clear with it.
        return Glide.with(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.makeText(this, msg);
    }

    @Override
    public void showLoading(String msg) {
        promptDialog.showLoading(msg);
    }

    @Override
    public void closeLoading(String tag) {
        // The tag is ignored; any call closes the one shared dialog.
        promptDialog.dismiss();
    }
}
