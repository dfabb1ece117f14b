/*
 * Shows the operator's dashboard: area, level with upgrade progress, earnings figures, and a
 * three-column grid of function tiles that open web pages. init fires three presenter requests:
 * profit, info and level. Each reply reaches showResult, which stores the bean, sets that
 * request's flag and posts a message to handler; handleMessage then fills the matching views.
 * Loading closes once all three flags are set. Being shown again clears the flags and repeats the
 * three requests. The level reply also sets types and the info reply sets cardNo, and the task and
 * contacts tiles pass these values on.
 */
package com.ixvorio.byhm.ui.operatingcenter.view.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.base.fragment.BaseFragment;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.ui.operatingcenter.adapter.operatingcenter.OperatingcenterFunctionAdapter;
import com.ixvorio.byhm.ui.operatingcenter.model.bean.operatingcenter.EarningsBean;
import com.ixvorio.byhm.ui.operatingcenter.model.bean.operatingcenter.EarningsDateBean;
import com.ixvorio.byhm.ui.operatingcenter.model.bean.operatingcenter.FunctionBean;
import com.ixvorio.byhm.ui.operatingcenter.model.bean.operatingcenter.OperatingCenterInfoBean;
import com.ixvorio.byhm.ui.operatingcenter.model.bean.operatingcenter.RolserBean;
import com.ixvorio.byhm.ui.operatingcenter.presenter.operatingcenter.OperatingCenterPresenter;
import com.ixvorio.byhm.ui.operatingcenter.view.activity.UPgradeAcivity;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.view.activity.WebBaseActivity;

/**
 * 运营商
 */

public class OperatorFragment extends BaseFragment {

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_role_of_earnings)
    TextView tvRoleOfEarnings;
    @BindView(R.id.tv_money_first)
    TextView tvMoneyFirst;
    @BindView(R.id.tv_money_second)
    TextView tvMoneySecond;
    @BindView(R.id.tv_money_third)
    TextView tvMoneyThird;
    @BindView(R.id.tv_money_fourth)
    TextView tvMoneyFourth;
    @BindView(R.id.tv_earnings_designation_first)
    TextView tvEarningsDesignationFirst;
    @BindView(R.id.tv_earnings_designation_second)
    TextView tvEarningsDesignationSecond;
    @BindView(R.id.tv_earnings_designation_third)
    TextView tvEarningsDesignationThird;
    @BindView(R.id.tv_earnings_designation_fourth)
    TextView tvEarningsDesignationFourth;
    @BindView(R.id.rlv_partner_principals)
    RecyclerView rlvPartnerPrincipals;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_can_upgrade)
    TextView tvCanUpgrade;
    @BindView(R.id.tv_upgrade)
    TextView tvUpgrade;
    @BindView(R.id.tv_level_reached)
    TextView tvLevelReached;


    OperatingCenterPresenter presenter = null;

    OperatingcenterFunctionAdapter adapter = null;


    Integer userId;
    /**
     * Read from the login bean in initBundleData and sent with every presenter request.
     */
    String token = "";
    /**
     * Filled from the info reply and sent to the contacts page. It stays empty until that reply
     * arrives.
     */
    String cardNo = "";

    /**
     * Fixed at 2 in initBundleData and sent with the profit and info requests; getLevel is called
     * with 0 instead.
     */
    Integer type;

    RolserBean rolserBean = null;
    EarningsBean earningsBean = null;
    OperatingCenterInfoBean infoBean = null;

    /**
     * Arrival flags for getLevel, getprofit and getInfo. Each one becomes true when its reply
     * arrives, even if the payload is not the expected bean.
     */
    boolean rolser = false;
    boolean earnings = false;
    boolean info = false;

    Boolean infoData = false;
    Boolean profitData = false;

    /**
     * Set from the level reply (3, 2, 1 or 0 for levels 2 to 5) and sent with the task tile. It is
     * null until that reply arrives.
     */
    Integer types;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_operator_layout;
    }

    @Override
    protected void init() {
        presenter = new OperatingCenterPresenter(this, (BaseFragmentActivity) getActivity());

        // GridLayoutManager is a subclass of LinearLayoutManager; the 3 sets three tiles per row.
        LinearLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rlvPartnerPrincipals.setLayoutManager(layoutManager);
        // When the grid sits inside a nested-scrolling parent, it scrolls along with that parent
        // instead of on its own.
        rlvPartnerPrincipals.setNestedScrollingEnabled(false);

        adapter = new OperatingcenterFunctionAdapter(getActivity());
        adapter.addAll(presenter.getFunctionBeans(1), true);
        rlvPartnerPrincipals.setAdapter(adapter);

        // These calls use userId, type and token from initBundleData, so that method must have run
        // first. Each reply comes back through showResult.
        presenter.getprofit(userId, type, token);
        presenter.getInfo(userId, type, token);
        presenter.getLevel(userId, 0, token);

        adapter.setItemListener(new MyBaseRecyclerAdapter.SetItemListener() {
            @Override
            public void setItemOnListener(RecyclerView.Adapter adapter, int position) {

            }

            @Override
            public void setItemOnListener(Object o) {
                // Tiles are matched by their display name. A name not listed still opens
                // WebBaseActivity, just without an action extra. Otherwise only the action extra
                // differs, plus types for the task tile and cardNo for the contacts tile.
                if (o instanceof FunctionBean) {
                    FunctionBean bean = (FunctionBean) o;
                    String name = bean.getName();
                    Intent intent = new Intent(getContext(), WebBaseActivity.class);
                    switch (name) {
                        case "收益明细":
                            intent.putExtra("action", 40);
                            // The earnings-detail tile always sends types 1, while the task tile
                            // sends the types derived from the level.
                            intent.putExtra("types", 1);
                            break;
                        case "任务":
                            intent.putExtra("action", 39);
                            intent.putExtra("types", types);
                            break;
                        case "人脉管理":
                            intent.putExtra("action", 42);
                            intent.putExtra("cardNo", cardNo);
                            break;
                        case "运营信息":
                            intent.putExtra("action", 43);
                            break;
                        case "升级审核":
                            intent.putExtra("action", 41);
                            break;
                        case "订单":
                            intent.putExtra("action", 19);
                            break;
                    }

                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initBundleData() {
        userId = LoginUtil.getUserId(getContext());
        token = LoginUtil.getLoginBean(getContext()).getToken();
        type = 2;
    }

    @Override
    public void showResult(Object object, String methodTag) {
        // Any exception while handling a reply is caught here, so it does not reach the caller.
        try {
            switch (methodTag) {
                case "getInfo":
                    info = true;
                    if (object instanceof OperatingCenterInfoBean) {
                        infoBean = (OperatingCenterInfoBean) object;
                        // The view updates are posted to the handler rather than made here:
                        // message 1 carries info, 2 the level and 3 earnings.
                        handler.sendEmptyMessage(1);
                    }
                    break;
                case "getprofit":
                    earnings = true;
                    if (object instanceof EarningsBean) {
                        earningsBean = (EarningsBean) object;
                        handler.sendEmptyMessage(3);
                    }
                    break;
                case "getLevel":
                    rolser = true;
                    if (object instanceof RolserBean) {
                        rolserBean = (RolserBean) object;
                        handler.sendEmptyMessage(2);
                    }
                    break;
            }
            // The flags are reset before each reload, so loading closes once all three replies of
            // that round have arrived.
            if (rolser && info && earnings) {
                closeLoading("");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {

    }

    /**
     * Built as a field with no Looper argument, so it is bound to the thread that creates the
     * fragment. handleMessage runs on that thread and updates the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    // Each step of the info bean is null-checked. An empty area keeps the previous
                    // location text.
                    if (infoBean != null && infoBean.getData() != null && infoBean.getData().getUserInfoVo() != null) {
                        if (!TextUtils.isEmpty(infoBean.getData().getUserInfoVo().getArea())) {
                            tvLocation.setText(infoBean.getData().getUserInfoVo().getArea());
                        }
                        cardNo = infoBean.getData().getUserInfoVo().getSuperCardNo() + "";
                    }

                    break;
                case 2:
                    // Only the level of the first list entry is used. Example: level 3 gives the
                    // current level "区运营商", the upgrade target "市运营商", progress 50 and types 2,
                    // with the upgrade views shown.
                    if (rolserBean != null && rolserBean.getList() != null && rolserBean.getList().size() > 0) {
                        int level = rolserBean.getList().get(0).getLevel();
                        String rolser = "", canUpgrade = "";
                        int progress = 25;
                        // A level outside 2 to 5 leaves both labels empty and progress at 25, and
                        // keeps the earlier types and upgrade-view visibility.
                        switch (level) {
                            case 2:
                                rolser = "运营商";
                                canUpgrade = "区运营商";
                                progress = 25;
                                tvCanUpgrade.setVisibility(View.VISIBLE);
                                tvUpgrade.setVisibility(View.VISIBLE);
                                types = 3;
                                break;
                            case 3:
                                rolser = "区运营商";
                                progress = 50;
                                canUpgrade = "市运营商";
                                tvCanUpgrade.setVisibility(View.VISIBLE);
                                tvUpgrade.setVisibility(View.VISIBLE);
                                types = 2;
                                break;
                            case 4:
                                rolser = "市运营商";
                                progress = 75;
                                canUpgrade = "省运营商";
                                tvCanUpgrade.setVisibility(View.VISIBLE);
                                tvUpgrade.setVisibility(View.VISIBLE);
                                types = 1;
                                break;
                            case 5:
                                rolser = "省运营商";
                                progress = 100;
                                // Level 5 is the highest case here, so the upgrade hint and button
                                // are hidden. The hint text is still set below, with an empty
                                // target.
                                tvCanUpgrade.setVisibility(View.GONE);
                                tvUpgrade.setVisibility(View.GONE);
                                types = 0;
                                break;
                        }
                        tvCanUpgrade.setText("可升级为" + canUpgrade + "");
                        tvLevelReached.setText("当前等级：" + rolser);
                        progressBar.setProgress(progress);
                    }

                    break;
                case 3:
                    // Each missing figure shows as 0. Doubles print with a decimal part, so 0
                    // appears as "0.0" and 12.5 as "12.5".
                    if (earningsBean != null && earningsBean.getData() != null) {
                        EarningsDateBean earningsDateBean = earningsBean.getData();
                        double
                                bonus = earningsDateBean.getTotalProfit() == null ? 0 : earningsDateBean.getTotalProfit(),
                                monthProfit = earningsDateBean.getMonthProfit() == null ? 0 : earningsDateBean.getMonthProfit(),
                                lastWeekendProfit = earningsDateBean.getLastWeekendProfit() == null ? 0 : earningsDateBean.getLastWeekendProfit(),
                                yesterdayProfit = earningsDateBean.getYesterdayProfit() == null ? 0 : earningsDateBean.getYesterdayProfit(),
                                dayProfit = earningsDateBean.getDayProfit() == null ? 0 : earningsDateBean.getDayProfit();
                        SpannableStringBuilder style = new SpannableStringBuilder("发展总收益：￥ " + bonus);
                        // The prefix "发展总收益：" is six characters long, so the span starting at
                        // index 6 colours the "￥" and the amount red, e.g. "￥ 12.5" in "发展总收益：￥
                        // 12.5".
                        style.setSpan(new ForegroundColorSpan(Color.RED), 6, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvRoleOfEarnings.setText(style);
                        tvMoneyFirst.setText("￥ " + monthProfit);
                        tvMoneySecond.setText("￥ " + lastWeekendProfit);
                        tvMoneyThird.setText("￥ " + yesterdayProfit);
                        tvMoneyFourth.setText("￥ " + dayProfit);
                        tvEarningsDesignationFirst.setText("本月收益");
                        tvEarningsDesignationSecond.setText("上周收益");
                        tvEarningsDesignationThird.setText("昨日收益");
                        tvEarningsDesignationFourth.setText("今日收益");
                    }

                    break;
            }
        }

    };


    public void setClossDialog() {
        if (infoData && profitData) {
            closeLoading("");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Called when the parent hides or shows this fragment, not when it is first added. init
        // covers the first load, and this covers each later return.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            rolser = false;
            earnings = false;
            info = false;
            presenter.getprofit(userId, type, token);
            presenter.getInfo(userId, type, token);
            presenter.getLevel(userId, 0, token);
        }
    }

    @OnClick(R.id.tv_upgrade)
    public void onViewClicked() {
        // Opens the upgrade screen with no extras. The button is hidden once the level reply
        // reports level 5.
        startActivity(new Intent(getActivity(), UPgradeAcivity.class));
    }
}
