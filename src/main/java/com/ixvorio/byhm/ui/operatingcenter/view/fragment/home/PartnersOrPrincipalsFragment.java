/*
 * Shows the user's role level, upgrade state, location and earnings for one of two role families,
 * the one with type 0 or the one with type 1, together with a three-column grid of functions. Each
 * time the fragment is set up or shown again, setRolserView clears earlier results and sends three
 * presenter requests: profit, info and level. The presenter answers through showResult, which
 * keeps each bean and posts a handler message. The handler then fills the views. When all three
 * answers of a round are in, showResult checks them for a 401 code and closes the loading state.
 * Grid taps and the upgrade button open WebBaseActivity with an action code and extras taken from
 * the latest responses.
 */
package com.ixvorio.byhm.ui.operatingcenter.view.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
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
import butterknife.Unbinder;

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
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.view.activity.HomeActivity;
import com.ixvorio.byhm.view.activity.WebBaseActivity;

/**
 * Display state lives in plain fields that showResult, the handler and the click handlers share,
 * so each view shows the most recent response of its kind.
 */
public class PartnersOrPrincipalsFragment extends BaseFragment {

    @BindView(R.id.rlv_partner_principals)
    RecyclerView rlvPartnerPrincipals;
    @BindView(R.id.tv_level_reached)
    TextView tvLevelReached;
    @BindView(R.id.tv_upgrade)
    TextView tvUpgrade;
    @BindView(R.id.tv_can_upgrade)
    TextView tvCanUpgrade;
    @BindView(R.id.tv_nicheng_first)
    TextView tvNichengFirst;
    @BindView(R.id.tv_nicheng_second)
    TextView tvNichengSecond;
    @BindView(R.id.tv_nicheng_third)
    TextView tvNichengThird;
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
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    Unbinder unbinder;
    /**
     * Selects the role family: 0 uses the "合伙人" labels and request types 0/1, and 1 uses the "负责人"
     * labels and request types 1/2. Any other value leaves earlier labels and request types in
     * place.
     */
    int type = 0;
    Integer userId;
    String token = "";
    RolserBean rolserBean = null;
    EarningsBean earningsBean = null;
    OperatingCenterInfoBean infoBean = null;
    /**
     * Filled from the info response and sent with the upgrade click when the status is not 0.
     */
    String ScardNo = "";
    /**
     * Names the area level one step above the current level, from the level response: "county"
     * when there is no level, "city" for level 3 and "province" for level 4. Level 5 keeps the
     * previous value.
     */
    String county = "";
    /**
     * Status of the first level entry. It starts at 1, so before any level response the upgrade
     * click takes the action 45 path.
     */
    int statuss = 1;
    OperatingCenterPresenter presenter = null;
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_partners_or_principals_layout;
    }

    OperatingcenterFunctionAdapter adapter = null;

    @Override
    protected void init() {
        presenter = new OperatingCenterPresenter(this, (BaseFragmentActivity) getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rlvPartnerPrincipals.setLayoutManager(gridLayoutManager);
        rlvPartnerPrincipals.setNestedScrollingEnabled(false);
        adapter = new OperatingcenterFunctionAdapter(getActivity());
        // Uses the same argument as the refill in the level handler, so a grid that was emptied
        // comes back with the same items.
        adapter.addAll(presenter.getFunctionBeans(2), true);
        rlvPartnerPrincipals.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Needs presenter and adapter already built, because it sends the requests and their
        // answers can clear or refill adapter.mItems.
        setRolserView();
        adapter.setItemListener(new MyBaseRecyclerAdapter.SetItemListener() {
            @Override
            public void setItemOnListener(RecyclerView.Adapter adapter, int position) {

            }

            @Override
            public void setItemOnListener(Object bean) {
                if (bean instanceof FunctionBean) {
                    FunctionBean fbean = (FunctionBean) bean;
                    String name = fbean.getName();
                    Intent intent = new Intent(getContext(), WebBaseActivity.class);
                    // A FunctionBean whose name matches none of these cases still starts
                    // WebBaseActivity, only without extras.
                    switch (name) {
                        case "运营信息":
                            intent.putExtra("action", 44);
                            // Passes the role family that is selected now.
                            intent.putExtra("statusp", type);
                            break;
                        case "任务":
                            intent.putExtra("action", 39);
                            // Comes from the latest level response. It is 0 until a level 3, 4 or
                            // 5 answer has been handled.
                            intent.putExtra("types", types);
                            break;
                        case "收益明细":
                            intent.putExtra("action", 40);
                            intent.putExtra("types", 1);
                            break;
                    }
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initBundleData() {
        // Supplies the user id and token that all three presenter requests send.
        userId = LoginUtil.getUserId(getContext());
        token = LoginUtil.getLoginBean(getContext()).getToken();
    }

    boolean rolser = false;
    boolean earnings = false;
    boolean info = false;

    @Override
    public void showResult(Object object, String methodTag) {
        // The tags match the three presenter calls in setRolserView. Any other tag falls through
        // to the completion check without setting a flag.
        switch (methodTag) {
            case "getInfo":
                info = true;
                if (object instanceof OperatingCenterInfoBean) {
                    infoBean = (OperatingCenterInfoBean) object;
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
        // Each flag is set when its response arrives, even if the object has the wrong type. Flags
        // and beans are cleared each time the requests are sent, so this check runs once per
        // round. A 401 in any of the three switches HomeActivity to fragment 6.
        if (rolser && info && earnings) {
            if ((infoBean != null && infoBean.getCode() == 401) || (rolserBean != null && rolserBean.getCode() == 401) || (earningsBean != null && earningsBean.getCode() == 401)) {
                ((HomeActivity) getActivity()).switchContentFragment(6);
            }
            // Runs only after all three answers of the current round have come in.
            closeLoading("");
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {

    }

    /**
     * Only stores the type and does not refresh. The new labels and requests take effect at the
     * next setRolserView, which runs from init or when the fragment is shown again.
     */
    public void setRoleText(int type) {
        this.type = type;
    }

    int infoType;//1 分公司负责人 0合伙人
    int levelType;//2 分公司负责人 1 合伙人
    /**
     * Value sent as "types" with the grid's "任务" action. For level 3 it is 9 for type 0 and 6 for
     * type 1, for level 4 it is 8 or 5, and for level 5 it is 7 or 4.
     */
    int types;


    // 1: operating info, 2: level, 3: earnings
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (!(infoBean == null)) {
                        if (!(infoBean.getData() == null) && !(infoBean.getData().getUserInfoVo() == null)) {
                            // Concatenating with "" turns a null card number into the text "null".
                            ScardNo = infoBean.getData().getUserInfoVo().getSuperCardNo() + "";
                        }
                        if (!(infoBean.getData() == null) && !(infoBean.getData().getBusinessAreaVo() == null)) {
                            // Shows the most specific non-empty area name, checking county first,
                            // then city, then province. When all three are empty the location text
                            // is left as it was.
                            if (!TextUtils.isEmpty(infoBean.getData().getBusinessAreaVo().getCounty())) {
                                tvLocation.setText(infoBean.getData().getBusinessAreaVo().getCounty());
                            } else if (!TextUtils.isEmpty(infoBean.getData().getBusinessAreaVo().getCity())) {
                                tvLocation.setText(infoBean.getData().getBusinessAreaVo().getCity());
                            } else if (!TextUtils.isEmpty(infoBean.getData().getBusinessAreaVo().getProvince())) {
                                tvLocation.setText(infoBean.getData().getBusinessAreaVo().getProvince());
                            }
                        }
                    }
                    break;
                case 2:
                    if (!(rolserBean == null)) {
                        String role_str = "";
                        String role_str_can_apply = "";
                        // Stays at 25 only when the first entry's level is not 3, 4 or 5. The
                        // no-level branch never sets the progress bar.
                        int type_progress = 25;
                        String status_alter = "申请";
                        String status_alter_can_apply = "待审核";
                        // A null or empty list means no level has been reached yet. The fragment
                        // then offers the lowest role and blanks the location, even if an earlier
                        // info message had filled it.
                        if (rolserBean.getList() == null || rolserBean.getList().size() <= 0) {
                            county = "county";
                            String role_str_none = "";
                            if (PartnersOrPrincipalsFragment.this.type == 0) {
                                role_str_none = "县合伙人";
                            } else if (PartnersOrPrincipalsFragment.this.type == 1) {
                                role_str_none = "县负责人";
                            }
                            tvCanUpgrade.setText("可申请为" + role_str_none + "(须审核)");
                            tvLevelReached.setText("");
                            // Only the type 0 family is shown the apply views here. For type 1,
                            // setRolserView has already hidden them.
                            if (PartnersOrPrincipalsFragment.this.type == 0) {
                                tvCanUpgrade.setVisibility(View.VISIBLE);
                                tvUpgrade.setVisibility(View.VISIBLE);
                            }
                            tvLocation.setText("");
                            // Empties the function grid when there is no level. A later response
                            // with a level refills it.
                            adapter.mItems.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            // Refills the grid only when an earlier no-level response had emptied
                            // it, so that items are not added twice.
                            if (adapter.mItems.size() == 0) {
                                adapter.addAll(presenter.getFunctionBeans(2), true);
                                adapter.notifyDataSetChanged();
                            }
                            // Only the first list entry decides the level and the status.
                            int level = rolserBean.getList().get(0).getLevel();
                            statuss = rolserBean.getList().get(0).getStatus();
                            // Status 1 shows "申请" on the upgrade view. Any other status shows
                            // "待审核".
                            if (statuss == 1) {
                                status_alter = "申请";
                            } else {
                                status_alter = status_alter_can_apply;
                            }
                            // Maps level 3, 4 and 5 to the county, city and province roles, with
                            // progress 34, 67 and 100. Each level offers the role one step higher.
                            // For example, level 4 with type 0 shows "当前等级：市合伙人", offers "省合伙人",
                            // sets county to "province" and sets progress to 67.
                            switch (level) {
                                case 3:
                                    if (PartnersOrPrincipalsFragment.this.type == 0) {
                                        role_str = "县合伙人";
                                    } else if (PartnersOrPrincipalsFragment.this.type == 1) {
                                        role_str = "县负责人";
                                    }
                                    // Chained conditionals: type 0 gives 9, type 1 gives 6 and any
                                    // other type gives 0.
                                    types = PartnersOrPrincipalsFragment.this.type == 0 ? 9 : PartnersOrPrincipalsFragment.this.type == 1 ? 6 : 0;
                                    county = "city";
                                    type_progress = 34;
                                    if (PartnersOrPrincipalsFragment.this.type == 0) {
                                        role_str_can_apply = "市合伙人";
                                        // The apply hint shows only when the status is 1, while
                                        // the button stays visible so it can show the pending
                                        // text.
                                        tvCanUpgrade.setVisibility(statuss == 1 ? View.VISIBLE : View.GONE);
                                        tvUpgrade.setVisibility(View.VISIBLE);
                                    } else if (PartnersOrPrincipalsFragment.this.type == 1) {
                                        role_str_can_apply = "市负责人";
                                    }
                                    break;
                                case 4:
                                    county = "province";
                                    if (PartnersOrPrincipalsFragment.this.type == 0) {
                                        role_str = "市合伙人";
                                    } else if (PartnersOrPrincipalsFragment.this.type == 1) {
                                        role_str = "市负责人";
                                    }
                                    types = PartnersOrPrincipalsFragment.this.type == 0 ? 8 : PartnersOrPrincipalsFragment.this.type == 1 ? 5 : 0;
                                    type_progress = 67;
                                    if (PartnersOrPrincipalsFragment.this.type == 0) {
                                        role_str_can_apply = "省合伙人";
                                    } else if (PartnersOrPrincipalsFragment.this.type == 1) {
                                        role_str_can_apply = "省负责人";
                                    }
                                    if (PartnersOrPrincipalsFragment.this.type == 0) {
                                        tvCanUpgrade.setVisibility(statuss == 1 ? View.VISIBLE : View.GONE);
                                        tvUpgrade.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                // Level 5 is the top level, so both apply views are hidden.
                                // role_str_can_apply stays empty, which leaves "可申请为(须审核)" in the
                                // hidden hint.
                                case 5:
                                    types = PartnersOrPrincipalsFragment.this.type == 0 ? 7 : PartnersOrPrincipalsFragment.this.type == 1 ? 4 : 0;
                                    if (PartnersOrPrincipalsFragment.this.type == 0) {
                                        role_str = "省合伙人";
                                    } else if (PartnersOrPrincipalsFragment.this.type == 1) {
                                        role_str = "省负责人";
                                    }
                                    type_progress = 100;
                                    tvCanUpgrade.setVisibility(View.GONE);
                                    tvUpgrade.setVisibility(View.GONE);
                                    break;
                            }
                            // Runs for every non-empty list, including a level outside 3 to 5. In
                            // that case the role texts are empty and progress is 25.
                            tvUpgrade.setText(status_alter);
                            tvCanUpgrade.setText("可申请为" + role_str_can_apply + "(须审核)");
                            tvLevelReached.setText("当前等级：" + role_str);
                            progressBar.setProgress(type_progress);
                        }
                    }
                    break;
                case 3:
                    // Each missing profit value counts as 0.
                    if (!(earningsBean == null) && !(earningsBean.getData() == null)) {
                        EarningsDateBean earningsDateBean = earningsBean.getData();
                        double earnings_all = earningsDateBean.getTotalProfit() == null ? 0 : earningsDateBean.getTotalProfit();
                        double moneyFirst = earningsDateBean.getMonthProfit() == null ? 0 : earningsDateBean.getMonthProfit();
                        double moneySecond = earningsDateBean.getLastWeekendProfit() == null ? 0 : earningsDateBean.getLastWeekendProfit();
                        double moneyThird = earningsDateBean.getYesterdayProfit() == null ? 0 : earningsDateBean.getYesterdayProfit();
                        double moneyFourth = earningsDateBean.getDayProfit() == null ? 0 : earningsDateBean.getDayProfit();
                        SpannableStringBuilder spannableStringBuilder_earnings = new SpannableStringBuilder("管理收益：￥ " + earnings_all);
                        // Index 5 is the position just after the five-character "管理收益：" prefix, so
                        // the "￥" sign and the amount turn red. For example, a total of 12.5 gives
                        // "管理收益：￥ 12.5", with "￥ 12.5" in red.
                        spannableStringBuilder_earnings.setSpan(new ForegroundColorSpan(Color.RED), 5, spannableStringBuilder_earnings.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvRoleOfEarnings.setText(spannableStringBuilder_earnings);
                        // Each amount is a double joined to a string, so 0 shows as "￥ 0.0" and 3
                        // shows as "￥ 3.0".
                        tvMoneyFirst.setText("￥ " + moneyFirst);
                        tvMoneySecond.setText("￥ " + moneySecond);
                        tvMoneyThird.setText("￥ " + moneyThird);
                        tvMoneyFourth.setText("￥ " + moneyFourth);
                        tvEarningsDesignationFirst.setText("本月收益");
                        tvEarningsDesignationSecond.setText("上周收益");
                        tvEarningsDesignationThird.setText("昨日收益");
                        tvEarningsDesignationFourth.setText("今日收益");
                    }
                    break;
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again relabels the role views and sends a fresh round of requests.
        if (!hidden) {
            setRolserView();
        }
    }

    /**
     * The tvNichengFirst check skips all work, including the requests, until the views are bound.
     */
    private void setRolserView() {
        if (tvNichengFirst != null) {
            // Type 1 also hides the apply views. Type 0 leaves their visibility to the level
            // handler.
            switch (type) {
                case 0:
                    infoType = 0;
                    levelType = 1;
                    tvNichengFirst.setText("县合伙人");
                    tvNichengSecond.setText("市合伙人");
                    tvNichengThird.setText("省合伙人");
                    break;
                case 1:
                    infoType = 1;
                    levelType = 2;
                    tvNichengFirst.setText("县负责人");
                    tvNichengSecond.setText("市负责人");
                    tvNichengThird.setText("省负责人");
                    tvCanUpgrade.setVisibility(View.GONE);
                    tvUpgrade.setVisibility(View.GONE);
                    break;
            }
            // Clearing the flags and beans before sending means the completion check in showResult
            // only counts answers from this round. It also means the 401 check never sees a bean
            // from an earlier round.
            rolser = false;
            earnings = false;
            info = false;
            infoBean = null;
            rolserBean = null;
            earningsBean = null;
            // All three requests use the same user id and token. Profit and info send infoType,
            // while level sends levelType.
            presenter.getprofit(userId, infoType, token);
            presenter.getInfo(userId, infoType, token);
            presenter.getLevel(userId, levelType, token);
        }
    }

    @OnClick(R.id.tv_upgrade)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), WebBaseActivity.class);
        // Status 0 opens action 46 with no extras. Any other status, including the default 1,
        // opens action 45 with the card number and the next area level.
        if (statuss == 0) {
            intent.putExtra("action", 46);
        } else {
            intent.putExtra("action", 45);
            intent.putExtra("ScardNo", ScardNo);
            intent.putExtra("county", county);
        }
        startActivity(intent);
    }

}
