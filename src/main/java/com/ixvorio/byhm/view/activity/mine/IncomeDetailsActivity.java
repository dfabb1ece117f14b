/*
 * Shows the logged-in user's income records in a paged list with pull-to-refresh and load-more.
 * Each resume and each refresh clears the list, sets page to 1 and asks ConnectionPresenter for
 * that page, while load-more asks for the current page. Results return through showResult under
 * the tag "getBenefit". There the records are appended, and page advances only when the page
 * received was non-empty. The stored login read in onResume supplies the user id for every
 * request.
 */
package com.ixvorio.byhm.view.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.adapter.IncomeDetaileAdapter;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.IncomeBean;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.presenter.ConnectionPresenter;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailsActivity extends BaseActivity {

  @BindView(R.id.rl_return_back)
  RelativeLayout rl_return_back;
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.smartRefresh)
  SmartRefreshLayout smartRefresh;
  /**
   * The presenter reports back through this activity's showResult and showError.
   */
  private ConnectionPresenter connectionPresenter = new ConnectionPresenter(this, this);
  private LinearLayoutManager linearLayoutManager;
  private IncomeDetaileAdapter madapter;
  private List<IncomeBean.PageBean.ListBean> datalist = new ArrayList<>();
  private static final int PAGE_SIZE = 10;
  /**
   * Next page to request. It starts at 1 and is raised only after a non-empty page arrives, so a
   * failed or empty load repeats the same number.
   */
  private int page;
  private LoginBean load;

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

  }

  @Override
  protected void init() {
    tv_title.setText("收益明细");
    linearLayoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(linearLayoutManager);
    madapter = new IncomeDetaileAdapter(this, datalist);
    recyclerView.setAdapter(madapter);
    smartRefresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // Repeats the reset done in onResume, but relies on load having been read there.
        datalist.clear();
        madapter.notifyDataSetChanged();
        page = 1;
        connectionPresenter.getBenefit(load.getUserId(), page, PAGE_SIZE);
      }
    });
    smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshlayout) {
        // page already points past the last page received. For example, after pages 1 and 2 have
        // arrived it is 3, so this fetches the next 10 records.
        connectionPresenter.getBenefit(load.getUserId(), page, PAGE_SIZE);

      }
    });
  }

  @Override
  protected void initBundleData() {

  }

  @Override
  protected void onResume() {
    super.onResume();
    page = 1;
    datalist.clear();
    madapter.notifyDataSetChanged();
    // Re-read on every resume so that a changed login takes effect. With no stored login no
    // request is made and the list stays empty.
    load = SharedPreferencesHelper.load(this, LoginBean.class);
    if (load != null) {
      connectionPresenter.getBenefit(load.getUserId(), page, PAGE_SIZE);
    }
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_incomedetails;
  }

  @Override
  public void showResult(Object object, String methodTag) {
    switch (methodTag) {
      case "getBenefit":
        IncomeBean data = (IncomeBean) object;
        if (data != null) {
          List<IncomeBean.PageBean.ListBean> list = data.getPage().getList();
          // A null or empty list is treated as the end: nothing is appended and page stays put, so
          // further load-more gestures ask for the same page again.
          if (list != null && list.size() > 0) {
            for (IncomeBean.PageBean.ListBean info : list) {
              datalist.add(info);
              madapter.notifyDataSetChanged();
            }
            page++;
            if (smartRefresh != null) {
              // Both finish calls are made whichever gesture started the request, since the code
              // does not track which one is pending.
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
    // On error only the indicators stop. page and the list are left unchanged, so the next gesture
    // repeats the same request.
    if (smartRefresh != null) {
      smartRefresh.finishRefresh();
      smartRefresh.finishLoadmore();
    }
  }

  @OnClick({R.id.rl_return_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_return_back:
        finish();
        break;
    }
  }
}
