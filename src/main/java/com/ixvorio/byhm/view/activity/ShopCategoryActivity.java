/*
 * Shows the by_activity_shop_category layout through BaseActivity. Its setup hooks and its
 * presenter result and error callbacks are all empty, so the screen shows only what that layout
 * holds.
 */
package com.ixvorio.byhm.view.activity;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;

public class ShopCategoryActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.by_activity_shop_category;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void init() {

    }

    @Override
    public void showResult(Object object, String method) {

    }

    @Override
    public void showError(ApiException e, String method) {

    }
}
