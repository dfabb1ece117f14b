/*
 * Shows the layout_view_title screen on top of BaseActivity. Setup hooks and presenter callbacks
 * are empty, so nothing is loaded or shown beyond that layout and its two bound views.
 */
package com.ixvorio.byhm.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;

public class MineHeadActivity extends BaseActivity {
    @BindView(R.id.rl_return_back)
    RelativeLayout rl_return_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showResult(Object object, String method) {
    }

    @Override
    public void showError(ApiException e, String method) {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.layout_view_title;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initBundleData() {
    }

    /**
     * ButterKnife binds this handler to the back bar. It only reads the clicked view's id and
     * takes no other action.
     */
    @OnClick({R.id.rl_return_back})
    public void onViewClicked(View view) {
        view.getId();
    }
}
