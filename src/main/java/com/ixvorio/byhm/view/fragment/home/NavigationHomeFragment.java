/*
 * A bottom navigation bar that swaps tab fragments inside a host container. After view binding,
 * init() gives each tab its icon, title and fragment class. setView() shows or hides tabs from the
 * stored login's level_id and type, and onResume runs it when that login differs from the cached
 * one. A host must call initFragment() first to supply the FragmentManager and container id; it
 * removes other fragments, then selects the home or "my" tab. Clicks go through onClick to
 * setSelect, which records the current tab and has tableChange detach the old tab's fragment and
 * attach, or lazily create, the new one.
 */
package com.ixvorio.byhm.view.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.fragment.BaseFragment;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.ui.home.view.main.HomeFragment2;
import com.ixvorio.byhm.ui.mine.view.fragment.MyFragment;
import com.ixvorio.byhm.ui.operatingcenter.view.fragment.OperatingCenterFragment;
import com.ixvorio.byhm.ui.storequery.view.fragment.StoreQueryFragment;
import com.ixvorio.byhm.ui.upgrade.view.fragment.UpgradeFragment;
import com.ixvorio.byhm.ui.vip.view.fragment.VIPFragment2;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.view.activity.InvitationApplyActivity;

import java.util.List;

/**
 * 底部导航栏fragment
 *
 */

public class NavigationHomeFragment extends BaseFragment implements  View.OnClickListener {
    @BindView(R.id.ng_home)
    public NavigationBaseFrameLayout ngHome;
    @BindView(R.id.ng_query)
    public NavigationBaseFrameLayout ng_query;
    @BindView(R.id.ng_vip)
    public NavigationBaseFrameLayout ngVip;
    @BindView(R.id.ng_business)
    public NavigationBaseFrameLayout ngBusiness;
    @BindView(R.id.ng_my)
    public NavigationBaseFrameLayout ngMy;
    @BindView(R.id.ng_upgrade)
    public NavigationBaseFrameLayout ngUpgrade ;
    @BindView(R.id.ng_operation_center)
    public NavigationBaseFrameLayout ngOperationCenter;
    /**
     * The selected tab. setSelect compares against it to ignore a repeated selection, and
     * getFragment dereferences it.
     */
    private NavigationBaseFrameLayout currentBaseFrameLayout;
    /**
     * The tab deselected by the latest setSelect, or null when nothing was selected before.
     */
    private NavigationBaseFrameLayout oldBaseFrameLayout;
    /**
     * Container view id into which tableChange adds tab fragments; only initFragment sets it.
     */
    private int mContainerId;//主fragment id
    /**
     * Used by clearoldFragment and tableChange; stays null until initFragment runs.
     */
    public FragmentManager mFragmentManager;
    private NavigationBaseFrameLayout baseFrameLayout;
    private Fragment fragment;
    /**
     * Cached login that onResume compares with the stored one to decide whether to rerun setView;
     * hintNgQuery also reads it.
     */
    private LoginBean loginBean;
    /**
     * level_id, type, isInviter and isActives keep their previous values when the stored login is
     * null, because setView only overwrites them for a non-null login.
     */
    private int level_id;
    private int type;
    private boolean isInviter;
    private String action;//动作
    private int isActives = 0;
    @Override
    public void showResult(Object object, String methodTag) {

    }

    @Override
    public void showError(ApiException e, String methodTag) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment__ngvigation_home;
    }

    @Override
    protected void init() {
        // Each tab gets a drawable selector, a title string and the fragment class that
        // tableChange instantiates the first time the tab is selected.
        ngHome.init(R.drawable.selector_home_ng_home, R.string.ng_home, HomeFragment2.class);
        ngVip.init(R.drawable.selector_home_ng_vip, R.string.ng_vip, VIPFragment2.class);
        ngBusiness.init(R.drawable.selector_home_ng_business, R.string.ng_business, BusinessFragment.class);
        ng_query.init(R.drawable.selector_home_ng_query, R.string.ng_search_store, StoreQueryFragment.class);
        ngUpgrade.init(R.drawable.selector_home_ng_upgrade,R.string.ng_upgrade,UpgradeFragment.class);
        ngOperationCenter.init(R.drawable.selector_home_ng_unionpay, R.string.ng_operationcenter, OperatingCenterFragment.class);
        ngMy.init(R.drawable.selector_home_ng_my, R.string.ng_my, MyFragment.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // True on the first resume (loginBean null) and whenever LoginBean.equals reports a
        // different stored login. If the stored login is null, loginBean stays null and setView
        // runs on every resume.
        if(loginBean==null||!loginBean.equals(LoginUtil.getLoginBean(getContext()))){
            setView();
        }
    }

    private void setView() {
        loginBean=LoginUtil.getLoginBean(getContext());
        // Vip, query, upgrade and business are reset to GONE before the switch; home, my and
        // operation center are not reset here.
        ngVip.setVisibility(View.GONE);
        ng_query.setVisibility(View.GONE);
        ngUpgrade.setVisibility(View.GONE);
        ngBusiness.setVisibility(View.GONE);
        if (loginBean != null) {
            level_id = loginBean.getLevel_id();
            type = loginBean.getType();
            isInviter = loginBean.isInviter();
            isActives = loginBean.getIsActive();
        }
        // Type 6 gives the business tab the manage title; every other type gets the plain business
        // title.
        if (type == 6 ) {
            ngBusiness.setTitle(getString(R.string.ng_business_manage));
        } else {
            ngBusiness.setTitle(getString(R.string.ng_business));
        }
        // A level_id outside 0–5 matches no case, so the four reset tabs stay hidden and operation
        // center keeps its previous visibility. Example: level_id 1, isActives 1, type 6 shows
        // upgrade, vip and business, and hides query and operation center.
        switch (level_id)
        {
            case 0:
                ngVip.setVisibility(View.VISIBLE);
                ng_query.setVisibility(View.GONE);
                ngUpgrade.setVisibility(View.GONE);
                ngOperationCenter.setVisibility(View.GONE);
                if(type==6){
                    ngBusiness.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if(isActives==1){
                    ngUpgrade.setVisibility(View.VISIBLE);
                }
                ng_query.setVisibility(View.GONE);
                ngVip.setVisibility(View.VISIBLE);
                ngOperationCenter.setVisibility(View.GONE);
                if(type==6){
                    ngBusiness.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                ngOperationCenter.setVisibility(View.VISIBLE);
                ng_query.setVisibility(View.GONE);
                ngVip.setVisibility(View.VISIBLE);
                setBusinessVis();
                break;
            case 3:
                ngOperationCenter.setVisibility(View.VISIBLE);
                ngVip.setVisibility(View.VISIBLE);
                setBusinessVis();
                break;
            case 4:
                ngOperationCenter.setVisibility(View.VISIBLE);
                ngVip.setVisibility(View.VISIBLE);
                setBusinessVis();
                break;
            case 5:
                ngOperationCenter.setVisibility(View.VISIBLE);
                ngUpgrade.setVisibility(View.GONE);
                ngVip.setVisibility(View.VISIBLE);
                setBusinessVis();
                break;
        }
        // Listeners are set again on every setView; setOnClickListener replaces the previous
        // listener instead of adding another.
        ngHome.setOnClickListener(this);
        ngBusiness.setOnClickListener(this);
        ngVip.setOnClickListener(this);
        ng_query.setOnClickListener(this);
        ngMy.setOnClickListener(this);
        ngUpgrade.setOnClickListener(this);
        ngOperationCenter.setOnClickListener(this);
    }

    /**
     * For levels 2–5 exactly one of business and query is shown: business when type is 6, query
     * otherwise.
     */
    private void setBusinessVis() {
        if(type!=6){
            ngBusiness.setVisibility(View.GONE);
            ng_query.setVisibility(View.VISIBLE);
        }else{
            ng_query.setVisibility(View.GONE);
            ngBusiness.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void onClick(View v) {
        // The business tab reads the login from SharedPreferencesHelper instead of the cached
        // loginBean. Type 6 selects the tab like any other, any other type opens
        // InvitationApplyActivity without changing the selection, and with no stored login the
        // click does nothing.
        if(v.getId()==R.id.ng_business){
            LoginBean load = SharedPreferencesHelper.load(mContext, LoginBean.class);
            if(load!=null){
                int type = load.getType();
                if(type==6){
                    if (v instanceof NavigationBaseFrameLayout) {
                        baseFrameLayout = (NavigationBaseFrameLayout) v;
                        setSelect((NavigationBaseFrameLayout) v);
                    }
                } else {
                    Intent recruitThisShopActivity = new Intent(mContext, InvitationApplyActivity.class);
                    mContext.startActivity(recruitThisShopActivity);
                }
            }
        }else {
            // Only NavigationBaseFrameLayout views cause a selection; baseFrameLayout records the
            // last tab tapped.
            if (v instanceof NavigationBaseFrameLayout) {
                baseFrameLayout = (NavigationBaseFrameLayout) v;
                setSelect((NavigationBaseFrameLayout) v);
            }
        }
    }

    /**
     * 隐藏NGQUERY
     */
    public void hintNgQuery() {
        // The null check means a call before the views are bound has no effect. Query is hidden
        // only when the cached login's level is 3 or 4.
        if (ng_query != null) {
            if (loginBean != null && (loginBean.getLevel_id() == 3 || loginBean.getLevel_id() == 4)) {
                ng_query.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run before any tab selection, because tableChange uses mFragmentManager and
     * mContainerId. isTurntoMy true opens the "my" tab instead of home.
     */
    public void initFragment(Context context, FragmentManager fragmentManager, int mContainerId, boolean isTurntoMy) {
        mFragmentManager = fragmentManager;
        mContext = context;
        this.mContainerId = mContainerId;
        clearoldFragment();
        if (isTurntoMy) {
            setSelect(ngMy);
        } else {
            setSelect(ngHome);
        }
    }
    private void clearoldFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        List<Fragment> list = mFragmentManager.getFragments();
        // Returns early when the manager holds no fragments, so nothing is committed.
        if (transaction == null || list == null || list.size() == 0) {
            return;
        }
        boolean isRemove = false;
        for (Fragment fragment : list) {
            // Removes every fragment except this one. commitNow finishes the removal
            // synchronously, before setSelect's transaction adds the new tab fragment.
            if (fragment != this) {
                transaction.remove(fragment);
                isRemove = true;
            }
        }
        if (isRemove) {
            transaction.commitNow();
        }
    }
    /**
     * 设置点击当前的fragment baseframLayout
     *
     * @param baseFrameLayout
     */
    public void setSelect(NavigationBaseFrameLayout baseFrameLayout) {
        // Selecting the current tab again returns before any transaction. On the first selection
        // tableChange receives a null old tab, so it only adds.
        oldBaseFrameLayout = null;
        if (currentBaseFrameLayout != null) {
            oldBaseFrameLayout = currentBaseFrameLayout;
            if (oldBaseFrameLayout == baseFrameLayout) {
                return;
            }
            oldBaseFrameLayout.setSelected(false);
        }
        baseFrameLayout.setSelected(true);
        currentBaseFrameLayout = baseFrameLayout;
        tableChange(oldBaseFrameLayout, currentBaseFrameLayout);
    }

    private void tableChange(NavigationBaseFrameLayout oldBaseFrameLayout, NavigationBaseFrameLayout newBaseFragment) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // The old fragment is detached, not removed: it stays in the manager and is reattached
        // later as the same instance. A WebViewFragment has clearWeb called before that.
        if (oldBaseFrameLayout != null&&oldBaseFrameLayout.getmFragment() != null) {
            if (oldBaseFrameLayout.getmFragment() instanceof WebViewFragment) {
                WebViewFragment webViewFragment= (WebViewFragment) oldBaseFrameLayout.getmFragment();
                webViewFragment.clearWeb();
            }
            fragmentTransaction.detach(oldBaseFrameLayout.getmFragment());
        }
        if (newBaseFragment != null ) {
            // The fragment is created once per tab from getCls() with the tab's tag, then stored
            // on the tab for later attach calls.
            if (newBaseFragment.getmFragment() == null) {
                Fragment fragment = Fragment.instantiate(getActivity(), newBaseFragment.getCls().getName(), null);
                fragmentTransaction.add(mContainerId, fragment,newBaseFragment.getTag());
                newBaseFragment.setmFragment(fragment);
            } else {
                fragmentTransaction.attach(newBaseFragment.getmFragment());
            }
        }

        // commitAllowingStateLoss lets a tab switch commit even after the activity state has been
        // saved, at the risk of losing it on state restore.
        fragmentTransaction.commitAllowingStateLoss();

    }

    public void setNgRecruitVisible(int type,int leveid) {
    }

    /**
     * Requires a tab to have been selected, because currentBaseFrameLayout is dereferenced without
     * a null check.
     */
    public Fragment getFragment() {
        return currentBaseFrameLayout.getmFragment();
    }

    public void onclickMyFragment() {
        // Goes through onClick, so it takes the same path as a user tap on the "my" tab.
        onClick(ngMy);
    }

    public void setTitle(NavigationBaseFrameLayout frameLayout, String title) {
        frameLayout.setTitle(title);
    }

    public void onclickFragment(NavigationBaseFrameLayout frameLayout) {
        // Goes through onClick, so the business tab still gets its login type check.
        onClick(frameLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
