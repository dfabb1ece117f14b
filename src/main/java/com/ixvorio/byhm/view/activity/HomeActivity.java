/*
 * Hosts the main screen as seven tab fragments in one container and switches among them on
 * bottom-bar clicks, new intents and activity results. Each tab has a fixed index from 0 to 6.
 * That index is the fragment's tag and also picks its HomeBottomView, so FindCreateFragment can
 * find an already-added fragment through the FragmentManager. switchContentFragment hides the
 * fragment at mCurrentIndex, adds or shows the target, moves the selected state between bar views
 * and then records the new index. onResume reads the logged-in user's level, type and active flag
 * to decide which bar views are visible, and results from other screens are passed to the
 * fragments at indexes 0, 1 and 4.
 */
package com.ixvorio.byhm.view.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.ActivityStackManager;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.MerchantInfoBean;
import com.ixvorio.byhm.ui.home.view.main.HomeFragment2;
import com.ixvorio.byhm.ui.mine.view.fragment.MyFragment;
import com.ixvorio.byhm.ui.operatingcenter.view.fragment.OperatingCenterFragment;
import com.ixvorio.byhm.ui.storequery.view.fragment.StoreQueryFragment;
import com.ixvorio.byhm.ui.upgrade.view.fragment.UpgradeFragment;
import com.ixvorio.byhm.ui.vip.view.fragment.VIPFragment2;
import com.ixvorio.byhm.utils.FragmentUtil;
import com.ixvorio.byhm.utils.ByAPPConfig;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.StatusBarUtil;
import com.ixvorio.byhm.utils.StringTools;
import com.ixvorio.byhm.utils.ToastUtils;
import com.ixvorio.byhm.view.fragment.home.BusinessFragment;
import com.ixvorio.byhm.widget.HomeBottomView;

public class HomeActivity extends BaseFragmentActivity {
    @BindView(R.id.fl_home)
    FrameLayout flHome;
    @BindView(R.id.hbv_business)
    HomeBottomView hbvBusiness;
    @BindView(R.id.hbv_home)
    HomeBottomView hbvHome;
    @BindView(R.id.hbv_my)
    HomeBottomView hbvMy;
    @BindView(R.id.hbv_operationcenter)
    HomeBottomView hbvOperationcenter;
    @BindView(R.id.hbv_query)
    HomeBottomView hbvQuery;
    @BindView(R.id.hbv_upgrade)
    HomeBottomView hbvUpgrade;
    @BindView(R.id.hbv_vip)
    HomeBottomView hbvVip;
    /**
     * level_id, type and isActives are cached from the login bean in onResume. They keep their
     * last values, initially 0, when no login bean is available, so with no login the level-0 bar
     * layout is applied.
     */
    private int level_id;
    private FragmentManager mFragmentManager;
    private int mIndex;
    private int type;
    private int isActives = 0;
    /**
     * Index of the tab now shown. switchContentFragment reads it to find the fragment to hide, and
     * onViewClicked compares against it so a tap on the current tab does nothing.
     */
    private int mCurrentIndex = 0;
    /**
     * Uptime in milliseconds of the last back press that did not exit; 0 until the first press.
     */
    private long mBackPressedTime = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_home_layout;
    }

    @Override
    protected void init() {
        StatusBarUtil.immersive(this);
        this.mFragmentManager = getSupportFragmentManager();
        FragmentUtil.hideRestored(this.mFragmentManager, 1, 6);
        // Starts on tab 0. Because mCurrentIndex is also 0, from and to are both looked up by tag
        // "0". After a restore they are the same fragment, hidden and shown again. Otherwise
        // FindCreateFragment builds a new instance for each, and only the second is added.
        switchContentFragment(0);
    }

    @Override
    protected void initBundleData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login bean is fetched again for each field. When it is null, the previous values
        // stay.
        if (LoginUtil.getLoginBean(this) != null) {
            this.level_id = LoginUtil.getLoginBean(this).getLevel_id();
            this.type = LoginUtil.getLoginBean(this).getType();
            this.isActives = LoginUtil.getLoginBean(this).getIsActive();
        }
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. Home, VIP and My are never changed
        // here. Level 0 hides Upgrade, Operating Center and Query, and shows Business only when
        // type is 6.
        switch (this.level_id) {
            case 0:
                this.hbvUpgrade.setVisibility(8);
                this.hbvOperationcenter.setVisibility(8);
                if (this.type == 6) {
                    this.hbvBusiness.setVisibility(0);
                } else {
                    this.hbvBusiness.setVisibility(8);
                }
                this.hbvQuery.setVisibility(8);
                return;
            // Level 1 matches level 0 except that Upgrade is shown when isActives is 1.
            case 1:
                if (this.isActives == 1) {
                    this.hbvUpgrade.setVisibility(0);
                } else {
                    this.hbvUpgrade.setVisibility(8);
                }
                this.hbvOperationcenter.setVisibility(8);
                if (this.type == 6) {
                    this.hbvBusiness.setVisibility(0);
                } else {
                    this.hbvBusiness.setVisibility(8);
                }
                this.hbvQuery.setVisibility(8);
                return;
            // Levels 2 to 5 share one layout. Any other level leaves the bar views as the layout
            // or the previous onResume set them.
            case 2:
                setOperationUserView();
                return;
            case 3:
                setOperationUserView();
                return;
            case 4:
                setOperationUserView();
                return;
            case 5:
                setOperationUserView();
                return;
            default:
                return;
        }
    }

    /**
     * Upgrade is hidden and Operating Center shown, and type 6 gets Business instead of Query, so
     * exactly one of those two is visible. Example: level 3 with type 6 shows Operating Center and
     * Business and hides Upgrade and Query.
     */
    private void setOperationUserView() {
        this.hbvUpgrade.setVisibility(8);
        this.hbvOperationcenter.setVisibility(0);
        if (this.type == 6) {
            this.hbvBusiness.setVisibility(0);
            this.hbvQuery.setVisibility(8);
            return;
        }
        this.hbvBusiness.setVisibility(8);
        this.hbvQuery.setVisibility(0);
    }

    /**
     * Tab indexes are home 0, VIP 1, upgrade 2, operation center 3, business 4, query 5 and my 6.
     * Tapping the tab already shown skips the switch, so the same fragment is not hidden and shown
     * again.
     */
    @OnClick({R.id.hbv_home, R.id.hbv_query, R.id.hbv_business, R.id.hbv_operationcenter, R.id.hbv_upgrade, R.id.hbv_vip, R.id.hbv_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hbv_business:
                if (this.mCurrentIndex != 4) {
                    switchContentFragment(4);
                    return;
                }
                return;
            case R.id.hbv_home:
                if (this.mCurrentIndex != 0) {
                    switchContentFragment(0);
                    return;
                }
                return;
            case R.id.hbv_my:
                if (this.mCurrentIndex != 6) {
                    switchContentFragment(6);
                    return;
                }
                return;
            case R.id.hbv_operationcenter:
                if (this.mCurrentIndex != 3) {
                    switchContentFragment(3);
                    return;
                }
                return;
            case R.id.hbv_query:
                if (this.mCurrentIndex != 5) {
                    switchContentFragment(5);
                    return;
                }
                return;
            case R.id.hbv_upgrade:
                if (this.mCurrentIndex != 2) {
                    switchContentFragment(2);
                    return;
                }
                return;
            case R.id.hbv_vip:
                if (this.mCurrentIndex != 1) {
                    switchContentFragment(1);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Returns the fragment already registered under the position's tag, or a new instance that is
     * not added here. Callers that need the live fragment depend on switchContentFragment having
     * added it earlier. A position outside 0 to 6 with no tagged fragment gives null.
     */
    private Fragment FindCreateFragment(int position) throws Exception {
        String indexTag = Integer.toString(position);
        Fragment f = this.mFragmentManager.findFragmentByTag(indexTag);
        if (f == null) {
            switch (position) {
                case 0:
                    return new HomeFragment2();
                case 1:
                    return new VIPFragment2();
                case 2:
                    // Only a fresh upgrade fragment gets setHeatBacke() before return. A fragment
                    // found by tag is returned as it is.
                    f = new UpgradeFragment();
                    ((UpgradeFragment) f).setHeatBacke();
                    return f;
                case 3:
                    return new OperatingCenterFragment();
                case 4:
                    return new BusinessFragment();
                case 5:
                    return new StoreQueryFragment();
                case 6:
                    return new MyFragment();
            }
        }
        return f;
    }

    public void switchContentFragment(int index) {
        // Any exception, such as a null target from an index outside 0 to 6, ends in the empty
        // catch below. mCurrentIndex and the bar selection then stay as they were.
        try {
            String indexTag = Integer.toString(index);
            FragmentTransaction transaction = this.mFragmentManager.beginTransaction();
            this.mIndex = index;
            // from is looked up before mCurrentIndex changes at the end of this method; it is the
            // fragment being left.
            Fragment from = FindCreateFragment(this.mCurrentIndex);
            Fragment to = FindCreateFragment(index);
            // A fragment not yet added is added with its index as tag, and that tag is what later
            // lookups use to find it. An added fragment is only shown. The add path uses commit(),
            // which throws if the state was already saved; the show path uses
            // commitAllowingStateLoss(), which does not.
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.fl_home, to, indexTag);
                transaction.commit();
            } else {
                transaction.hide(from).show(to);
                transaction.commitAllowingStateLoss();
            }
            // setHbvBtF reads mCurrentIndex, so it must run before that field is updated below.
            setHbvBtF(this.mCurrentIndex);
            setHbvBtT(index);
            this.mCurrentIndex = index;
            this.mIndex = this.mCurrentIndex;
        } catch (Exception e) {
        }
    }

    /**
     * Clears the selected state of the bar view for the tab at mCurrentIndex. Values outside 0 to
     * 6 change nothing.
     */
    private void setHbvBtF(int currentIndex) {
        switch (this.mCurrentIndex) {
            case 0:
                this.hbvHome.setSelected(false);
                return;
            case 1:
                this.hbvVip.setSelected(false);
                return;
            case 2:
                this.hbvUpgrade.setSelected(false);
                return;
            case 3:
                this.hbvOperationcenter.setSelected(false);
                return;
            case 4:
                this.hbvBusiness.setSelected(false);
                return;
            case 5:
                this.hbvQuery.setSelected(false);
                return;
            case 6:
                this.hbvMy.setSelected(false);
                return;
            default:
                return;
        }
    }

    /**
     * Marks the bar view for index as selected. Together with setHbvBtF, this moves the highlight
     * from the old tab to the new one.
     */
    private void setHbvBtT(int index) {
        switch (index) {
            case 0:
                this.hbvHome.setSelected(true);
                return;
            case 1:
                this.hbvVip.setSelected(true);
                return;
            case 2:
                this.hbvUpgrade.setSelected(true);
                return;
            case 3:
                this.hbvOperationcenter.setSelected(true);
                return;
            case 4:
                this.hbvBusiness.setSelected(true);
                return;
            case 5:
                this.hbvQuery.setSelected(true);
                return;
            case 6:
                this.hbvMy.setSelected(true);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // -1 is Activity.RESULT_OK. Request 2 passes the returned amount and pay channel to
            // the VIP fragment (tag "1") to build a QR image.
            if (resultCode == -1) {
                if (requestCode == 2 && data != null) {
                    String amount = data.getExtras().getString("amount");
                    int payChannel = data.getExtras().getInt("payChannel");
                    ((VIPFragment2) FindCreateFragment(1)).createQRImage(payChannel, amount);
                } else if (requestCode == 66) {
                    // Request 66 keeps only the text after the first '?'. Example: "x?a=1&b=2"
                    // gives "a=1&b=2". With no '?', indexOf returns -1, so the whole string is
                    // kept.
                    String result = data.getExtras().getString("result");
                    String param = result.substring(result.indexOf("?") + 1);
                    LogUtils.d("TAG", param);
                    // The query is appended to the base URL and path, then the merchant id, name
                    // and category from the business fragment (tag "4") are added. The details
                    // screen opens only when that merchant info has been loaded.
                    String url = ByAPPConfig.BASE_URL + "/api/user/saveAndGetCardUsedLog?";
                    String URL = url + param;
                    if (!StringTools.isEmpty(URL)) {
                        BusinessFragment fragment = (BusinessFragment) FindCreateFragment(4);
                        MerchantInfoBean merchantInfoBean = fragment.merchantInfoBean;
                        if (merchantInfoBean != null && merchantInfoBean.getData() != null && merchantInfoBean.getData().getMerchant() != null) {
                            String URL2 = (URL + "&merId=" + merchantInfoBean.getData().getMerchant().getId()) + "&mername=" + merchantInfoBean.getData().getMerchant().getName();
                            String URL3 = URL2 + "&category=" + merchantInfoBean.getData().getMerchant().getCategory();
                            Intent intent = new Intent(this, ConsumptiondetailsActivity.class);
                            intent.putExtra("url", URL3);
                            startActivity(intent);
                        }
                    }
                }
            } else if (requestCode == 200 && resultCode == 200) {
                switchContentFragment(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requests 100 and 200 both make the home fragment (tag "0") run its location check again,
        // whatever the grant results are.
        if (requestCode == 100 || requestCode == 200) {
            try {
                HomeFragment2 fragment = (HomeFragment2) FindCreateFragment(0);
                fragment.checkLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            boolean isDoubleClick = true;
            if (isDoubleClick) {
                // The first press stores the time and shows a toast. A second press within 2000 ms
                // of uptime finishes the activity and kills the process. Example: presses at 10000
                // and 11500 exit (1500 < 2000). Presses at 10000 and 12500 instead restart the
                // window at 12500.
                long curTime = SystemClock.uptimeMillis();
                if (curTime - this.mBackPressedTime < 2000) {
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else {
                    this.mBackPressedTime = curTime;
                    ToastUtils.makeText(this, "再点击一次退出");
                }
            } else {
                ActivityStackManager.getManager().clearActivity();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The tab comes from the "mIndex" extra, defaulting to 0 (home). Unlike a bar tap, this
        // switches even when that tab is already shown.
        this.mIndex = intent.getIntExtra("mIndex", 0);
        switchContentFragment(this.mIndex);
        super.onNewIntent(intent);
    }

    @Override
    public void showResult(Object t, String methodTag) {
    }

    @Override
    public void showError(ApiException e, String methodTag) {
    }
}
