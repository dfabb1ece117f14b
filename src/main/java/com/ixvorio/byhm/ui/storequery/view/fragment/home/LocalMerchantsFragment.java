/*
 * Shows a paged list of merchants, filtered by keyword, category, city and county, and status, in
 * a fragment whose views ButterKnife binds. init builds three panel helpers, the list adapter and
 * a StoreQueryPresemter. It then requests categories and, through getUData, the user's location
 * and the first page. Requests go through presemter, and answers come back to showResult or
 * showError keyed by a method tag. showResult also handles the selection tags, and each of these
 * updates the shared filter fields, resets page to 1 and calls getDateFilterQuery.
 * getDateFilterQuery sends all the filter fields together.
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
import com.ixvorio.byhm.ui.storequery.model.bean.home.LocationBean;
import com.ixvorio.byhm.ui.storequery.model.bean.home.MerchantBean;
import com.ixvorio.byhm.ui.storequery.model.bean.home.MerchantDateListBean;
import com.ixvorio.byhm.ui.storequery.model.bean.home.SelectLocationBean;
import com.ixvorio.byhm.ui.storequery.presenter.StoreQueryPresemter;
import com.ixvorio.byhm.ui.storequery.view.fragment.home.utils.SelectCategoriesUtils;
import com.ixvorio.byhm.ui.storequery.view.fragment.home.utils.SelectCityUtils;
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
 * desc   : 同城商家
 */

public class LocalMerchantsFragment extends BaseFragment {

    /**
     * Fields filled by ButterKnife from the layout. The three SelectionConditionView fields expose
     * a public selection flag that decides which filter panel is open.
     */
    @BindView(R.id.edv_shop)
    EditText edvShop;
    @BindView(R.id.tv_cast_about)
    TextView tvCastAbout;
    @BindView(R.id.scv_all_categories)
    SelectionConditionView scvAllCategories;
    @BindView(R.id.scv_all_the_cities)
    SelectionConditionView scvAllTheCities;
    @BindView(R.id.scv_virtual_screening)
    SelectionConditionView scvVirtualScreening;
    @BindView(R.id.rlv_search_page_list_shop)
    RecyclerView rlvSearchPageListShop;
    @BindView(R.id.srfl_classifed)
    SmartRefreshLayout srflClassifed;
    @BindView(R.id.lin_categories)
    LinearLayout linCategories;
    @BindView(R.id.lin_stuats)
    LinearLayout linStuats;
    @BindView(R.id.rlv_categories_select)
    RecyclerView rlvCategoriesSelect;
    @BindView(R.id.tv_replacement_categories)
    TextView tvReplacementCategories;
    @BindView(R.id.tv_finish_categories)
    TextView tvFinishCategories;
    @BindView(R.id.rlv_stuats)
    RecyclerView rlvStuats;
    @BindView(R.id.tv_replacement_stuats)
    TextView tvReplacementStuats;
    @BindView(R.id.tv_finish_stuats)
    TextView tvFinishStuats;
    @BindView(R.id.lin_location_locl_merchants)
    LinearLayout linLocationLoclMerchants;
    /**
     * Helpers for the category, status and city panels. init builds them with this fragment and
     * hands them the panel views.
     */
    SelectCategoriesUtils selectCategoriesUtils = null;
    SlectFiltrateUtils slectFiltrateUtils = null;
    SelectCityUtils selectCityUtils = null;
    StoreQueryPresemter presemter = null;
    /**
     * Starts at 0, so the first getUData call differs from the logged-in id and loads data. After
     * that, data reloads only when the id changes.
     */
    int userId = 0;
    /** Set once a refused area request has been asked again; a second refusal is not. */
    boolean locationRetried = false;
    /**
     * Filter values sent by getDateFilterQuery. The selection cases set city and category to empty
     * strings when the catch-all entry is picked.
     */
    String status = "";
    String storeStatus = "";
    String category = "";
    String keywords = "";
    /**
     * page is 1-based. showResult compares each page's length against size to detect the last
     * page. index is sent unchanged.
     */
    Integer index = 1;
    Integer page = 1;
    Integer size = 20;
    String city = "";
    String county = "";
    MerchantListAdapter adapter = null;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_local_merchants_layout;
    }

    @Override
    protected void init() {
        selectCategoriesUtils = new SelectCategoriesUtils(this, getContext());
        slectFiltrateUtils = new SlectFiltrateUtils(this, getContext());
        selectCategoriesUtils.setView(rlvCategoriesSelect, tvReplacementCategories, tvFinishCategories);
        slectFiltrateUtils.setView(rlvStuats, tvReplacementStuats, tvFinishStuats);
        selectCityUtils = new SelectCityUtils(linLocationLoclMerchants, this, getContext());
        selectCityUtils.setView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rlvSearchPageListShop.setLayoutManager(layoutManager);
        adapter = new MerchantListAdapter(getContext(), 1);
        rlvSearchPageListShop.setAdapter(adapter);
        presemter = new StoreQueryPresemter(this, (BaseFragmentActivity) getActivity());
        presemter.getCategory();
        srflClassifed.setEnableRefresh(true);
        srflClassifed.setEnableLoadmore(true);
        getUData();
        srflClassifed.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is advanced before the request and is rolled back in showError if the request fails.
                page = page + 1;
                getDateFilterQuery();
            }
        });
        srflClassifed.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh restarts from page 1, which also makes getDateFilterQuery
                // re-enable load-more.
                page = 1;
                getDateFilterQuery();
            }
        });
        adapter.setItemListener(new MyBaseRecyclerAdapter.SetItemListener() {
            @Override
            public void setItemOnListener(RecyclerView.Adapter adapter, int position) {

            }

            @Override
            public void setItemOnListener(Object object) {
                // Only MerchantBean items open the detail screen; the merchant id goes in the
                // extra keyed data.
                if (object instanceof MerchantBean) {
                    MerchantBean bean = (MerchantBean) object;
                    Intent intent = new Intent(getContext(), MerchantInformationActivity.class);
                    intent.putExtra("data", bean.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Reloads the location and the first page only when the logged-in id differs from the cached
     * one. For example, cached 0 and logged-in 42 triggers a reload and caches 42, while a repeat
     * call with 42 does nothing.
     */
    private void getUData() {
        if (userId != LoginUtil.getUserId(getContext())) {
            userId = LoginUtil.getUserId(getContext());
            presemter.getLocation(userId);
            page = 1;
            getDateFilterQuery();
        }
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showResult(Object object, String methodTag) {
        switch (methodTag) {
            case "checkArea":
                // 地区选择 获取选择地区
                if (object instanceof LocationBean) {
                    LocationBean bean = (LocationBean) object;
                    if (bean.getCode() != 0) {
                        // A non-zero code re-requests the location once.
                        if (!locationRetried) {
                            locationRetried = true;
                            presemter.getLocation(userId);
                        }
                    } else {
                        // A zero code with null data leaves the city panel as it was.
                        if (bean.getData() != null) {
                            selectCityUtils.setDate(bean.getData());
                        }
                    }
                }
                break;
            case "getegory": {
                // 排列表格分类
                if (object != null) {
                    // The answer for this tag is taken as a List of CategoryBean and handed to the
                    // category panel.
                    List<CategoryBean> categoryList = (List<CategoryBean>) object;
                    selectCategoriesUtils.setDate(categoryList);
                }
            }
            break;
            case "filterQuery":
                // Ends any running refresh or load-more animation before the result is applied,
                // whether or not the result holds data.
                setsrflClassifed();
                if (object instanceof MerchantDateListBean) {
                    MerchantDateListBean dateListBean = (MerchantDateListBean) object;
                    if (dateListBean.getErrno() == 0 && dateListBean.getData() != null && dateListBean.getData().getData() != null) {
                        // 有数据
                        if (page == 1) {
                            adapter.addAll(dateListBean.getData().getData(), true);
                        } else {
                            adapter.addAll(dateListBean.getData().getData(), false);
                        }
                        // A short page marks the end. With size 20, a page of 13 items sets the
                        // no-more-data state and turns load-more off, while exactly 20 keeps
                        // load-more on. A final full page is therefore followed by one more
                        // request.
                        if (dateListBean.getData().getData().size() < size){
                            adapter.setState(1, "没有更多数据", true);
                            srflClassifed.setEnableLoadmore(false);
                        } else {
                            adapter.setState(0, "", true);
                        }
                    } else {
                        // 没有数据或请求失败
                        if (page == 1) {
                            // An empty or failed first page empties the list; an empty or failed
                            // later page keeps the rows already shown.
                            adapter.mItems.clear();
                        }
                        adapter.setState(1, "没有更多数据", true);
                        srflClassifed.setEnableLoadmore(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case "selectCategoryBean": {
                // 选择分类
                if (object instanceof CategoryBean) {
                    CategoryBean bean = (CategoryBean) object;
                    // The catch-all name maps to an empty category and any other name to its id as
                    // text; for example, id 7 gives "7".
                    category = "全部分类".equals(bean.getName()) ? "" : "" + bean.getId();
                    scvAllCategories.setTextView(bean.getName());
                    page = 1;
                }
                // The query and panel closing run even if object is not a CategoryBean, in which
                // case page and category keep their old values.
                getDateFilterQuery();
                scvAllCategories.setSelection(false);
                linCategories.setVisibility(View.GONE);
            }
            break;
            case "selectLocation": {
                // 选择地区
                if (object instanceof SelectLocationBean) {
                    SelectLocationBean bean = (SelectLocationBean) object;
                    // County is taken as given. The label shows the county when it is set,
                    // otherwise the city.
                    city = "全部城市".equals(bean.getCity()) ? "" : bean.getCity();
                    county = bean.getCounty();
                    page = 1;
                    String s = TextUtils.isEmpty(bean.getCounty()) ? bean.getCity() : bean.getCounty();
                    scvAllTheCities.setTextView(s);
                }
                getDateFilterQuery();
                scvAllTheCities.setSelection(false);
                linLocationLoclMerchants.setVisibility(View.GONE);
            }
            break;
            case "selectFiltrare": {
                // 选择状态
                if (object instanceof FiltrateBean) {
                    FiltrateBean bean = (FiltrateBean) object;
                    // Null or empty values become empty strings, so these filters are never sent
                    // as null.
                    status = TextUtils.isEmpty(bean.getStatus()) ? "" : bean.getStatus();
                    storeStatus = TextUtils.isEmpty(bean.getStoreStatus()) ? "" : bean.getStoreStatus();
                    page = 1;
                    scvVirtualScreening.setTextView(bean.getName());
                }
                getDateFilterQuery();
                scvVirtualScreening.setSelection(false);
                linStuats.setVisibility(View.GONE);
            }
            break;
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {
        // Shows the message as a toast. For a failed filterQuery past page 1, it undoes the
        // advance made by the load-more listener: if page 3 fails, page goes back to 2, so the
        // next load-more asks for 3 again.
        String msg = e.getMsg();
        showToast(msg);
        if ("filterQuery".equals(methodTag) && page > 1) {
            page = page - 1;
        }
        // Stops the refresh or load-more animation for every failed request, not only failed
        // filter queries.
        setsrflClassifed();
    }

    @OnClick({R.id.tv_cast_about, R.id.scv_all_the_cities, R.id.scv_all_categories, R.id.scv_virtual_screening})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cast_about:
                page = 1;
                getDateFilterQuery();
                break;
            case R.id.scv_all_the_cities:
                scvAllTheCities.setSelection(!scvAllTheCities.selection);
                scvVirtualScreening.setSelection(false);
                scvAllCategories.setSelection(false);
                setViewVisibleOrGone();
                break;
            case R.id.scv_all_categories:
                scvAllTheCities.setSelection(false);
                scvAllCategories.setSelection(!scvAllCategories.selection);
                scvVirtualScreening.setSelection(false);
                setViewVisibleOrGone();
                break;
            case R.id.scv_virtual_screening:
                scvAllCategories.setSelection(false);
                scvAllTheCities.setSelection(false);
                scvVirtualScreening.setSelection(!scvVirtualScreening.selection);
                setViewVisibleOrGone();
                break;
        }
    }

    /**
     * Each panel is visible exactly when its selector is selected.
     */
    private void setViewVisibleOrGone() {
        if (scvAllTheCities.selection) {
            linLocationLoclMerchants.setVisibility(View.VISIBLE);
        } else {
            linLocationLoclMerchants.setVisibility(View.GONE);
        }
        if (scvAllCategories.selection) {
            linCategories.setVisibility(View.VISIBLE);
        } else {
            linCategories.setVisibility(View.GONE);
        }
        if (scvVirtualScreening.selection) {
            linStuats.setVisibility(View.VISIBLE);
        } else {
            linStuats.setVisibility(View.GONE);
        }
    }

    /**
     * Load-more is re-enabled only for page 1, which undoes the switch-off made when an earlier
     * list ran out. The keyword is read from the search box on every call.
     */
    public void getDateFilterQuery() {
        if (page == 1) {
            srflClassifed.setEnableLoadmore(true);
        }
        keywords = edvShop.getText().toString();
        presemter.filterQuery(userId, status, storeStatus, category, keywords, index, page, size, city, county);
    }

    /**
     * finishLoadmore is called only while load-more is enabled.
     */
    public void setsrflClassifed() {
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
            getUData();
        }
    }
}
