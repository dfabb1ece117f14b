/*
 * Hosts the store query screen. On init it makes the status bar immersive and places one
 * StoreQueryFragment in the FrameLayout container through the support fragment manager. The
 * findFragmentById check stops a fragment that the system restored after recreation from getting a
 * second copy on top of it. The result and error callbacks do nothing.
 */
package com.ixvorio.byhm.ui.storequery.view.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.ui.storequery.view.fragment.StoreQueryFragment;
import com.ixvorio.byhm.utils.StatusBarUtil;

public class StoreQueryActivity extends BaseFragmentActivity {
    @BindView(R.id.fl_store_qoery_activtiy)
    FrameLayout flStoreQoeryActivtiy;
    private FragmentManager mFragmentManager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_store_query_layout;
    }

    @Override
    protected void init() {
        StatusBarUtil.immersive(this);
        mFragmentManager = getSupportFragmentManager();
        // The fragment is added without a tag, and only when the container holds none yet.
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        if (mFragmentManager.findFragmentById(R.id.fl_store_qoery_activtiy) == null) {
            StoreQueryFragment homeFragment = new StoreQueryFragment();
            mFragmentTransaction.add(R.id.fl_store_qoery_activtiy, homeFragment);
        }
        // Commit runs even when nothing was added, because the transaction was begun before the
        // check; an empty transaction simply changes nothing.
        mFragmentTransaction.commit();
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void showResult(Object data, String code) {

    }

    @Override
    public void showError(ApiException e, String code) {

    }
}
