/*
 * Shows a menu screen whose title bar back icon closes it and whose two entries open
 * ShopMessageManageActivity and ShopOtherMessageActivity. The result and error hooks are empty, so
 * nothing is reloaded or shown after returning.
 */
package com.ixvorio.byhm.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;

public class ShopMessageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.heat_backe)
    ImageView heatBacke;
    @BindView(R.id.ll_basetitle)
    LinearLayout llBasetitle;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_message;
    }

    @Override
    protected void initBundleData() {
        // The title text is set here, in the bundle-data hook, rather than in init; the screen
        // reads no extras from the starting Intent.
        tvBasetitleTitle.setText("店铺管理信息");
    }

    @Override
    protected void init() {
        llBasetitle.setBackgroundResource(R.drawable.shape_head_bg);
    }

    @Override
    public void showResult(Object data, String method) {

    }

    @Override
    public void showError(ApiException e, String method) {

    }

    /**
     * Ids message_base and message_other have no bound field; they are only wired to this handler.
     */
    @OnClick({R.id.heat_backe, R.id.message_base, R.id.message_other})
    @Override
    public void onClick(View v) {
        // Any exception from finish or startActivity is caught and dropped, so a failed launch
        // leaves the user on this screen.
        try {
            switch (v.getId()) {
                case R.id.heat_backe:
                    finish();
                    break;
                case R.id.message_base:
                    startActivity(new Intent(this, ShopMessageManageActivity.class));
                    break;
                case R.id.message_other:
                    startActivity(new Intent(this, ShopOtherMessageActivity.class));
                    break;
            }
        } catch (Exception ignored) {
        }
    }
}
