/*
 * Shows a paged list of merchants filtered by category, distance and sort order, with a search box
 * that hands off to a separate search screen. Launch extras seed the filters, and init wires three
 * drop-down lists and the result adapter, then asks the presenter for the category list and the
 * first page. Each filter change, load-more or returned search updates shared fields such as
 * pageNum, sidx, dist and ategoryId, then posts message 1 to the handler, whose getDataList call
 * sends all of them to the presenter. The presenter answers through showResult or showError, and
 * the method tag string tells the two requests apart.
 */
package com.ixvorio.byhm.ui.home.view.activity.classifiedmarchant;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.ui.home.adapter.classifiedmerchant.CategoryListDisplayAdapter;
import com.ixvorio.byhm.ui.home.adapter.classifiedmerchant.ClassifiedMerchantCategoryAdapter;
import com.ixvorio.byhm.ui.home.adapter.classifiedmerchant.ClassifiedMerchantStringAdapter;
import com.ixvorio.byhm.ui.home.model.bean.classifiedmarchant.CategoryListDataBean;
import com.ixvorio.byhm.ui.home.model.bean.classifiedmarchant.CategoryListDisplayDataBean;
import com.ixvorio.byhm.ui.home.model.bean.classifiedmarchant.CategoryListDisplayListBean;
import com.ixvorio.byhm.ui.home.model.bean.main.CategoryBean;
import com.ixvorio.byhm.ui.home.presenter.ClassifiedMerchantPresenter;
import com.ixvorio.byhm.utils.DetermineNetworkStatus;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.StatusBarUtil;
import com.ixvorio.byhm.view.activity.WebBaseActivity;
import com.ixvorio.byhm.widget.SelectionConditionView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class ClassifiedMerchantListActivty extends BaseActivity {
    /**
     * Failure view: shown only when the category request fails, hidden again by any successful
     * response, and a tap on it retries both requests.
     */
    @BindView(R.id.lin_shibai)
    LinearLayout linShibai;
    @BindView(R.id.rlv_search_page_list_shop)
    RecyclerView rlvSearchPageListShop;
    @BindView(R.id.edt_search_context)
    EditText edtSearchContext;
    @BindView(R.id.srfl_classifed)
    SmartRefreshLayout srflClassifed;
    @BindView(R.id.tv_goto_search)
    TextView tvGotoSearch;
    /**
     * Created in init; its requests report back through showResult and showError.
     */
    ClassifiedMerchantPresenter presenter = null;

    @BindView(R.id.ll_category_list)
    LinearLayout llCategoryList;
    @BindView(R.id.rlv_distance)
    RecyclerView rlvDistance;
    @BindView(R.id.rlv_category)
    RecyclerView rlvCategory;
    @BindView(R.id.rlv_intelligent_sorting)
    RecyclerView rlvIntelligentSorting;

    /**
     * Two instances of the same string adapter serve the distance and sort drop-downs; the
     * category adapter and displayAdapter feed the category drop-down and the merchant list.
     */
    ClassifiedMerchantStringAdapter distanceAdapter = null;
    ClassifiedMerchantStringAdapter IntelligentSortingAdapter = null;
    ClassifiedMerchantCategoryAdapter classifiedMerchantCategoryAdapter = null;
    CategoryListDisplayAdapter displayAdapter = null;
    List<String> listDistance = new ArrayList<>();
    List<String> listIntelligentSorting = new ArrayList<>();
    List<CategoryBean> listSearchPageListShop = new ArrayList<>();
    List<CategoryListDisplayListBean> listCategory = new ArrayList<>();

    @BindView(R.id.scv_all_categories)
    SelectionConditionView scvAllCategories;
    @BindView(R.id.scv_nearby)
    SelectionConditionView scvNearby;
    @BindView(R.id.scv_intelligent_sorting)
    SelectionConditionView scvIntelligentSorting;
    String name;
    String lng, lat;
    /**
     * Defaults to 0 when the launch extra is missing and is sent with every list query; the
     * category listener replaces it only when the selected name changes.
     */
    Integer ategoryId = 0;
    /**
     * sidx and order hold the sort field and direction, where "" with "desc" is the default sort;
     * dist stays null until a distance is picked, so queries before that carry no distance.
     */
    String ategory, dist, sidx = "", order = "desc",levelId;
    /**
     * One-based page index: reset to 1 on every filter change, raised by load-more and stepped
     * back by showError when a later page fails.
     */
    Integer pageNum = 1;
    String pageSize = "20";
    String province;
    String city;
    String county;
    // 1: reload the list, 2: retry after a failed load, 3: show the failure view
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 1:
                    // Keeps the search box in step with name, for example after the search screen
                    // returns; when name is empty the box keeps whatever text it had.
                    if (!TextUtils.isEmpty(name)) {
                        if (!name.equals(edtSearchContext.getText().toString()))
                            edtSearchContext.setText(name);
                    }
                    getDataList();
                    break;
                case 2:
                    // Retry from the failure view re-requests both the categories and the current
                    // page, since either may be missing.
                    presenter.category();
                    getDataList();
                    break;
                case 3:
                    linShibai.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    protected void initBundleData() {
        int type = getIntent().getIntExtra("type", 0);
        name = getIntent().getStringExtra("shopNmae");
        lng = getIntent().getStringExtra("lng");
        lat = getIntent().getStringExtra("lat");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        county = getIntent().getStringExtra("district");
        ategory = getIntent().getStringExtra("ategory");
        ategoryId = getIntent().getIntExtra("ategoryId", 0);
        // Stored as a string by concatenation because the presenter takes it that way with the
        // other query values.
        levelId=LoginUtil.getLevelId(this)+"";
        // Fallback label used both for the category header and for the adapter's highlighted
        // selection.
        if (TextUtils.isEmpty(ategory)) {
            ategory = "全部分类";
        }
        if (!TextUtils.isEmpty(name)) {
            edtSearchContext.setText(name);
        } else {
            edtSearchContext.setText("");
        }
    }

    @Override
    protected void init() {
        StatusBarUtil.immersive(this);
        scvAllCategories.setTextView(ategory);
        presenter = new ClassifiedMerchantPresenter(this, this);
        // The box can take neither focus nor a cursor, so a tap reaches onViewClicked, which opens
        // the search screen instead of letting the user type here.
        edtSearchContext.setCursorVisible(false);
        edtSearchContext.setFocusable(false);
        edtSearchContext.setFocusableInTouchMode(false);
        // Each RecyclerView needs its own LayoutManager, because one instance cannot be attached
        // to two lists.
        LinearLayoutManager lim = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager lim1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager lim2 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager lim3 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rlvSearchPageListShop.setLayoutManager(lim);
        rlvCategory.setLayoutManager(lim1);
        rlvDistance.setLayoutManager(lim2);
        rlvIntelligentSorting.setLayoutManager(lim3);
        distanceAdapter = new ClassifiedMerchantStringAdapter(mContext);
        IntelligentSortingAdapter = new ClassifiedMerchantStringAdapter(mContext);
        classifiedMerchantCategoryAdapter = new ClassifiedMerchantCategoryAdapter(mContext);
        displayAdapter = new CategoryListDisplayAdapter(mContext, 1);
        // Fills the option lists before the addAll calls below copy them into the adapters.
        setData();
        IntelligentSortingAdapter.setSelectinName("智能排序");
        distanceAdapter.setSelectinName("附近");
        classifiedMerchantCategoryAdapter.setSelectinName(ategory);
        IntelligentSortingAdapter.addAll(listIntelligentSorting, true);
        distanceAdapter.addAll(listDistance, true);
        rlvSearchPageListShop.setAdapter(displayAdapter);
        rlvCategory.setAdapter(classifiedMerchantCategoryAdapter);//全部分类
        rlvDistance.setAdapter(distanceAdapter);
        rlvIntelligentSorting.setAdapter(IntelligentSortingAdapter);
        setItemListener();
        // Pull-to-refresh is off; page 1 is loaded by init and by filter changes, later pages only
        // by load-more.
        srflClassifed.setEnableRefresh(false);
        srflClassifed.setEnableLoadmore(true);
        // Initial requests; each reports under its own method tag, so their reply order does not
        // matter.
        presenter.category();
        getDataList();
    }

    private void setItemListener() {
        IntelligentSortingAdapter.setItemListener(new MyBaseRecyclerAdapter.SetItemListener() {
            @Override
            public void setItemOnListener(RecyclerView.Adapter adapter, int position) {

            }

            @Override
            public void setItemOnListener(Object o) {
                String name = (String) o;
                // Previous sort field kept for the reload check below.
                String sidxto=sidx;
                switch (name) {
                    case "智能排序":
                        sidx = "";
                        order = "desc";
                        break;
                    case "人气优先":
                        sidx = "view_num";
                        order = "desc";
                        break;
                    case "距离优先":
                        sidx = "distance";
                        order = "asc";
                        break;
                }
                // Reloads when the old field was empty or differs from the new one; picking
                // popularity twice does not reload, but any pick made while sidx is "" does,
                // including picking the default sort again.
                if (TextUtils.isEmpty(sidxto)||(!TextUtils.isEmpty(sidxto)&&!sidxto.equals(sidx))){
                    pageNum = 1;
                    handler.sendEmptyMessage(1);
                }

                scvIntelligentSorting.setTextView(name);
                IntelligentSortingAdapter.setSelectinName(name);
                scvIntelligentSorting.setSelection(false);
                setViewVisibleOrGone();
            }
        });

        distanceAdapter.setItemListener(new MyBaseRecyclerAdapter.SetItemListener() {
            @Override
            public void setItemOnListener(RecyclerView.Adapter adapter, int position) {

            }

            @Override
            public void setItemOnListener(Object o) {
                // The label itself is shown and highlighted; only dist gets the converted number.
                String dists = o.toString();
                distanceAdapter.setSelectinName(dists);
                scvNearby.setTextView(dists);
                String distto=dist;
                // Converts the label to metres: "3km" becomes "3", then 3000, then "3000"; "500m"
                // becomes "500"; the nearby entry maps to "1000".
                if (!"附近".equals(dists)) {
                    if (dists.contains("km")) {
                        String sl = dists.replace("km", "");
                        dist = (Integer.valueOf(sl) * 1000) + "";
                    } else {
                        dist = dists.replace("m", "");
                    }
                } else {
                    dist = "1000";
                }

                // Same reload rule as the sort listener; because dist starts null, the first
                // distance pick always reloads.
                if (TextUtils.isEmpty(distto)||(!TextUtils.isEmpty(distto)&&!distto.equals(dist))){
                    pageNum = 1;
                    handler.sendEmptyMessage(1);
                }
                scvNearby.setSelection(false);
                setViewVisibleOrGone();
            }
        });

        classifiedMerchantCategoryAdapter.setItemListener(new MyBaseRecyclerAdapter.SetItemListener() {
            @Override
            public void setItemOnListener(RecyclerView.Adapter adapter, int position) {

            }

            @Override
            public void setItemOnListener(Object o) {

                if (o instanceof CategoryBean) {
                    CategoryBean bean = ((CategoryBean) o);
                String ategoryto=ategory;
                    ategory = bean.getName();
                    scvAllCategories.setTextView(ategory);
                    classifiedMerchantCategoryAdapter.setSelectinName(ategory);
                  // ategoryId is taken only when the name changes, so picking the prepended
                  // all-categories entry sends whatever id that synthetic bean holds.
                  if (TextUtils.isEmpty(ategoryto)||(!TextUtils.isEmpty(ategoryto)&&!ategoryto.equals(ategory))){
                      ategoryId = bean.getId();
                      pageNum = 1;
                      handler.sendEmptyMessage(1);
                  }
                    scvAllCategories.setSelection(false);
                    setViewVisibleOrGone();
                }
            }
        });

        srflClassifed.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request is posted; if the request fails,
                // showError rolls it back.
                pageNum++;
                handler.sendEmptyMessage(1);
                // Ends the load-more animation after 1500 ms, whether or not the data has arrived
                // yet.
                refreshlayout.finishLoadmore(1500);
            }
        });
        displayAdapter.setItemListener(new MyBaseRecyclerAdapter.SetItemListener() {
            @Override
            public void setItemOnListener(RecyclerView.Adapter adapter, int position) {

            }

            @Override
            public void setItemOnListener(Object o) {
                // Without a network a toast is shown and the detail screen is not opened.
                if (!DetermineNetworkStatus.getInforDetermineNetwork().isNetworkConnected(mContext)) {
                    showToast("请检查网络。。");
                    return;
                }
                if (o instanceof CategoryListDisplayListBean) {
                    CategoryListDisplayListBean bean = (CategoryListDisplayListBean) o;
                    Intent intent = new Intent(ClassifiedMerchantListActivty.this, WebBaseActivity.class);
                    intent.putExtra("action", 10);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Insertion order is display order; every distance label must be a number followed by "km" or
     * "m", or the nearby entry, to match the parsing in the distance listener.
     */
    private void setData() {
        listIntelligentSorting.add("智能排序");
        listIntelligentSorting.add("距离优先");
        listIntelligentSorting.add("人气优先");
        listDistance.add("附近");
        listDistance.add("500m");
        listDistance.add("1km");
        listDistance.add("3km");
        listDistance.add("5km");
        listDistance.add("10km");
        listDistance.add("20km");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_category_page_layout;
    }

    @Override
    public void showResult(Object object, String methodTag) {
        // Any successful response hides the failure view, whichever request it answers.
        if (linShibai.getVisibility() == View.VISIBLE) {
            linShibai.setVisibility(View.GONE);
        }
        switch (methodTag) {
            case "ClassifiedMerchantPrese_category":
                if (object instanceof CategoryListDataBean) {
                    CategoryListDataBean bean = (CategoryListDataBean) object;
                    if (bean.getData() != null) {
                        if (bean.getData().getCategory() != null) {
                            // Prepends a synthetic entry named "全部分类" to the list from the
                            // response, so the category filter can be cleared from the drop-down.
                            CategoryBean categoryBean = new CategoryBean();
                            categoryBean.setName("全部分类");
                            bean.getData().getCategory().add(0, categoryBean);
                            classifiedMerchantCategoryAdapter.addAll(bean.getData().getCategory(), true);
                            // Re-applied after addAll so the current category stays highlighted in
                            // the freshly loaded list.
                            classifiedMerchantCategoryAdapter.setSelectinName(ategory);
                            classifiedMerchantCategoryAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case "queryMerchantByCategory":
                if (object instanceof CategoryListDisplayDataBean) {
                    CategoryListDisplayDataBean displayDataBean = (CategoryListDisplayDataBean) object;
                    if (displayDataBean != null) {
                        if (displayDataBean.getPage() != null) {
                            if (displayDataBean.getPage().getList() != null && displayDataBean.getPage().getList().size() > 0) {
                                // The flag is true only for the first page, as used when the
                                // drop-downs were first filled, and false for pages reached
                                // through load-more.
                                displayAdapter.addAll(displayDataBean.getPage().getList(), pageNum == 1 ? true : false);
                                displayAdapter.setState(0, "", true);
                            } else {
                                // Empty page: on page 1 stale rows are cleared; on any page the
                                // end-of-data state is shown and load-more stays off until the
                                // next page-1 request.
                                if (pageNum == 1) {
                                    displayAdapter.mItems.clear();
                                    displayAdapter.notifyDataSetChanged();
                                }
                                displayAdapter.setState(1, "没有更多数据...", true);
                                srflClassifed.setEnableLoadmore(false);
                            }
                        }
                    }
                }
                displayAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void getDataList() {
        // A page-1 request resets the list footer state and re-enables load-more that an earlier
        // empty page may have turned off.
        if (pageNum == 1) {
            displayAdapter.setState(0, " ", true);
            srflClassifed.setEnableLoadmore(true);
        }
        // Every query sends the full current filter set, with pageNum turned into a string.
        presenter.queryMerchantByCategory(ategoryId, name, lng, lat, dist, province, city, county, sidx, order,levelId, pageNum + "", pageSize);
    }

    @Override
    public void showError(ApiException e, String methodTag) {
        // A category failure shows the failure view; a list failure beyond page 1 steps pageNum
        // back so the next load-more asks for the same page, while a page-1 list failure changes
        // nothing.
        if ("ClassifiedMerchantPrese_category".equals(methodTag))
            handler.sendEmptyMessage(3);
        else if ("queryMerchantByCategory".equals(methodTag) && pageNum > 1)
            pageNum--;
    }

    @OnClick({R.id.heat_backe, R.id.scv_all_categories, R.id.scv_nearby, R.id.scv_intelligent_sorting, R.id.edt_search_context, R.id.lin_shibai, R.id.ll_category_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heat_backe:
                finish();
                break;
            case R.id.scv_all_categories:
                categorise();
                break;
            case R.id.scv_nearby:
                nearby();
                break;
            case R.id.scv_intelligent_sorting:
                IntelligentSortin();
                break;
            case R.id.edt_search_context:
                // Opens the search screen with type 1; the chosen name comes back through
                // onActivityResult.
                Intent intent = new Intent(mContext, SearchPageActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 0);
                break;

            case R.id.lin_shibai:
                // Retry goes through handler message 2, which reloads categories and the list.
                handler.sendEmptyMessage(2);
                break;
            case R.id.ll_category_list:
                // Tapping the overlay behind the drop-downs closes all three.
                scvAllCategories.setSelection(false);
                scvNearby.setSelection(false);
                scvIntelligentSorting.setSelection(false);
                setViewVisibleOrGone();
                break;
        }
    }

    /**
     * Closes the other two drop-downs, toggles the sort one, then syncs the visible lists; nearby
     * and categorise follow the same pattern for their own drop-down.
     */
    private void IntelligentSortin() {
        if (scvAllCategories.selection) {
            scvAllCategories.setSelection(false);
        }
        if (scvNearby.selection) {
            scvNearby.setSelection(false);
        }
        if (!scvIntelligentSorting.selection) {
            scvIntelligentSorting.setSelection(true);
        } else {
            scvIntelligentSorting.setSelection(false);
        }
        setViewVisibleOrGone();
    }

    /**
     * At most one drop-down is open after this call, just as after the other two toggles.
     */
    private void nearby() {
        if (scvAllCategories.selection) {
            scvAllCategories.setSelection(false);
        }
        if (!scvNearby.selection) {
            scvNearby.setSelection(true);
        } else {
            scvNearby.setSelection(false);
        }
        if (scvIntelligentSorting.selection) {
            scvIntelligentSorting.setSelection(false);
        }
        setViewVisibleOrGone();
    }

    private void categorise() {
        if (!scvAllCategories.selection) {
            scvAllCategories.setSelection(true);
        } else {
            scvAllCategories.setSelection(false);
        }
        if (scvNearby.selection) {
            scvNearby.setSelection(false);
        }
        if (scvIntelligentSorting.selection) {
            scvIntelligentSorting.setSelection(false);
        }
        setViewVisibleOrGone();
    }

    /**
     * Visibility comes only from the three selection flags; each open list's adapter is refreshed
     * so its highlighted entry is current, and the overlay container shows whenever any list is
     * open.
     */
    private void setViewVisibleOrGone() {
        if (scvAllCategories.selection) {
            rlvCategory.setVisibility(View.VISIBLE);
            classifiedMerchantCategoryAdapter.notifyDataSetChanged();
        } else {
            rlvCategory.setVisibility(View.GONE);
        }
        if (scvNearby.selection) {
            rlvDistance.setVisibility(View.VISIBLE);
            distanceAdapter.notifyDataSetChanged();
        } else {
            rlvDistance.setVisibility(View.GONE);
        }
        if (scvIntelligentSorting.selection) {
            rlvIntelligentSorting.setVisibility(View.VISIBLE);
            IntelligentSortingAdapter.notifyDataSetChanged();
        } else {
            rlvIntelligentSorting.setVisibility(View.GONE);
        }
        if (scvAllCategories.selection || scvNearby.selection || scvIntelligentSorting.selection) {
            llCategoryList.setVisibility(View.VISIBLE);
        } else {
            llCategoryList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent, whatever its request or result code, sets the new name, returns to
        // page 1 and the default sort, and keeps the category and distance filters.
        if (data != null) {
            name = data.getStringExtra("shopNmae");
            pageNum = 1;
            sidx = "";
            order = "desc";
            scvIntelligentSorting.setTextView("智能排序");
            IntelligentSortingAdapter.setSelectinName("智能排序");
            handler.sendEmptyMessage(1);
        }
    }
}
