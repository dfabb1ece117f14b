/*
 * Shows an order screen with four tabs, each backed by its own fragment in the rl_all_order
 * container. Tab clicks go through setUtvText, which underlines the chosen tab and then calls
 * switchContentFragment. That method finds or creates the fragments for the current and the new
 * index, hides the current one and adds or shows the new one, then records the new index. Each
 * fragment is tagged with its index as a string, which is how FindCreateFragment finds it again.
 */
package com.ixvorio.byhm.ui.vip.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.ui.vip.view.fragment.myorder.AllOrdersFragment;
import com.ixvorio.byhm.ui.vip.view.fragment.myorder.CancelFragment;
import com.ixvorio.byhm.ui.vip.view.fragment.myorder.CompletedFragment;
import com.ixvorio.byhm.ui.vip.view.fragment.myorder.NonPaymentOrderFragmnet;
import com.ixvorio.byhm.utils.FragmentUtil;
import com.ixvorio.byhm.utils.StatusBarUtil;
import com.ixvorio.byhm.widget.UnderlineTextView;

/**
 * 我的订单
 */

public class VipCouponMyOrderActivity extends BaseFragmentActivity {
    @BindView(R.id.heat_backe)
    ImageView heatBacke;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_goto_search)
    TextView tvGotoSearch;
    @BindView(R.id.utv_non_payment)
    UnderlineTextView utvNonPayment;
    @BindView(R.id.utv_completed)
    UnderlineTextView utvCompleted;
    @BindView(R.id.utv_cancel)
    UnderlineTextView utvCancel;
    @BindView(R.id.utv_all_orders)
    UnderlineTextView utvAllOrders;
    /**
     * Set in init; switchContentFragment uses it, so setUtvText must not run before init has
     * assigned it.
     */
    private FragmentManager mFragmentManager;
    /**
     * 当前显示的Fragment 的下标
     */
    private int mCurrentIndex = 0;
    /**
     * 它表示下标
     */
    private int mIndex;

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void init() {
        StatusBarUtil.immersive(this);
        utvNonPayment.setTextView("未完成");
        utvCompleted.setTextView("已完成");
        utvCancel.setTextView("已取消");
        utvAllOrders.setTextView("全部订单");
        tvTitle.setText("我的订单");
        StatusBarUtil.immersive(this);
        mFragmentManager = getSupportFragmentManager();
        FragmentUtil.hideRestored(mFragmentManager, 1, 3);
        // Opens on tab 0 and creates its fragment through the same path a click would use.
        setUtvText(0);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_order_t_layout;
    }

    @Override
    public void showResult(Object object, String methodTag) {

    }

    @Override
    public void showError(ApiException e, String methodTag) {

    }

    @OnClick({R.id.heat_backe, R.id.utv_non_payment, R.id.utv_completed, R.id.utv_cancel, R.id.utv_all_orders})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heat_backe:
                finish();
                break;
            case R.id.utv_non_payment:
                setUtvText(0);
                break;
            case R.id.utv_completed:
                setUtvText(1);
                break;
            case R.id.utv_cancel:
                setUtvText(2);
                break;
            case R.id.utv_all_orders:
                setUtvText(3);
                break;
        }
    }

    /**
     * @param type 0 未完成 1 已完成 2 已取消 3 全部订单
     */
    public void setUtvText(int type) {
        // Only the tab matching type is selected and the other three are cleared; the fragment
        // switch follows only after that.
        if (type == 0) {
            utvNonPayment.setSelection(true);
        } else {
            utvNonPayment.setSelection(false);
        }
        if (type == 1) {
            utvCompleted.setSelection(true);
        } else {
            utvCompleted.setSelection(false);
        }
        if (type == 2) {
            utvCancel.setSelection(true);
        } else {
            utvCancel.setSelection(false);
        }
        if (type == 3) {
            utvAllOrders.setSelection(true);
        } else {
            utvAllOrders.setSelection(false);
        }
        switchContentFragment(type);
    }

    /**
     * 切换显示的Fragment 页面
     *
     * @param index
     */
    public void switchContentFragment(int index) {
        try {
            String indexTag = Integer.toString(index);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            mIndex = index;
            Fragment from = FindCreateFragment(mCurrentIndex);
            Fragment to = FindCreateFragment(index);
            // A fragment not yet in the manager is added with its index as the tag. For example,
            // the first tap on tab 1 adds a CompletedFragment tagged "1", and later taps only show
            // that same instance.
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.rl_all_order, to, indexTag);
                transaction.commit();
            } else {
                transaction.hide(from).show(to);
                transaction.commitAllowingStateLoss();
            }
            // Recorded only after the commit, so the next switch hides the fragment shown here.
            mCurrentIndex = index;
            mIndex = mCurrentIndex;
        } catch (Exception e) {
        }
    }

    /**
     * 按下标查找已添加的Fragment，找不到则新建一个
     *
     * @param index
     * @return
     */
    private Fragment FindCreateFragment(int index) throws Exception {
        String indexTag = Integer.toString(index);
        // Looks the fragment up by its index tag first, so a fragment that is already in the
        // manager is reused and not created again.
        Fragment f = mFragmentManager.findFragmentByTag(indexTag);
        if (f == null) {
            // Indexes 0 to 3 map to the four fragment classes; any other index with no tagged
            // fragment leaves f null.
            switch (index) {
                case 0:
                    f = new NonPaymentOrderFragmnet();
                    break;
                case 1:
                    f = new CompletedFragment();
                    break;
                case 2:
                    f = new CancelFragment();
                    break;
                case 3:
                    f = new AllOrdersFragment();
                    break;
            }
        }
        return f;
    }
}
