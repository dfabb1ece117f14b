/*
 * Lets the user search by keyword for places near a chosen district and returns the row they tap.
 * The city and district are geocoded to latLng, which is the centre of every Baidu nearby POI
 * search. Typing, the search button and load-more all call searchNearby, and onGetPoiResult either
 * replaces or appends to poiInfoList, according to isLoadmore. If the search button is pressed
 * before a location exists, isSearch makes the next geocode result start the search.
 */
package com.ixvorio.byhm.map;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.map.adapter.AdapterAddressAdapter;
import com.ixvorio.byhm.map.adapter.ItemClickListener;
import com.ixvorio.byhm.utils.StringTools;
import com.ixvorio.byhm.view.activity.ChooseAdressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressActivity extends BaseActivity implements View.OnClickListener, OnGetSuggestionResultListener, OnGetPoiSearchResultListener, ItemClickListener, OnGetGeoCoderResultListener {

    @BindView(R.id.heat_backe)
    ImageView heat_backe;
    @BindView(R.id.tv_basetitle_title)
    TextView tv_basetitle_title;
    @BindView(R.id.ll_basetitle)
    LinearLayout llBasetitle;
    @BindView(R.id.address_city)
    TextView address_city;
    @BindView(R.id.address_search)
    EditText address_search;
    @BindView(R.id.address_search_tv)
    TextView address_search_tv;
    @BindView(R.id.address_search_recycleview)
    RecyclerView address_search_recycleview;
    @BindView(R.id.address_smartRefresh)
    SmartRefreshLayout address_smartRefresh;
    private SuggestionSearch suggestionSearch;
    /**
     * Request code for the district picker, checked in onActivityResult.
     */
    private final int CHOOSEARESS=1;
    /**
     * city and district come from the launch intent or the district picker and form every geocode
     * query; keyWord holds the last non-empty search text.
     */
    private String province,city,district,keyWord;
    private AdapterAddressAdapter adapterAddressAdapter;
    private PoiSearch mPoiSearch=null;
    /**
     * Index of the last page merged into the list; load-more asks for pageNum+1, and the counter
     * advances only when that page arrives without error.
     */
    private int pageNum=0;
    /**
     * True while a load-more request is pending, so that onGetPoiResult appends instead of
     * replacing; every fresh search sets it back to false.
     */
    private boolean isLoadmore=false;
    private List<PoiInfo> poiInfoList=new ArrayList<>();
    private GeoCodeOption geoCodeOption;
    private GeoCoder geoCoder=null;
    /**
     * Centre of all nearby searches, filled from geocode results; while it is null, no POI search
     * is sent.
     */
    private LatLng latLng;
    /**
     * Radius passed to every searchNearby call on this screen.
     */
    private int radius=1000000;
    /**
     * Set when the search button is pressed before a location exists, so that onGetGeoCodeResult
     * runs the pending search; the result callbacks clear it.
     */
    private boolean isSearch=false;
    private ReverseGeoCodeOption reverseGeoCodeOption;

    @Override
    protected int getContentViewId() {
        return R.layout.by_activity_search_address;
    }

    @Override
    protected void initBundleData() {
        llBasetitle.setBackgroundResource(R.drawable.shape_head_bg);
        tv_basetitle_title.setText("搜索详细地址");
        // Missing extras leave these null, and the opening geocode then runs with a null city and
        // address.
        province=getIntent().getStringExtra("province");
        city=getIntent().getStringExtra("city");
        district=getIntent().getStringExtra("district");
        if (!StringTools.isEmpty(district)){
            address_city.setText(district);
        }
    }

    @Override
    protected void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        address_search_recycleview.setLayoutManager(linearLayoutManager);
        adapterAddressAdapter = new AdapterAddressAdapter(this);
        adapterAddressAdapter.isHintImage=true;
        address_search_recycleview.setAdapter(adapterAddressAdapter);
        mPoiSearch=PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        geoCoder=GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        geoCodeOption=new GeoCodeOption();
        //初始化建议搜索模块，注册建议搜索事件监听
        suggestionSearch=SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
        address_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field sends nothing: keyWord keeps its previous text and the list
                // is not cleared.
                if (s.length()>0){
                    keyWord=""+s;
                    // Before a location is known, typing only records keyWord; the search button
                    // then geocodes and searches.
                    if (latLng!=null){
                        mPoiSearch.searchNearby(new PoiNearbySearchOption()
                                .location(latLng)
                                .radius(radius)
                                .keyword(s+"")
                                .pageNum(0));
                    }
                    // Reset so that the coming result replaces the list rather than being appended
                    // to it.
                    pageNum=0;
                    isLoadmore=false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        address_smartRefresh.setEnableRefresh(false);
        address_smartRefresh.setEnableLoadmore(true);
        address_smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // There is nothing to page without a keyword or city, so the footer is closed at
                // once.
                if (StringTools.isEmpty(keyWord)||StringTools.isEmpty(city)){
                    address_smartRefresh.finishLoadmore();
                }else {
                    isLoadmore=true;
                    if (latLng!=null){
                        // After page 0 is shown, pageNum is 0, so this asks for page 1; pageNum
                        // becomes 1 only in onGetPoiResult.
                        mPoiSearch.searchNearby(new PoiNearbySearchOption()
                                .location(latLng)
                                .radius(radius)
                                .keyword(""+keyWord)
                                .pageNum(pageNum+1));
                    }else {
                        // Without a location no request is sent, so the footer must be closed here
                        // or it would keep spinning.
                        address_smartRefresh.finishLoadmore();
                    }
                }
            }
        });
        // Opening geocode for the passed city and district; isSearch is false, so its result only
        // stores latLng.
        promptDialog.showLoading("");
        geoCoder.geocode(new GeoCodeOption()
                    .city(city).address(district));
    }
    @Override
    public void showResult(Object object, String methodTag) {

    }

    @Override
    public void showError(ApiException e, String methodTag) {

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        promptDialog.dismiss();
        isSearch=false;
        if (suggestionResult!=null&&suggestionResult.getAllSuggestions()!=null){
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        promptDialog.dismiss();
        isSearch=false;
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        address_smartRefresh.finishLoadmore();
        promptDialog.dismiss();
        isSearch=false;
        // A null or not-found result leaves poiInfoList and the adapter unchanged and only shows a
        // toast.
        if (poiResult==null||poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND){
            showToast("未找到结果!!");
        }else if (poiResult != null) {
            if (poiResult.error == SearchResult.ERRORNO.NETWORK_ERROR||
                    poiResult.error == SearchResult.ERRORNO.NETWORK_TIME_OUT){
                showToast("网络异常!!");
            }else if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                if (isLoadmore){
                    // pageNum is advanced only here, so a failed load-more asks for the same page
                    // again.
                    pageNum++;
                    // A page of fewer than 10 POIs counts as the last one: with 7 results, they
                    // are appended and load-more is switched off.
                    if (poiResult.getAllPoi().size()<10){
                        address_smartRefresh.setEnableLoadmore(false);
                    }
                    for (PoiInfo poiInfo:poiResult.getAllPoi()){
                        poiInfoList.add(poiInfo);
                    }
                }else {
                    // A fresh search turns load-more back on, since a short earlier page may have
                    // switched it off.
                    address_smartRefresh.setEnableLoadmore(true);
                    poiInfoList.clear();
                    poiInfoList.addAll(poiResult.getAllPoi());
                }
                // The adapter gets the current keyword together with the list before it refreshes.
                adapterAddressAdapter.keyWorld=keyWord;
                adapterAddressAdapter.setBeanMyPoiInfoList(poiInfoList);
            }else {
                showToast("未找到结果!!");
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        promptDialog.dismiss();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        promptDialog.dismiss();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        promptDialog.dismiss();
        // A non-null result overwrites latLng even when its location is null; a null result keeps
        // the previous location.
        if (geoCodeResult!=null){
            latLng=geoCodeResult.getLocation();
        }
        // The toast shows only when no usable location is held after this result.
        if (latLng==null)
        {
            showToast("获取位置失败");
        }else {
            // A search runs here only after a search button press made before a location existed;
            // the opening and district-change geocodes just update latLng.
            if(isSearch) {
                isSearch=false;
                pageNum=0;
                isLoadmore=false;
                if (adapterAddressAdapter!=null){
                    poiInfoList.clear();
                    adapterAddressAdapter.setBeanMyPoiInfoList(poiInfoList);
                }
                mPoiSearch.searchNearby(new PoiNearbySearchOption()
                        .location(latLng)
                        .radius(radius)
                        .keyword(keyWord)
                        .pageNum(0));
            }
        }
    }

    @Override
    public void itemClickListener(int type, Object o) {
        // The row object is expected to be a PoiInfo; a null row is ignored.
        if (o!=null){
            try {
                Intent intent=new Intent();
                PoiInfo poiInfo= (PoiInfo) o;
                intent.putExtra("PoiInfo",poiInfo);
                // -1 equals Activity.RESULT_OK; the caller reads the place from the PoiInfo extra.
                setResult(-1, intent);
                finish();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    @OnClick({R.id.heat_backe,R.id.address_city,R.id.address_search_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.heat_backe:
                finish();
                break;
            case R.id.address_city:
                // The chosen district comes back through onActivityResult with request code
                // CHOOSEARESS.
                startActivityForResult(new Intent(this, ChooseAdressActivity.class),CHOOSEARESS);
                break;
            case R.id.address_search_tv:
                // With no keyword typed yet, the button does nothing.
                if (!StringTools.isEmpty(keyWord)){
                    // No location yet, so geocode first; the geocode result then runs the search.
                    if (latLng==null){
                        promptDialog.showLoading("");
                        isSearch=true;
                        geoCoder.geocode(new GeoCodeOption()
                                .city(city).address(district));
                    }else {
                        promptDialog.showLoading("");
                        pageNum=0;
                        isLoadmore=false;
                        if (adapterAddressAdapter!=null){
                            poiInfoList.clear();
                            adapterAddressAdapter.setBeanMyPoiInfoList(poiInfoList);
                        }
                        mPoiSearch.searchNearby(new PoiNearbySearchOption()
                                .location(latLng)
                                .radius(radius)
                                .keyword(keyWord)
                                .pageNum(0));
                    }
                }

                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            if (requestCode==CHOOSEARESS){
                // This assumes the picker returns extras; a null data or extras bundle would throw
                // NullPointerException here.
                province=data.getExtras().getString("province");
                city=data.getExtras().getString("city");
                district=data.getExtras().getString("district");
                address_city.setText(district);
                // isSearch is not set, so unless a button search is pending, this only moves
                // latLng; the list keeps the results from the old area until the next search.
                geoCoder.geocode(new GeoCodeOption()
                        .city(city).address(district));
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (suggestionSearch!=null){
            suggestionSearch.destroy();
        }
        if (mPoiSearch!=null){
            mPoiSearch.destroy();
        }
        if (geoCoder!=null){
            geoCoder.destroy();
        }
        super.onDestroy();
    }
}
