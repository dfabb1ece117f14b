/*
 * Shows a paged list of withdrawal records filtered by a status code, picked through four tab
 * views. onResume, pull-to-refresh and each tab click reset page to 1, clear datalist and call
 * ConnectionPresenter.getWithdraw with userId, status, page and PAGE_SIZE. Load-more requests the
 * current page without clearing anything. showResult, for the getWithdraw tag, appends returned
 * items to datalist and advances page only when items came back. status, page and datalist are the
 * shared state, and setTextviewBackground must run after each status change so the tab colours
 * match it.
 */
package com.ixvorio.byhm.view.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.adapter.CashwithdrawalAdapter;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.CashwithdrawalBean;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.presenter.ConnectionPresenter;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.StatusBarUtil;
import com.ixvorio.byhm.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CashwithdrawalActivity extends BaseActivity {
    @BindView(R.id.rl_return_back)
    RelativeLayout rl_return_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_applyed)
    TextView tv_applyed;
    @BindView(R.id.tv_daidakuan)
    TextView tv_daidakuan;
    @BindView(R.id.tv_dispass)
    TextView tv_dispass;
    @BindView(R.id.tv_yidakuan)
    TextView tv_yidakuan;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private LinearLayoutManager linearLayoutManager;

    /**
     * 0-申请中
     * 1-待打款
     * 2-已打款
     * 3-不通过
     */
    private int status;
    private static final int PAGE_SIZE = 10;
    private ConnectionPresenter mPresenter = new ConnectionPresenter(this, this);
    private CashwithdrawalAdapter madapter;
    /**
     * Passed to the adapter in init and afterwards only cleared or appended in place, never
     * reassigned, so it stays the same list object the adapter was given.
     */
    private List<CashwithdrawalBean.PageBean.ListBean> datalist = new ArrayList<>();
    /**
     * Next page to request, counted from 1; showResult increments it only after a non-empty
     * response, so an empty page is requested again on the next load-more.
     */
    private int page = 1;
    /**
     * Read from the saved LoginBean in onResume; stays 0 when nothing is saved.
     */
    private int userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBundleData() {


    }

    @Override
    protected void init() {
        StatusBarUtil.immersive(this);

        tv_title.setText("提现记录");
        // status must be set before setTextviewBackground, which reads it to choose the
        // highlighted tab.
        status = 0;
        setTextviewBackground();

        // onResume calls madapter.notifyDataSetChanged, so the adapter has to exist before the
        // first onResume.
        madapter = new CashwithdrawalAdapter(this, datalist);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(madapter);
        recyclerview.addItemDecoration(new SpaceItemDecoration(20, 0));

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts from page 1 for the current status; the list is emptied and redrawn
                // before the request so rows from the old list do not stay on screen while the
                // first page loads.
                page = 1;
                datalist.clear();
                madapter.setStatus(status);
                madapter.notifyDataSetChanged();
                mPresenter.getWithdraw(userId, status, page, PAGE_SIZE);
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Keeps the existing rows and asks for the page left by the last non-empty
                // showResult, so new items land below the old ones.
                mPresenter.getWithdraw(userId, status, page, PAGE_SIZE);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume; if no LoginBean is saved, userId keeps its previous value,
        // initially 0.
        LoginBean load = SharedPreferencesHelper.load(this, LoginBean.class);
        if (load != null) {
            userId = load.getUserId();
        }

        // Each resume reloads the first page for whichever status is still selected, so coming
        // back to the screen keeps the chosen tab.
        page = 1;
        datalist.clear();
        madapter.notifyDataSetChanged();
        mPresenter.getWithdraw(userId, status, page, PAGE_SIZE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_cashwithdrawal;
    }

    @Override
    public void showResult(Object object, String methodTag) {
        switch (methodTag) {
            case "getWithdraw":
                CashwithdrawalBean cashwithdrawalBean= (CashwithdrawalBean) object;
                if (cashwithdrawalBean != null) {
                    // Items are appended to datalist; each path that starts over clears it before
                    // sending its request.
                    List<CashwithdrawalBean.PageBean.ListBean> list = cashwithdrawalBean.getPage().getList();
                    if (list != null && list.size() > 0) {
                        for (CashwithdrawalBean.PageBean.ListBean info : list) {
                            datalist.add(info);
                            madapter.notifyDataSetChanged();
                        }
                        // Example: the first call returns 10 items, so datalist holds 10 and page
                        // becomes 2; if the page-2 call returns nothing, page stays 2 and the next
                        // load-more asks for page 2 again.
                        page++;
                        // One handler serves both gestures, so both finishRefresh and
                        // finishLoadmore are called to stop whichever indicator is running.
                        if (smartRefresh != null) {
                            smartRefresh.finishRefresh();
                            smartRefresh.finishLoadmore();
                        }
                    } else {
                        if (smartRefresh != null) {
                            smartRefresh.finishRefresh();
                            smartRefresh.finishLoadmore();
                        }
                    }

                }
                break;
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {
        switch (methodTag) {
            case "getWithdraw":
                // A failed getWithdraw only stops the indicators; page is unchanged, so the next
                // load-more retries the same page.
                if (smartRefresh != null) {
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadmore();
                }
                break;
        }
    }

    @OnClick({R.id.rl_return_back, R.id.tv_applyed, R.id.tv_dispass,
            R.id.tv_daidakuan, R.id.tv_yidakuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return_back:
                finish();
                break;
            // Each status tab sets status, recolours the tabs, passes the status to the adapter
            // and reloads from page 1; note that tv_dispass selects 3 and tv_yidakuan selects 2.
            case R.id.tv_applyed:
                status = 0;
                setTextviewBackground();
                page = 1;
                datalist.clear();
                madapter.setStatus(status);
                madapter.notifyDataSetChanged();
                mPresenter.getWithdraw(userId, status, page, PAGE_SIZE);
                break;
            case R.id.tv_daidakuan:
                status = 1;
                setTextviewBackground();
                page = 1;
                datalist.clear();
                madapter.setStatus(status);
                madapter.notifyDataSetChanged();
                mPresenter.getWithdraw(userId, status, page, PAGE_SIZE);
                break;
            case R.id.tv_dispass:
                status = 3;
                setTextviewBackground();
                page = 1;
                datalist.clear();
                madapter.setStatus(status);
                madapter.notifyDataSetChanged();
                mPresenter.getWithdraw(userId, status, page, PAGE_SIZE);
                break;
            case R.id.tv_yidakuan:
                status = 2;
                setTextviewBackground();
                page = 1;
                datalist.clear();
                madapter.setStatus(status);
                madapter.notifyDataSetChanged();
                mPresenter.getWithdraw(userId, status, page, PAGE_SIZE);
                break;
        }
    }

    /**
     * Gives the tab matching status white text and the other three dark text. tv_applyed and
     * tv_dispass switch between drawable backgrounds, while the middle two use flat colours. A
     * status outside 0 to 3 leaves every tab unchanged.
     */
    private void setTextviewBackground() {
        switch (status) {
            case 0:
                tv_applyed.setTextColor(Color.parseColor("#FFFFFF"));
                tv_daidakuan.setTextColor(Color.parseColor("#333333"));
                tv_yidakuan.setTextColor(Color.parseColor("#333333"));
                tv_dispass.setTextColor(Color.parseColor("#333333"));

                tv_applyed.setBackgroundResource(R.drawable.shape_connection);
                tv_daidakuan.setBackgroundColor(Color.parseColor("#ECECEC"));
                tv_yidakuan.setBackgroundColor(Color.parseColor("#ECECEC"));
                tv_dispass.setBackgroundResource(R.drawable.shape_connection1_diselect);
                break;
            case 1:
                tv_applyed.setTextColor(Color.parseColor("#333333"));
                tv_daidakuan.setTextColor(Color.parseColor("#FFFFFF"));
                tv_yidakuan.setTextColor(Color.parseColor("#333333"));
                tv_dispass.setTextColor(Color.parseColor("#333333"));

                tv_applyed.setBackgroundResource(R.drawable.shape_connection_diselect);
                tv_daidakuan.setBackgroundColor(Color.parseColor("#EC0746"));
                tv_yidakuan.setBackgroundColor(Color.parseColor("#ECECEC"));
                tv_dispass.setBackgroundResource(R.drawable.shape_connection1_diselect);
                break;
            case 2:
                tv_applyed.setTextColor(Color.parseColor("#333333"));
                tv_daidakuan.setTextColor(Color.parseColor("#333333"));
                tv_yidakuan.setTextColor(Color.parseColor("#FFFFFF"));
                tv_dispass.setTextColor(Color.parseColor("#333333"));

                tv_applyed.setBackgroundResource(R.drawable.shape_connection_diselect);
                tv_daidakuan.setBackgroundColor(Color.parseColor("#ECECEC"));
                tv_yidakuan.setBackgroundColor(Color.parseColor("#EC0746"));
                tv_dispass.setBackgroundResource(R.drawable.shape_connection1_diselect);
                break;
            case 3:
                tv_applyed.setTextColor(Color.parseColor("#333333"));
                tv_daidakuan.setTextColor(Color.parseColor("#333333"));
                tv_yidakuan.setTextColor(Color.parseColor("#333333"));
                tv_dispass.setTextColor(Color.parseColor("#FFFFFF"));

                tv_applyed.setBackgroundResource(R.drawable.shape_connection_diselect);
                tv_daidakuan.setBackgroundColor(Color.parseColor("#ECECEC"));
                tv_yidakuan.setBackgroundColor(Color.parseColor("#ECECEC"));
                tv_dispass.setBackgroundResource(R.drawable.shape_connection1);
                break;
        }
    }

}
