/*
 * Shows a tabbed order list in which five UnderlineTextView tabs act as a selector and a tab click
 * swaps which fragment is visible in a container. onViewClicked marks only the clicked tab as
 * selected and calls switchContentFragment with its position, which hides the fragment at
 * mCurrentIndex and shows or adds the one for the new position. FindCreateFragment looks fragments
 * up by their position tag before creating them, so a fragment added once under its tag is reused
 * on later clicks.
 */
package com.ixvorio.byhm.ui.operatingcenter.view.activity.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.ui.operatingcenter.view.fragment.home.OperatorFragment;
import com.ixvorio.byhm.ui.operatingcenter.view.fragment.home.PartnersOrPrincipalsFragment;
import com.ixvorio.byhm.widget.UnderlineTextView;
import com.ixvorio.byhm.utils.FragmentUtil;

public class MyOrderActivity extends BaseFragmentActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.utv_unpaid)
    UnderlineTextView utvUnpaid;
    @BindView(R.id.utv_to_be_confirmed)
    UnderlineTextView utvToBeConfirmed;
    @BindView(R.id.utv_turn_down)
    UnderlineTextView utvTurnDown;
    @BindView(R.id.utv_off_the_stocks)
    UnderlineTextView utvOffTheStocks;
    @BindView(R.id.utv_all_order)
    UnderlineTextView utvAllOrder;
    @BindView(R.id.fl_myordre)
    FrameLayout flMyordre;
    private FragmentManager mFragmentManager;
    /**
     * Position of the fragment currently shown; starts at 0 to match the unpaid tab selected in
     * init.
     */
    private int mCurrentIndex = 0;
    /**
     * Set to the requested position at the start of a switch and to mCurrentIndex after the switch
     * completes.
     */
    private int mIndex;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_order_layout;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void init() {
        tvTitle.setText("我的订单");
        utvUnpaid.setTextView("待支付");
        utvToBeConfirmed.setTextView("待确认");
        utvTurnDown.setTextView("驳回");
        utvOffTheStocks.setTextView("已完成");
        utvAllOrder.setTextView("全部订单");
        utvUnpaid.setPadding(0);
        utvToBeConfirmed.setPadding(0);
        utvTurnDown.setPadding(0);
        utvOffTheStocks.setPadding(0);
        utvAllOrder.setPadding(0);
        // Only the tab highlight is set here; no fragment is added to the container until a tab is
        // clicked.
        utvUnpaid.setSelection(true);
        mFragmentManager = getSupportFragmentManager();
        // Called with positions 0 and 1, the only ones FindCreateFragment can build.
        FragmentUtil.hideRestored(mFragmentManager, 0, 1);
    }


    @Override
    public void showResult(Object object, String methodTag) {

    }

    @Override
    public void showError(ApiException e, String methodTag) {

    }


    @OnClick({R.id.heat_backe, R.id.utv_unpaid, R.id.utv_to_be_confirmed, R.id.utv_turn_down, R.id.utv_off_the_stocks, R.id.utv_all_order})
    public void onViewClicked(View view) {
        // Each tab case sets all five selection flags so only the clicked tab stays highlighted,
        // then switches to its position: 0 unpaid, 1 to be confirmed, 2 rejected, 3 completed, 4
        // all orders.
        switch (view.getId()) {
            case R.id.heat_backe:
                finish();
                break;
            case R.id.utv_unpaid:
                utvUnpaid.setSelection(true);
                utvToBeConfirmed.setSelection(false);
                utvTurnDown.setSelection(false);
                utvOffTheStocks.setSelection(false);
                utvAllOrder.setSelection(false);
                //待支付
                switchContentFragment(0);
                break;
            case R.id.utv_to_be_confirmed:
                utvUnpaid.setSelection(false);
                utvToBeConfirmed.setSelection(true);
                utvTurnDown.setSelection(false);
                utvOffTheStocks.setSelection(false);
                utvAllOrder.setSelection(false);
                //待确认
                switchContentFragment(1);
                break;

            case R.id.utv_turn_down:
                utvUnpaid.setSelection(false);
                utvToBeConfirmed.setSelection(false);
                utvTurnDown.setSelection(true);
                utvOffTheStocks.setSelection(false);
                utvAllOrder.setSelection(false);
                //驳回
                switchContentFragment(2);
                break;
            case R.id.utv_off_the_stocks:
                utvUnpaid.setSelection(false);
                utvToBeConfirmed.setSelection(false);
                utvTurnDown.setSelection(false);
                utvOffTheStocks.setSelection(true);
                utvAllOrder.setSelection(false);
                //已完成
                switchContentFragment(3);
                break;
            case R.id.utv_all_order:
                utvUnpaid.setSelection(false);
                utvToBeConfirmed.setSelection(false);
                utvTurnDown.setSelection(false);
                utvOffTheStocks.setSelection(false);
                utvAllOrder.setSelection(true);
                //全部订单
                switchContentFragment(4);
                break;
            default:
                break;
        }
    }

    private void switchContentFragment(int position) {
        try {
            String tag = Integer.toString(position);
            FragmentTransaction transaction = null;

            transaction = mFragmentManager.beginTransaction();
            mIndex = position;
            // When the current tab is clicked again after its fragment was added, both lookups
            // return the same tagged fragment, and hide followed by show leaves it visible.
            Fragment fromFragment = FindCreateFragment(mCurrentIndex);
            Fragment toFragment = FindCreateFragment(position);
            // For positions 2 to 4 with no fragment under that tag, toFragment is null and isAdded
            // throws; the catch then drops the uncommitted transaction and mCurrentIndex stays on
            // the old position.
            if (!toFragment.isAdded()) {
                // A fragment not yet in the manager is added under its position tag so later
                // clicks find it; commit() throws IllegalStateException if state is already saved,
                // and the catch absorbs that.
                transaction.hide(fromFragment).add(R.id.fl_opertet,
                        toFragment, tag);
                transaction.commit();// 提交
            } else {
                // An already added fragment is only shown again, keeping its state;
                // commitAllowingStateLoss lets this run even after state saving.
                transaction.hide(fromFragment).show(toFragment);
                transaction.commitAllowingStateLoss();// 提交
            }
            // Updated only after a commit call returns, so a failed switch keeps the previous
            // fragment as the hide target for the next click.
            mCurrentIndex = position;
            mIndex = mCurrentIndex;
        } catch (Exception e) {
        }
    }

    /**
     * Returns the fragment already registered under the position tag, else a new, not yet added
     * OperatorFragment for 0 or PartnersOrPrincipalsFragment for 1, else null; the caller does the
     * adding.
     */
    private Fragment FindCreateFragment(int position) throws Exception {
        String tag = Integer.toString(position);
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new OperatorFragment();
                    break;
                case 1:
                    fragment = new PartnersOrPrincipalsFragment();
                    break;
                default:
                    break;
            }
        }
        return fragment;
    }

}
