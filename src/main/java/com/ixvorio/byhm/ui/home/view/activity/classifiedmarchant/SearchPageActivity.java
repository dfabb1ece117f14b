/*
 * Lets the user type a shop search term or pick one from a saved history, then hands the term to
 * the merchant list activity. initBundleData loads the history from shared preferences and reads
 * the caller's type and location extras. init shows that history in a RecyclerView and wires item
 * taps. A typed search and a tapped history item both end in setIntent, which either returns the
 * term to the caller or starts the list screen with the location attached. Only typed searches are
 * added to the history.
 */
package com.ixvorio.byhm.ui.home.view.activity.classifiedmarchant;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.home.search.SearchPageHistoryBean;
import com.ixvorio.byhm.ui.home.adapter.home.SearchPageAdapter;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.StatusBarUtil;

import java.util.ArrayList;

public class SearchPageActivity extends BaseActivity {
    @BindView(R.id.edt_search_context)
    EditText edtSearchContext;
    @BindView(R.id.tv_goto_search)
    TextView tvGotoSearch;
    @BindView(R.id.rlv_search_page_list)
    RecyclerView rlvSearchPageList;

    SearchPageAdapter adapter;
    /**
     * getSearchHistoryData replaces this null with either the parsed stored bean or a fresh one,
     * so later code can call methods on it.
     */
    SearchPageHistoryBean searchHistoryBean = null;

    String lng;
    String lat;
    String city;
    String district;
    String province;
    /**
     * A value of 1 makes setIntent send the term back as a result instead of starting a new list
     * screen. Any other value starts one, including the default 0 when the extra is absent.
     */
    int type = 0;

    @Override
    protected void initBundleData() {
        getSearchHistoryData();
        type = getIntent().getIntExtra("type", 0);
        lng = getIntent().getStringExtra("lng");
        lat = getIntent().getStringExtra("lat");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        district = getIntent().getStringExtra("district");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_page_layout;
    }

    @Override
    protected void init() {
        StatusBarUtil.immersive(this);
        tvGotoSearch.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rlvSearchPageList.setLayoutManager(layoutManager);
        adapter = new SearchPageAdapter(SearchPageActivity.this);
        rlvSearchPageList.setAdapter(adapter);
        // The whole history bean is added as one adapter item; the adapter decides how its terms
        // are shown.
        adapter.add(searchHistoryBean);
        adapter.setItemListener(new MyBaseRecyclerAdapter.SetItemListener() {
            @Override
            public void setItemOnListener(Object v) {
                // A tapped history item is passed on as its toString text and is not saved to the
                // history again.
                setIntent(v.toString());
            }

            @Override
            public void setItemOnListener(RecyclerView.Adapter v, int positon) {
            }
        });
    }

    @Override
    public void showResult(Object resultBean, String call) {

    }

    @Override
    public void showError(ApiException resultBean, String call) {

    }

    @OnClick({R.id.heat_backe, R.id.tv_goto_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heat_backe:
                finish();
                break;
            case R.id.tv_goto_search:
                // An empty term is still sent on to setIntent; only the save to history skips it.
                String s = edtSearchContext.getText().toString();
                saveSearchHistory(s);
                setIntent(s);
                break;
        }
    }

    private void setIntent(String s) {
        Intent intent = new Intent(SearchPageActivity.this, ClassifiedMerchantListActivty.class);
        intent.putExtra("shopNmae", s);
        // With type 1, result code 1 carries only shopNmae. The location extras are added only
        // when launching the list screen directly.
        if (type == 1) {
            setResult(1, intent);
            finish();
        } else {
            intent.putExtra("lng", lng);
            intent.putExtra("lat", lat);
            intent.putExtra("province", province);
            intent.putExtra("city", city);
            intent.putExtra("district", district);
            startActivity(intent);
        }
        // Both paths end by closing this screen, so the search page does not stay on the back
        // stack.
        finish();
    }

    private void saveSearchHistory(String s) {
        if (!TextUtils.isEmpty(s)) {
            if (searchHistoryBean != null) {
                if (searchHistoryBean.getListHistory() != null) {
                    // Caps the history at ten. With exactly ten entries the oldest, at index 0, is
                    // dropped before appending, so searching k over a list a through j leaves b
                    // through k. Repeated terms are not checked and are stored again.
                    if (searchHistoryBean.getListHistory().size() == 10) {
                        searchHistoryBean.getListHistory().remove(0);
                    }
                    searchHistoryBean.getListHistory().add(s);
                }
            }
            // The whole bean is serialised to JSON again and stored under searchData, the same key
            // getSearchHistoryData reads. commit writes synchronously before the method returns.
            String s1 = new Gson().toJson(searchHistoryBean);
            SharedPreferences sharedPreferences = SharedPreferencesHelper.getSharedPreferences(this, SearchPageHistoryBean.class);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("searchData", s1);
            editor.commit();
        }
    }

    private void getSearchHistoryData() {
        SharedPreferences sharedPreferences = SharedPreferencesHelper.getSharedPreferences(this, SearchPageHistoryBean.class);
        String searchData = sharedPreferences.getString("searchData", "");
        // An empty stored string, the default when nothing has been saved yet, skips parsing. The
        // check below then creates a fresh bean with an empty list, and it does the same if
        // parsing yields null.
        if (!TextUtils.isEmpty(searchData)) {
            searchHistoryBean = new Gson().fromJson(searchData, SearchPageHistoryBean.class);
        }
        if (searchHistoryBean == null) {
            searchHistoryBean = new SearchPageHistoryBean();
            searchHistoryBean.setListHistory(new ArrayList<>());
        }
        Log.i("", "getSearchHistoryData: " + searchHistoryBean.getListHistory().size());
    }
}
