/*
 * Lists merchants for the logged-in user, with a keyword box, a category picker and a status
 * filter above a paged list in a pull-to-refresh layout. init wires the two picker helpers and the
 * adapter, builds the presenter, requests categories and fires the first query. Every query goes
 * through getDateFilterQuery, which reads the keyword box and sends the shared filter fields and
 * page to the presenter. Replies return through showResult and showError, keyed by method tag.
 * Filter changes, search, refresh and a user change reset page to 1 before querying, while
 * load-more increments it.
 */
package com.ixvorio.byhm.ui.storequery.view.fragment.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.base.fragment.BaseFragment;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.ui.home.model.bean.main.CategoryBean;
import com.ixvorio.byhm.ui.storequery.adapter.home.MerchantListAdapter;
import com.ixvorio.byhm.ui.storequery.model.bean.home.FiltrateBean;
import com.ixvorio.byhm.ui.storequery.model.bean.home.MerchantBean;
import com.ixvorio.byhm.ui.storequery.model.bean.home.MerchantDateListBean;
import com.ixvorio.byhm.ui.storequery.presenter.StoreQueryPresemter;
import com.ixvorio.byhm.ui.storequery.view.fragment.home.utils.SelectCategoriesUtils;
import com.ixvorio.byhm.ui.storequery.view.fragment.home.utils.SlectFiltrateUtils;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.view.activity.MerchantInformationActivity;
import com.ixvorio.byhm.widget.SelectionConditionView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Description : 已发展商家
 */

public class DevelopmentBusinessFragment extends BaseFragment {

    @BindView(R.id.edv_shop_development_business)
    EditText edvShopDevelopmentBusiness;
    @BindView(R.id.scv_all_categories_development_business)
    SelectionConditionView scvAllCategoriesDevelopmentBusiness;
    @BindView(R.id.tv_replacement_categories_development_business)
    TextView tvReplacementCategoriesDevelopmentBusiness;
    @BindView(R.id.tv_finish_categories_development_business)
    TextView tvFinishCategoriesDevelopmentBusiness;
    @BindView(R.id.lin_categories_development_business)
    LinearLayout linCategoriesDevelopmentBusiness;
    @BindView(R.id.scv_virtual_screening_development_business)
    SelectionConditionView scvVirtualScreeningDevelopmentBusiness;
    @BindView(R.id.tv_cast_about_development_business)
    TextView tvCastAboutDevelopmentBusiness;
    @BindView(R.id.rlv_search_page_list_shop)
    RecyclerView rlvSearchPageListShop;
    @BindView(R.id.rlv_categories_select)
    RecyclerView rlvCategoriesSelect;
    @BindView(R.id.tv_replacement_stuats_development_business)
    TextView tvReplacementStuatsDevelopmentBusiness;
    @BindView(R.id.tv_finish_stuats_development_business)
    TextView tvFinishStuatsDevelopmentBusiness;
    @BindView(R.id.lin_stuats_development_business)
    LinearLayout linStuatsDevelopmentBusiness;
    @BindView(R.id.rlv_stuats_development_business)
    RecyclerView rlvStuatsDevelopmentBusiness;
    @BindView(R.id.srfl_classifed)
    SmartRefreshLayout srflClassifed;

    SelectCategoriesUtils selectCategoriesUtils = null;
    SlectFiltrateUtils slectFiltrateUtils = null;
    StoreQueryPresemter presemter = null;
    /**
     * Kept so onHiddenChanged can detect that a different user has logged in.
     */
    int userId = 0;
    /**
     * Null until a category is picked; afterwards it is "" for the all-categories entry or the
     * picked id as text.
     */
    String category;
    String status = "";
    String city;
    String county;
    String storeStatus = "";
    Integer index = 0;
    /**
     * One-based page number: page 1 replaces the list and higher pages append to it.
     */
    Integer page = 1;
    /**
     * Page size sent with each query; a reply shorter than this is taken as the last page.
     */
    Integer size = 20;
    String keywords;
    MerchantListAdapter adapter = null;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_development_business_layout;
    }

    @Override
    protected void init() {
        userId = LoginUtil.getUserId(getContext());
        selectCategoriesUtils = new SelectCategoriesUtils(this, getContext());
        slectFiltrateUtils = new SlectFiltrateUtils(this, getContext());

        selectCategoriesUtils.setView(rlvCategoriesSelect, tvReplacementCategoriesDevelopmentBusiness,
                tvFinishCategoriesDevelopmentBusiness);
        slectFiltrateUtils.setView(rlvStuatsDevelopmentBusiness, tvReplacementStuatsDevelopmentBusiness
                , tvFinishStuatsDevelopmentBusiness);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                false);
        rlvSearchPageListShop.setLayoutManager(layoutManager);
        adapter = new MerchantListAdapter(getContext(), 1);
        rlvSearchPageListShop.setAdapter(adapter);

        // The cast requires the host activity to be a BaseFragmentActivity; any other host throws
        // ClassCastException here.
        presemter = new StoreQueryPresemter(this,(BaseFragmentActivity) getActivity());

        //获取类别
        presemter.getCategory();
        //刷新与加载更多
        srflClassifed.setEnableRefresh(true);
        srflClassifed.setEnableLoadmore(true);
        // The first query runs with no category picked and empty status filters.
        getDateFilterQuery();
        srflClassifed.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Page is advanced before the request; showError steps it back if the request
                // fails, so a retry asks for the same page.
                page = page + 1;
                getDateFilterQuery();

            }
        });
        srflClassifed.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the reply replace the list instead of appending to it.
                page = 1;
                getDateFilterQuery();
            }
        });


        /**
         * item点击事件
         */
        adapter.setItemListener(new MyBaseRecyclerAdapter.SetItemListener() {
            @Override
            public void setItemOnListener(RecyclerView.Adapter adapter, int position) {

            }

            @Override
            public void setItemOnListener(Object adapterItem) {
                // Items of other types are ignored; a merchant opens its detail screen with its id
                // under the "data" extra.
                if (adapterItem instanceof MerchantBean) {
                    MerchantBean bean = (MerchantBean) adapterItem;
                    Intent intent = new Intent(getContext(),MerchantInformationActivity.class);
                    intent.putExtra("data",bean.getId());
                    startActivity(intent);
                }
            }
        });

    }


    @Override
    protected void initBundleData() {

    }

    @Override
    public void showResult(Object data, String methodTag) {
        switch (methodTag) {
            // Tag spelled as it stands; a null category list is ignored, and anything else is cast
            // unchecked to a list of CategoryBean.
            case "getegory":
                if (data != null) {
                    List<CategoryBean> list = (List<CategoryBean>) data;
                    selectCategoriesUtils.setDate(list);
                }

                break;
            case "filterQuery":
                // Spinners are stopped before the reply is inspected, so they end even when the
                // reply is not a MerchantDateListBean.
                setsrflClassifed();
                if (data instanceof MerchantDateListBean) {
                    MerchantDateListBean bean = (MerchantDateListBean) data;
                    if (bean.getErrno() == 0 && bean.getData() != null && bean.getData().getData() != null) {
                        if (page == 1) {
                            adapter.addAll(bean.getData().getData(), true);
                        } else {
                            adapter.addAll(bean.getData().getData(), false);
                        }
                        // Example with size 20: a page of 7 rows shows the no-more-data footer and
                        // turns load-more off. A full page of 20 keeps load-more on, and if the
                        // next page then returns 0 rows, this branch ends paging.
                        if (bean.getData().getData().size() < size) {
                            adapter.setState(1, "没有更多数据", true);
                            srflClassifed.setEnableLoadmore(false);
                        } else {
                            adapter.setState(0, "", true);
                            srflClassifed.setEnableLoadmore(true);
                        }
                    } else {
                        // On a nonzero error number or a missing list, page 1 empties the adapter,
                        // while later pages keep the rows already loaded.
                        if (page == 1) {
                            adapter.mItems.clear();
                        }
                        adapter.setState(1, "没有更多数据", true);
                        srflClassifed.setEnableLoadmore(false);
                    }

                    adapter.notifyDataSetChanged();
                }
                break;
            case "selectCategoryBean":
                if (data instanceof CategoryBean) {
                    CategoryBean categoryBean = (CategoryBean) data;
                    // The all-categories entry clears the filter; any other pick sends its id as
                    // text, e.g. id 12 becomes "12".
                    category = "全部分类".equals(categoryBean.getName()) ? "" : categoryBean.getId() + "";
                    page = 1;
                    scvAllCategoriesDevelopmentBusiness.setTextView(categoryBean.getName());
                }
                // The query and panel close run even when data is not a CategoryBean, in which
                // case the filters and page are left unchanged.
                getDateFilterQuery();
                scvAllCategoriesDevelopmentBusiness.setSelection(false);
                linCategoriesDevelopmentBusiness.setVisibility(View.GONE);
                break;
            case "selectFiltrare":
                if (data instanceof FiltrateBean) {
                    FiltrateBean categoryBean = (FiltrateBean) data;
                    // Null or empty values become "", so the query always receives a non-null
                    // status pair.
                    status = TextUtils.isEmpty(categoryBean.getStatus()) ? "" : categoryBean.getStatus();
                    storeStatus = TextUtils.isEmpty(categoryBean.getStoreStatus()) ? "" : categoryBean.getStoreStatus();
                    page = 1;
                    scvVirtualScreeningDevelopmentBusiness.setTextView(categoryBean.getName());
                }
                getDateFilterQuery();
                scvVirtualScreeningDevelopmentBusiness.setSelection(false);
                linStuatsDevelopmentBusiness.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void showError(ApiException e, String methodTag) {
        String msg = e.getMsg();
        showToast(msg);
        // Only a failed list query steps the page back, e.g. page 3 failing returns it to 2, so
        // the next load-more asks for 3 again; page 1 is never lowered.
        if ("filterQuery".equals(methodTag) && page > 1) {
            page = page - 1;
        }

        // Spinners are stopped for every failing tag, including the category request.
        setsrflClassifed();
    }

    @OnClick({R.id.scv_all_categories_development_business, R.id.scv_virtual_screening_development_business
            , R.id.tv_cast_about_development_business})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scv_all_categories_development_business:
                //点击类别
                scvAllCategoriesDevelopmentBusiness.setSelection(!scvAllCategoriesDevelopmentBusiness.selection);
                scvVirtualScreeningDevelopmentBusiness.setSelection(false);
                setViewVisibleOrGone();
                break;
            case R.id.scv_virtual_screening_development_business:
                //点击虚拟筛查
                scvAllCategoriesDevelopmentBusiness.setSelection(false);
                scvVirtualScreeningDevelopmentBusiness.setSelection(!scvVirtualScreeningDevelopmentBusiness.selection);
                setViewVisibleOrGone();
                break;
            case R.id.tv_cast_about_development_business:
                // Search restarts at page 1; the keyword itself is read inside getDateFilterQuery.
                page = 1;
                getDateFilterQuery();
                break;
        }
    }

    /**
     * Shows each drop-down panel exactly when its selector is marked selected, and hides it
     * otherwise.
     */
    private void setViewVisibleOrGone() {
        if (scvAllCategoriesDevelopmentBusiness.selection) {
            linCategoriesDevelopmentBusiness.setVisibility(View.VISIBLE);
        } else {
            linCategoriesDevelopmentBusiness.setVisibility(View.GONE);
        }
        if (scvVirtualScreeningDevelopmentBusiness.selection) {
            linStuatsDevelopmentBusiness.setVisibility(View.VISIBLE);
        } else {
            linStuatsDevelopmentBusiness.setVisibility(View.GONE);
        }
    }


    public void getDateFilterQuery() {
        // Read on every call, so refresh and load-more use whatever the box holds now, not the
        // text of the last search.
        keywords = edvShopDevelopmentBusiness.getText().toString();
        presemter.filterQuery(userId, status, storeStatus, category, keywords, index, page, size,city,county);

    }

    /**
     * 布局刷新
     */
    public void setsrflClassifed() {
        // finishLoadmore is called only while load-more is enabled; once the last page has
        // switched it off, it is skipped.
        if (srflClassifed.isRefreshing()) {
            srflClassifed.finishRefresh();
        }
        if (srflClassifed.isEnableLoadmore()) {
            srflClassifed.finishLoadmore();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Queries again, with the new id, only when the logged-in user differs from the one last seen.
            if (userId != LoginUtil.getUserId(getContext())) {
                //登录用户变化时重新查询
                userId = LoginUtil.getUserId(getContext());
                // Resetting the page makes the new user's results replace the previous user's
                // list.
                page = 1;
                getDateFilterQuery();
            }
        }
    }
}
