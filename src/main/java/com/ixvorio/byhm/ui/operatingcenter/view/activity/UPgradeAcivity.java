/*
 * Shows an upgrade screen as a single UpgradeFragment placed in the fl_upgrade container beneath
 * an immersive status bar; the activity starts no requests and ignores the result and error
 * callbacks.
 */
package com.ixvorio.byhm.ui.operatingcenter.view.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.ui.upgrade.view.fragment.UpgradeFragment;
import com.ixvorio.byhm.utils.StatusBarUtil;

public class UPgradeAcivity extends BaseFragmentActivity {

    private FragmentManager mFragmentManager;


    @Override
    protected int getContentViewId() {
        return R.layout.acivity_upgrade_layout;
    }

    @Override
    protected void init() {
        //沉侵式状态栏
        StatusBarUtil.immersive(this);
        mFragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        // A new fragment, without a tag, is added only when fl_upgrade holds none yet.
        if (mFragmentManager.findFragmentById(R.id.fl_upgrade) == null) {
            UpgradeFragment upgradeFragment = new UpgradeFragment();
            transaction.add(R.id.fl_upgrade, upgradeFragment);
        }
        // Committed even when the container already held a fragment, in which case the transaction
        // is empty and changes nothing.
        transaction.commit();
    }

    @Override
    protected void initBundleData() {

    }


    /**
     * No request is started from this activity, so these callbacks have nothing to handle.
     */
    @Override
    public void showResult(Object object, String methodTag) {

    }

    @Override
    public void showError(ApiException e, String methodTag) {

    }
}
