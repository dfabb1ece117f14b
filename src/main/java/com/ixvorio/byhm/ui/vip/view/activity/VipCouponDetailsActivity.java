/*
 * Shows a member's coupon balance and totals, and pages through a list of coupon records for
 * either the received or the sent tab. init reads the token and user id from the stored login,
 * sets up the list and asks the presenter for page 1. Pull-to-refresh, load-more and the two tab
 * clicks all call the same presenter method with the shared index, pageIndex and pageSize fields.
 * The presenter answers through showResult or showError with the tag "couponDetails". A result
 * fills the header figures and the list through setUiData, and both paths then stop the refresh
 * indicators.
 */
package com.ixvorio.byhm.ui.vip.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.ui.vip.adapter.coupondetails.VipCouponDetailsAdapter;
import com.ixvorio.byhm.ui.vip.model.bean.coupondetails.CouponDetailsBean;
import com.ixvorio.byhm.ui.vip.presenter.vip.VipCouponDetailsPresenter;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.StatusBarUtil;
import com.ixvorio.byhm.view.activity.WebBaseActivity;
import com.ixvorio.byhm.widget.UnderlineTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 消费券详情
 */

public class VipCouponDetailsActivity extends BaseActivity {
    @BindView(R.id.heat_backe)
    ImageView heatBacke;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_goto_search)
    TextView tvGotoSearch;
    @BindView(R.id.tv_money_consumption_coupons)
    TextView tvMoneyConsumptionCoupons;
    @BindView(R.id.tv_to_use_the)
    TextView tvToUseThe;
    @BindView(R.id.tv_accumulative_total_money)
    TextView tvAccumulativeTotalMoney;
    @BindView(R.id.tv_frequency)
    TextView tvFrequency;
    @BindView(R.id.tv_have_been_used_money)
    TextView tvHaveBeenUsedMoney;
    @BindView(R.id.tv_give_red_envelopes)
    TextView tvGiveRedEnvelopes;
    @BindView(R.id.utv_get_acquisition)
    UnderlineTextView utvGetAcquisition;
    @BindView(R.id.utv_send_out)
    UnderlineTextView utvSendOut;
    @BindView(R.id.rlv_a_voucher_record)
    RecyclerView rlvAVoucherRecord;
    @BindView(R.id.srfl_a_voucher_record)
    SmartRefreshLayout srflAVoucherRecord;
    /**
     * 需要登录的数据
     */
    LoginBean loginBean;
    /**
     * Latest response from the presenter; setUiData reads it only after showResult has assigned
     * it, so it is never read while still null.
     */
    CouponDetailsBean bean = null;
    VipCouponDetailsPresenter presenter = null;
    /**
     * 0为获得 ，1为送出
     */
    String index = "0";
    /**
     * Page number of the latest request, starting at 1. Refresh and tab switches reset it to 1,
     * load-more adds one, and showError takes that step back when a later page fails.
     */
    Integer pageIndex = 1;
    /**
     * The end-of-list check in setUiData compares each page's length against pageSize, which
     * is 20.
     */
    Integer pageSize = 20;
    /**
     * 用户ID
     */
    Integer userId;
    /**
     * 登录token
     */
    String token;
    /**
     * One adapter serves both tabs; setType switches its row type, and the tab handlers set it on
     * the list again after each switch.
     */
    VipCouponDetailsAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_coupon_details_layout;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void init() {
        StatusBarUtil.immersive(this);
        // When no login is stored this is null, so token and userId stay null and are still passed
        // to the presenter.
        loginBean = LoginUtil.getLoginBean(this);

        tvTitle.setText("消费券详情");
        presenter = new VipCouponDetailsPresenter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rlvAVoucherRecord.setLayoutManager(layoutManager);
        adapter = new VipCouponDetailsAdapter(this, 1);
        // Type 0 matches the starting tab, index "0".
        adapter.setType(0);
        rlvAVoucherRecord.setAdapter(adapter);

        utvGetAcquisition.setTextView("获得");
        utvSendOut.setTextView("送出");

        // Underlines the received tab so the tab display agrees with index "0" before the first
        // request.
        setUtvText(0);
        if (loginBean != null) {
            token = loginBean.getToken();
            userId = loginBean.getUserId();
        }
        presenter.couponDetails(token, userId, index, pageIndex, pageSize);
        srflAVoucherRecord.setEnableLoadmore(true);//启用加载
        srflAVoucherRecord.setEnableRefresh(true);//启用刷新
        srflAVoucherRecord.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes setUiData treat the response as a first page.
                pageIndex = 1;
                presenter.couponDetails(token, userId, index, pageIndex, pageSize);
            }
        });
        srflAVoucherRecord.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, after page 1 this requests page 2; if that request fails, showError
                // sets pageIndex back to 1, so the next load-more asks for page 2 again.
                pageIndex = pageIndex + 1;
                presenter.couponDetails(token, userId, index, pageIndex, pageSize);
            }
        });
    }

    /**
     * @param type 0 获得 1 送出
     */
    public void setUtvText(int type) {
        // Exactly one tab ends up underlined for type 0 or 1; any other value clears both.
        if (type == 0) {
            utvGetAcquisition.setSelection(true);
        } else {
            utvGetAcquisition.setSelection(false);
        }
        if (type == 1) {
            utvSendOut.setSelection(true);
        } else {
            utvSendOut.setSelection(false);
        }
    }

    @OnClick({R.id.heat_backe, R.id.tv_give_red_envelopes, R.id.tv_to_use_the, R.id.utv_get_acquisition, R.id.utv_send_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heat_backe:
                finish();
                break;
            case R.id.tv_give_red_envelopes:
                Intent intent = new Intent(this, WebBaseActivity.class);
                intent.putExtra("action", 9);
                startActivity(intent);
                break;
            case R.id.tv_to_use_the:
                Intent intents = new Intent(this, WebBaseActivity.class);
                intents.putExtra("action", 47);
                startActivity(intents);
                break;
            case R.id.utv_get_acquisition:
                // Switching tabs changes index and the adapter type, then requests page 1, so the
                // new tab's first page is flagged as a first page when it arrives. Load-more may
                // still be off from the old tab until setUiData turns it back on.
                setUtvText(0);
                index = "0";
                adapter.setType(0);
                rlvAVoucherRecord.setAdapter(adapter);
                pageIndex = 1;
                presenter.couponDetails(token, userId, index, pageIndex, pageSize);
                break;
            case R.id.utv_send_out:
                setUtvText(1);
                index = "1";
                adapter.setType(1);
                rlvAVoucherRecord.setAdapter(adapter);
                pageIndex = 1;
                presenter.couponDetails(token, userId, index, pageIndex, pageSize);
                break;
        }
    }

    /**
     * Writes the four header figures, then feeds the list and sets the footer state from how many
     * rows came back.
     */
    private void setUiData() {
        String balance = "" + bean.getBalance();//消费券余额
        Double totalAmount = bean.getTotalAmount();  //累计金额
        int count = bean.getCount();   //次数
        Double usedAmount = bean.getUsedAmount();  //已使用金额
        tvMoneyConsumptionCoupons.setText("" + balance);
        tvAccumulativeTotalMoney.setText("" + totalAmount);
        tvFrequency.setText("" + count);
        tvHaveBeenUsedMoney.setText("" + usedAmount);
        if (bean.getCouponDetails() != null) {
            // The second argument is true only after init, refresh or a tab switch, when pageIndex
            // is 1.
            adapter.addAll(bean.getCouponDetails(), pageIndex == 1);
            // With pageSize 20, a page of 19 or fewer rows ends paging, while 20 rows keep
            // load-more enabled.
            if (bean.getCouponDetails().size() < pageSize) {
                srflAVoucherRecord.setEnableLoadmore(false);
                adapter.setState(1, "没有更多数据", true);
            } else {
                adapter.setState(1, "上拉加载更多", true);
                if (!srflAVoucherRecord.isEnableLoadmore()) {
                    srflAVoucherRecord.setEnableLoadmore(true);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            // A missing list counts as the end of the data. On page 1 the old rows are also
            // cleared, so records from the other tab do not stay on screen.
            srflAVoucherRecord.setEnableLoadmore(false);
            adapter.setState(1, "没有更多数据", true);
            if (pageIndex == 1) {
                adapter.mItems.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showResult(Object object, String methodTag) {
        switch (methodTag) {
            case "couponDetails":
                if (object instanceof CouponDetailsBean) {
                    bean = (CouponDetailsBean) object;
                    setUiData();
                }
                // Runs even when the object is not a CouponDetailsBean, so the indicators stop
                // after every couponDetails response.
                setSmartRefreshLayout();
                break;
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {
        // Errors also stop the indicators. The list is left as it was, and a failed later page
        // is requested again on the next load-more.
        if ("couponDetails".equals(methodTag) && pageIndex > 1) {
            pageIndex = pageIndex - 1;
        }
        setSmartRefreshLayout();
    }

    /**
     * The null check lets a response that arrives after unbind, which nulls the view fields, skip
     * these calls instead of throwing.
     */
    public void setSmartRefreshLayout() {
        if (srflAVoucherRecord != null) {
            srflAVoucherRecord.finishRefresh();
            srflAVoucherRecord.finishLoadmore();
        }
    }
}
