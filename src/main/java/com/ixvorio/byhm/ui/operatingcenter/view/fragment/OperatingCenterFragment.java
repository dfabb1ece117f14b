/*
 * Hosts the operating-center screen: a title bar and a two-tab row whose tabs swap child fragments
 * inside the fl_opertet frame. init selects the operator tab, shows it through
 * switchContentFragment, then asks the presenter for the user's operating type. showResult uses
 * that reply to label or hide the second tab and to store type. Child fragments live in the child
 * FragmentManager with their index as the tag, and they are hidden and shown rather than replaced,
 * so each one keeps its state. The type request is repeated whenever this fragment is shown again.
 */
package com.ixvorio.byhm.ui.operatingcenter.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.fragment.BaseFragment;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.ui.operatingcenter.model.bean.operatingcenter.PartnersPrincipalsTypeBean;
import com.ixvorio.byhm.ui.operatingcenter.presenter.operatingcenter.OperatingCenterPresenter;
import com.ixvorio.byhm.ui.operatingcenter.view.fragment.home.OperatorFragment;
import com.ixvorio.byhm.ui.operatingcenter.view.fragment.home.PartnersOrPrincipalsFragment;
import com.ixvorio.byhm.utils.FragmentUtil;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.view.activity.HomeActivity;
import com.ixvorio.byhm.widget.UnderlineTextView;

/**
 * 运营中心
 */

public class OperatingCenterFragment extends BaseFragment {


    @BindView(R.id.heat_backe)
    ImageView heatBacke;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_goto_search)
    TextView tvGotoSearch;
    @BindView(R.id.utv_operting_center_yunyingshang)
    UnderlineTextView utvOpertingCenterYunyingshang;
    @BindView(R.id.utv_operting_center_hehuoren)
    UnderlineTextView utvOpertingCenterHehuoren;
    @BindView(R.id.lin_status)
    LinearLayout linStatus;
    @BindView(R.id.lin_content_operating)
    View linContentOperating;
    @BindView(R.id.fl_opertet)
    FrameLayout flOpertet;

    /**
     * Index of the child fragment now shown. switchContentFragment hides the fragment at this
     * index and moves it to the new index only after the transaction calls succeed.
     */
    private int mCurrentIndex = 0;
    private FragmentManager mFragmentManager;

    OperatingCenterPresenter presenter = null;


    ViewPager viewPager;

    Integer userId, levelId;

    /**
     * 0 when the second tab reads "合伙人" and 1 when it reads "区域负责人", as set from the getOpType
     * reply. It is null until then, and it is handed to PartnersOrPrincipalsFragment when that
     * fragment is created.
     */
    Integer type;

    private int mIndex;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_operating_center_layout;
    }

    @Override
    protected void init() {
        linStatus.setVisibility(View.VISIBLE);
        tvGotoSearch.setVisibility(View.INVISIBLE);
        heatBacke.setVisibility(View.INVISIBLE);

        tvTitle.setText("运营中心");
        utvOpertingCenterYunyingshang.setTextView("运营商");
        utvOpertingCenterYunyingshang.setSelection(true);
        utvOpertingCenterHehuoren.setSelection(false);


        // The tab contents are nested inside this fragment, so the child manager is used. It must
        // be set before switchContentFragment runs, because that method reads it.
        mFragmentManager = getChildFragmentManager();
        // Runs before the first switch, so whatever it does to fragments already in the child
        // manager happens before tab 0 is added.
        FragmentUtil.hideRestored(mFragmentManager, 1, 1);

        switchContentFragment(0);

        // The host activity must be a BaseFragmentActivity, or this cast throws
        // ClassCastException.
        presenter = new OperatingCenterPresenter(this, (BaseFragmentActivity) getActivity());
        // The reply comes back through showResult with the tag "getOpType". Until then the tab row
        // stays visible, and the second tab keeps whatever label the layout gives it.
        presenter.getOpType(LoginUtil.getLoginBean(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initBundleData() {
        userId = LoginUtil.getUserId(getContext());
        levelId = LoginUtil.getLevelId(getContext());
    }

    @Override
    public void showResult(Object object, String methodTag) {
        // Only the op-type reply is handled here; any other tag or bean type is ignored.
        if ("getOpType".equals(methodTag) && object instanceof PartnersPrincipalsTypeBean) {
            PartnersPrincipalsTypeBean typeBean = (PartnersPrincipalsTypeBean) object;
            // A 401 code makes the host switch to its content fragment 6, and the cast requires
            // the host to be HomeActivity. The type switch below still runs afterwards.
            if (typeBean.getCode() == 401){
                ((HomeActivity)getActivity()).switchContentFragment(6);
            }
            // Type 0 or 1 labels the second tab and keeps the row visible. Any other value hides
            // the whole tab row and leaves type as it was.
            switch (typeBean.getType()){
                case 0:
                    utvOpertingCenterHehuoren.setTextView("合伙人");
                    linStatus.setVisibility(View.VISIBLE);
                    type = 0;
                    break;
                case 1:
                    utvOpertingCenterHehuoren.setTextView("区域负责人");
                    linStatus.setVisibility(View.VISIBLE);
                    type = 1;
                    break;
                default:
                    linStatus.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Failed requests change nothing, so the tabs stay as init or the last reply left them.
     */
    @Override
    public void showError(ApiException e, String methodTag) {

    }

    /**
     * The clicked tab marks itself selected and the other tab unselected, then shows its child
     * fragment: index 0 for the operator tab and index 1 for the second tab.
     */
    @OnClick({R.id.utv_operting_center_yunyingshang, R.id.utv_operting_center_hehuoren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.utv_operting_center_hehuoren:
                utvOpertingCenterYunyingshang.setSelection(false);
                utvOpertingCenterHehuoren.setSelection(true);
                switchContentFragment(1);
                type = 0;
                break;
            case R.id.utv_operting_center_yunyingshang:
                utvOpertingCenterYunyingshang.setSelection(true);
                utvOpertingCenterHehuoren.setSelection(false);
                switchContentFragment(0);
                break;
        }
    }


    /**
     * 查找或者创建指定的Fragment
     */
    private Fragment FindCreateFragment(int index) throws Exception {
        // Looks up the child by its index tag ("0" or "1"), and builds a new fragment only when
        // none is found. An index other than 0 or 1 returns null.
        Fragment f = null;
        String indexTag = Integer.toString(index);
        f = mFragmentManager.findFragmentByTag(indexTag);
        if (f == null) {
            switch (index) {
                case 0:
                    f = new OperatorFragment();
                    break;
                case 1:
                    f = new PartnersOrPrincipalsFragment();
                    ((PartnersOrPrincipalsFragment) f).setRoleText(type);
                    break;
            }
        }
        return f;
    }

    /**
     * 切换Fragment
     */
    public void switchContentFragment(int index) {

        // Example: the first move from 0 to 1 gets the OperatorFragment tagged "0" as from, and a
        // new PartnersOrPrincipalsFragment as to, which is added under tag "1". Moving back to 0
        // finds that fragment already added, so it is only shown.
        try {
            String indexTag = Integer.toString(index);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            mIndex = index;
            Fragment from = FindCreateFragment(mCurrentIndex);
            Fragment to = FindCreateFragment(index);

            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.fl_opertet, to, indexTag);
                // commit throws IllegalStateException once the host has saved its state; the catch
                // below absorbs that exception.
                transaction.commit();
            } else {
                transaction.hide(from).show(to);
                // Showing a fragment that is already added is committed even after state has been
                // saved, so this change can be lost when the state is restored.
                transaction.commitAllowingStateLoss();
            }
            // Reached only if none of the transaction calls threw; otherwise mCurrentIndex keeps
            // the old index.
            mCurrentIndex = index;
            mIndex = mCurrentIndex;
        } catch (Exception e) {
            // 切换失败时忽略
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the parent shows this fragment again, the op type is requested anew, so the second
        // tab's label and visibility follow the latest reply. presenter is set in init, which must
        // have run first.
        if (!hidden) {
            presenter.getOpType(LoginUtil.getLoginBean(getContext()));
        }
    }
}
