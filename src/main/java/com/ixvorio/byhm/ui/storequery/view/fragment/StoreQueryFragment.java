/*
 * Shows the store query page with two tabs, each backed by a child fragment swapped inside a
 * FrameLayout, plus a header action that opens the invitation apply screen. init sets the titles
 * and tab labels and calls FragmentUtil on the child manager. It then shows tab 0. A tab click
 * flips the two underline selections and calls switchContentFragment. That method finds each child
 * by its index tag or creates it, hides the current one and adds or shows the target.
 * mCurrentIndex carries the visible tab from one switch to the next.
 */
package com.ixvorio.byhm.ui.storequery.view.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.fragment.BaseFragment;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.ui.storequery.view.fragment.home.DevelopmentBusinessFragment;
import com.ixvorio.byhm.ui.storequery.view.fragment.home.LocalMerchantsFragment;
import com.ixvorio.byhm.view.activity.InvitationApplyActivity;
import com.ixvorio.byhm.widget.UnderlineTextView;
import com.ixvorio.byhm.utils.FragmentUtil;

public class StoreQueryFragment extends BaseFragment {

    @BindView(R.id.lin_status)
    LinearLayout linStatus;
    @BindView(R.id.heat_backe)
    ImageView heatBacke;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_goto_search)
    TextView tvGotoSearch;

    @BindView(R.id.fl_store_qoery)
    FrameLayout flStoreQoery;
    @BindView(R.id.utv_local_merchants_store_qoery)
    UnderlineTextView utvLocalMerchantsStoreQoery;
    @BindView(R.id.utv_development_business_store_qoery)
    UnderlineTextView utvDevelopmentBusinessStoreQoery;

    private FragmentManager mFragmentManager;
    /**
     * Index of the tab shown now; it starts at 0, so the first switch looks up index 0 for both
     * the outgoing and the incoming fragment.
     */
    private int mCurrentIndex = 0;
    private int mIndex;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_store_query_layout;
    }

    @Override
    protected void init() {
        tvGotoSearch.setText("协助入驻");
        tvTitle.setText("店铺查询");
        utvLocalMerchantsStoreQoery.setTextView("区域内商家");
        utvDevelopmentBusinessStoreQoery.setTextView("已发展商家");
        utvLocalMerchantsStoreQoery.setSelection(true);
        utvDevelopmentBusinessStoreQoery.setSelection(false);
        tvGotoSearch.setVisibility(View.VISIBLE);
        heatBacke.setVisibility(View.INVISIBLE);
        mFragmentManager = getChildFragmentManager();
        FragmentUtil.hideRestored(mFragmentManager, 1, 1);
        switchContentFragment(0);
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

    @OnClick({R.id.utv_local_merchants_store_qoery, R.id.utv_development_business_store_qoery, R.id.tv_goto_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.utv_local_merchants_store_qoery:
                utvLocalMerchantsStoreQoery.setSelection(true);
                utvDevelopmentBusinessStoreQoery.setSelection(false);
                switchContentFragment(0);
                break;
            case R.id.utv_development_business_store_qoery:
                utvLocalMerchantsStoreQoery.setSelection(false);
                utvDevelopmentBusinessStoreQoery.setSelection(true);
                switchContentFragment(1);
                break;
            case R.id.tv_goto_search:

                Intent intent = new Intent(getContext(), InvitationApplyActivity.class);
                intent.putExtra("uploader", 1);
                startActivity(intent);

                break;
        }
    }

    /**
     * 切换页面
     */
    public void switchContentFragment(int index) {
        // Any exception is swallowed, and mCurrentIndex is then left at its old value because the
        // update comes after the commit.
        try {
            // The tag is the decimal index, "0" or "1", the same form FindCreateFragment searches
            // for, so an added child is found again on later switches instead of being rebuilt.
            String tag = Integer.toString(index);
            FragmentTransaction mFG = mFragmentManager.beginTransaction();
            mIndex = index;
            Fragment frm = FindCreateFragment(mCurrentIndex);
            Fragment to = FindCreateFragment(index);
            // A fragment not yet added is added with its tag and committed normally. One already
            // added is only shown, and commitAllowingStateLoss does not throw if the host's state
            // has already been saved.
            if (!to.isAdded()) {
                mFG.hide(frm).add(R.id.fl_store_qoery, to, tag);
                mFG.commit();
            } else {
                mFG.hide(frm).show(to);
                mFG.commitAllowingStateLoss();
            }
            // Updated only after the commit, so the next switch hides the fragment shown here.
            mCurrentIndex = index;
            mIndex = mCurrentIndex;
        } catch (Exception e) {
        }
    }

    /**
     * Returns the child already registered under the index tag. Otherwise it creates
     * LocalMerchantsFragment for 0 or DevelopmentBusinessFragment for 1. Any other index yields
     * null.
     */
    private Fragment FindCreateFragment(int index) throws Exception {
        String tag = Integer.toString(index);
        Fragment frm = mFragmentManager.findFragmentByTag(tag);
        if (frm == null) {
            switch (index) {
                case 0:
                    frm = new LocalMerchantsFragment();
                    break;
                case 1:
                    frm = new DevelopmentBusinessFragment();
                    break;
            }
        }
        return frm;
    }
}
