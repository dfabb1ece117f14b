/*
 * Base for fragments that mirrors BaseActivity. mContext is captured in onAttach. Each time the
 * view is created, the layout is inflated, its views bound and a PromptDialog built on the host
 * activity, and only then do the subclass hooks run. Toasts use mContext, loading goes through the
 * prompt dialog, and permission results are passed to EasyPermissions.
 */
package com.ixvorio.byhm.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import me.leefeng.promptlibrary.PromptDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's fragments: inflates the layout, binds its views, then calls initBundleData() and init().
 */
public abstract class BaseFragment extends RxFragment implements IBaseView {
    protected Context mContext;
    protected PromptDialog promptDialog;

    protected abstract int getContentViewId();

    protected abstract void initBundleData();

    protected abstract void init();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before onCreateView runs, so init() and showToast can use it.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewId(), container, false);
        // Binds against the inflated view, because the fragment's views are not yet part of the
        // activity's window.
        ButterKnife.bind(this, view);
        promptDialog = new PromptDialog(getActivity());
        // Runs on every view creation, for example again when the fragment comes back from the
        // back stack, so the hooks must cope with being called more than once.
        initBundleData();
        init();
        return view;
    }

    /**
     * Hands permission answers to EasyPermissions, which then runs the screen's @AfterPermissionGranted method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.makeText(mContext, msg);
    }

    @Override
    public void showLoading(String msg) {
        promptDialog.showLoading(msg);
    }

    @Override
    public void closeLoading(String tag) {
        promptDialog.dismiss();
    }
}
