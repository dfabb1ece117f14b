/*
 * Lets the user pick a location on a Baidu map and returns its province, city, district, street
 * text and coordinates to the activity that opened it. The map centre is the selection. Each
 * camera movement moves the marker, and when the movement finishes a reverse geocode refills the
 * region fields and the nearby-place list shown by the adapter, through the shared MapAddressBean.
 * Device location, list taps, the region picker and the search screen all drive the selection by
 * moving the camera. Those moves are guarded by the isSelectAddress, isSelectCurrent and
 * isChoessAddress flags. SDK callbacks that change the map post codes to the main-thread handler,
 * which does the work.
 */
package com.ixvorio.byhm.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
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
import com.baidu.mapapi.search.poi.PoiAddrInfo;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.dialog.TipsDialog;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.map.adapter.AdapterAddressMainAdapter;
import com.ixvorio.byhm.map.adapter.ItemClickListener;
import com.ixvorio.byhm.model.bean.MapAddressBean;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.StringTools;
import com.ixvorio.byhm.view.activity.ChooseAdressActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements View.OnClickListener,OnGetPoiSearchResultListener , OnGetGeoCoderResultListener,ItemClickListener{
    @BindView(R.id.heat_backe)
    ImageView heat_backe;
    @BindView(R.id.ll_basetitle)
    LinearLayout llBasetitle;
    @BindView(R.id.tv_basetitle_title)
    TextView tv_basetitle_title;
    @BindView(R.id.tv_basetitle_ok)
    TextView tv_basetitle_ok;
    @BindView(R.id.address_map)
    MapView address_map;
    @BindView(R.id.address_search)
    TextView address_search;
    @BindView(R.id.address_city)
    TextView address_city;
    @BindView(R.id.address_recyclerview)
    RecyclerView address_recyclerview;

    /**
     * Obtained from address_map in initView; every map call after that goes through it, so
     * initView must run before any marker, camera or location-layer call.
     */
    private BaiduMap baiduMap;
    private MarkerOptions markerOptions;
    /**
     * Coordinates of the latest device fix, written only by the location listener.
     */
    private double curentLng, currentLat;
    private double lng, lat;
    private String province;
    private String city;
    private String currentProvince;
    private String currentCity;
    private String currentDistrict;
    private String district;
    private String currentAddress;
    private String address;
    private final int GEOCODER_RESULT = 0x1; //响应地理编码的返回结果
    private final int ADDMARKER = 0x2; //去添加标记
    private final int GETREVERSEGEOCODE = 0x3; //去获取地址
    private final int CHOOSEARESS = 0x4;//跳转到省市区选择界面
    private final int SELECTADDRESS = 0x5;//选中地址
    private final int REQUEST_FINE_LOCATION = 6;
    private final int REQUEST_COARSE_LOCATION = 7;
    private final int SEARCH_ADDRESS=8;//选择地址返回过来数据
    private final int CLEAR_DATE=9;
    private LocationClient locationClient;
    /**
     * The selected point: arrives via the launch bundle, follows the map centre on each camera
     * change, and is returned on confirmation under the key "LatLng".
     */
    private LatLng latLng;
    /**
     * Device fix as a LatLng; stays null until the first usable fix, which keeps the "current
     * location" list item inert until then.
     */
    private LatLng currentLatLng;

    /**
     * Only the first usable fix pushes the bean to the adapter; later fixes update bean fields
     * without refreshing the list.
     */
    private boolean isFristLocation = true;

    private GeoCoder geoCoder = null;
    private GeoCodeOption geoCodeOption;
    private GeoCodeResult geoCodeResult;
    private ReverseGeoCodeOption reverseGeoCodeOption;
    private PoiSearch mPoiSearch = null;
    MapStatus.Builder builder;
    private PoiInfo poiInfo;
    /**
     * Set in initView when neither a point nor a usable region came in, so the first fix becomes
     * the selection.
     */
    private boolean isUseCurrentLocation=false;


    private AdapterAddressMainAdapter adapterAddressAdapter;
    /**
     * Shared by reference with the adapter; every screen update mutates this object and then hands
     * it to the adapter again.
     */
    private MapAddressBean mapAddressBean = new MapAddressBean();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set just before a list POI moves the camera, so onMapStatusChangeFinish skips its reverse
     * geocode and the POI name is not overwritten; that handler clears it afterwards.
     */
    private boolean isSelectAddress = false;
    /**
     * Set when the user picks the current-location item, so the next reverse geocode keeps the
     * copied current name and detail instead of the street it finds; cleared after that result.
     */
    private boolean isSelectCurrent = false;
    /**
     * Set after a search result places the marker, so ADDMARKER messages sent during the camera
     * animation don't drag the marker through intermediate centres.
     */
    private boolean isChoessAddress = false;

    private TipsDialog tipsDialog;

    /**
     * Packs the region strings as extras and the point inside a nested Bundle under "bundle" /
     * "latLng", which is exactly where initBundleData reads them back.
     */
    public static void startActivity(Activity activity, String province,String city,String district,String address,LatLng latLng,int requecode){
        Intent intent=new Intent(activity,AddressActivity.class);
        intent.putExtra("province",province);
        intent.putExtra("city",city);
        intent.putExtra("district",district);
        intent.putExtra("address",address);
        Bundle bundle=new Bundle();
        bundle.putParcelable("latLng",latLng);
        intent.putExtra("bundle",bundle);
        activity.startActivityForResult(intent,requecode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.by_activity_map_address;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (address_map != null) {
            address_map.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (address_map != null) {
            address_map.onPause();
        }
    }

    /**
     * Releases SDK objects before the map view: the listener is unregistered before the client
     * stops, so no fix arrives for a torn-down screen, and the my-location layer is turned off
     * before address_map.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            if (myLocationListenner != null) {
                locationClient.unRegisterLocationListener(myLocationListenner);
            }
            locationClient.stop();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (address_map != null) {
            address_map.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initBundleData() {
        tv_basetitle_ok.setText("确定坐标");
        tv_basetitle_title.setText("选择详细地址");
        province=getIntent().getStringExtra("province");
        city=getIntent().getStringExtra("city");
        district=getIntent().getStringExtra("district");
        address=getIntent().getStringExtra("address");
        // Reads the nested bundle written by startActivity; the point may be null, which sends
        // initView to a geocode or to the device location.
        latLng=getIntent().getBundleExtra("bundle").getParcelable("latLng");

        llBasetitle.setBackgroundResource(R.drawable.shape_head_bg);
        if(district!=null){
            address_city.setText(district);
        }
    }

    @Override
    protected void init() {
        initView();
    }

    @Override
    public void showResult(Object object, String methodTag) {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        try {
            switch (methodTag) {


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    /**
     * Search objects are created before the branch below, because two of its three paths call
     * geoCoder immediately. Three ways to get the first selection: a passed point is marked,
     * centred and reverse geocoded; a region plus address is forward geocoded; otherwise the first
     * device fix is used.
     */
    private void initView() {
        baiduMap = address_map.getMap();
        baiduMap.setOnMapStatusChangeListener(onMapStatusChangeListener);

        adapterAddressAdapter = new AdapterAddressMainAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        address_recyclerview.setLayoutManager(linearLayoutManager);
        address_recyclerview.setAdapter(adapterAddressAdapter);
        adapterAddressAdapter.setMapAddressBean(mapAddressBean);

        initPoiOrSuggestOrGeoSearch();
        if(latLng!=null&&!"".equals(latLng)) {
            addMarker(latLng);
            setMapStatus(latLng);
            getReverseGeoCodeResult(latLng);
        }else{
            // Strips a leading province+city+district prefix so it is not sent twice. Example:
            // province "P", city "Q", district "R", address "PQR12 Main St" gives "12 Main St",
            // geocoded as "R12 Main St" within city "Q"; the result arrives in onGetGeoCodeResult.
            if(district!=null&&!"".equals(district)&&address!=null&&!"".equals(district)) {
                String distan = address;
                if (address.contains(province + city + district)) {
                    distan = address.replace(province + city + district, "");
                }
                geoCoder.geocode(geoCodeOption.city(city).address(district+distan));
            }else {
                isUseCurrentLocation=true;
            }
        }
        // The location layer is enabled and styled before checkLocation, so the first fix passed
        // to setMyLocationData is drawn with the custom icon.
        baiduMap.setMyLocationEnabled(true);

        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, BitmapDescriptorFactory.fromResource(R.drawable.by_address_gps));
        baiduMap.setMyLocationConfiguration(myLocationConfiguration);
        checkLocation();
    }

    @OnClick({R.id.heat_backe, R.id.address_city, R.id.address_search, R.id.tv_basetitle_ok})
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.heat_backe:
                    finish();
                    break;
                case R.id.address_city:
                    Intent intent1 = new Intent(AddressActivity.this, ChooseAdressActivity.class);
                    startActivityForResult(intent1,CHOOSEARESS);
                    break;
                case R.id.address_search:
                    // Passes the current region so the search screen can scope its query; a chosen
                    // PoiInfo comes back to onActivityResult under SEARCH_ADDRESS.
                    Intent intent = new Intent(this, SearchAddressActivity.class);
                    intent.putExtra("province",province);
                    intent.putExtra("city",city);
                    intent.putExtra("district",district);
                    startActivityForResult(intent,SEARCH_ADDRESS);
                    break;
                case R.id.tv_basetitle_ok:
                    // The dialog and its listener are built once and reused; the listener reads
                    // the fields when it is confirmed, not when it is built, so it always returns
                    // the latest selection.
                    if(tipsDialog==null){
                        tipsDialog=new TipsDialog(this);
                        tipsDialog.setQureListener(new TipsDialog.TipsDialogQureListener() {
                            @Override
                            public void qureListener() {
                                Intent intent=new Intent();
                                intent.putExtra("province",province);
                                intent.putExtra("city",city);
                                intent.putExtra("district",district);
                                // Returns the street part only. Example: province "P", city "Q",
                                // district "R", address "PQR12 Main St" returns "12 Main St"; an
                                // address without that prefix is returned unchanged.
                                String distan=address;
                                if(!StringTools.isEmpty(distan)){
                                    distan=address.replace(province+city+district,"");
                                }
                                intent.putExtra("address",distan);
                                Bundle bundle=new Bundle();
                                bundle.putParcelable("LatLng",latLng);
                                intent.putExtra("bundle",bundle);
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                        }).setContent("确定当前选择位置为店铺坐标?").setTitle("温馨提示").setLeftTextViewVis(View.VISIBLE).setRighTextColor(Color.parseColor("#f86b1f"));
                    }
                    tipsDialog.show();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void checkLocation() {//按可用的定位方式检查权限，已授权则开始定位，否则申请权限
        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);


        // The network provider is tried first with the coarse permission, then GPS with the fine
        // permission. If neither provider is enabled nothing starts, no fix ever arrives and
        // isUseCurrentLocation stays set. A request is made only when the rationale check is
        // false; the answer goes to onRequestPermissionsResult.
        if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

            if (ContextCompat.checkSelfPermission(AddressActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(AddressActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    ActivityCompat.requestPermissions(AddressActivity.this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                            REQUEST_COARSE_LOCATION);
                }
            }
        } else if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            if (ContextCompat.checkSelfPermission(AddressActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(AddressActivity.this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(AddressActivity.this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_FINE_LOCATION);
                }
            }
        }
    }

    /**
     * Builds a new client on each call and assigns it to the locationClient field that onDestroy
     * stops.
     */
    private void startLocation() {
        locationClient = new LocationClient(this);
        myLocationListenner = new MyLocationListenner();
        locationClient.registerLocationListener(myLocationListenner);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll is Baidu's map coordinate system, so fixes can be plotted on baiduMap without
        // conversion.
        option.setCoorType("bd09ll");
        // Address output is required: onReceiveLocation rejects fixes with neither an address
        // string nor a POI list, and reads province, city, district and street from the fix.
        option.setIsNeedAddress(true);

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationClient.setLocOption(option);
        locationClient.start();
    }


    /**
     * Both search objects report to this activity's callbacks. geoCodeOption is created once and
     * reused, each geocode overwriting its city and address.
     */
    private void initPoiOrSuggestOrGeoSearch() {
        try {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(this);
            geoCodeOption = new GeoCodeOption();
            mPoiSearch = PoiSearch.newInstance();
            mPoiSearch.setOnGetPoiSearchResultListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * clear() removes every overlay, so at most one marker exists. The options object and its icon
     * are made once, and only the position changes per call.
     */
    private void addMarker(LatLng latLng) {
        try {
            // This also removes the marker before the new one is added, so clearing and adding
            // always go together.
            baiduMap.clear();
            if (markerOptions == null) {
                markerOptions = new MarkerOptions();
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.by_address_move));
            }
            markerOptions.position(latLng);
            baiduMap.addOverlay(markerOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The accuracy is fixed at 40 rather than taken from the fix, so the accuracy circle is the
     * same size for every fix.
     */
    private void setMyLocationData(double lat,double lng) {
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(40)
                .latitude(lat)
                .longitude(lng).build();

        if (baiduMap != null) {
            baiduMap.setMyLocationData(locData);
        }
    }
    /**
     * Reuses one option object; the answer comes back asynchronously in onGetReverseGeoCodeResult,
     * which rewrites the region fields and the POI list.
     */
    private void getReverseGeoCodeResult(LatLng ll) {
        if (reverseGeoCodeOption == null) {
            reverseGeoCodeOption = new ReverseGeoCodeOption();
        }
        reverseGeoCodeOption.location(ll);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);//反向地理位置
    }

    /**
     * 将地图移动到指定位置
     */
    private void setMapStatus(LatLng moveLl) {
        // Zoom 18 is set only when the builder is first created; later calls change just the
        // target. The animation fires the map-status listener, so callers in effect trigger
        // ADDMARKER messages and, at the end, a reverse geocode unless isSelectAddress is set.
        try {
            if (builder == null) {
                builder = new MapStatus.Builder();
                builder.zoom(18);
            }
            builder.target(moveLl);

            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives device fixes. Every usable fix refreshes the current-location fields in the bean
     * and on the map, while the first one may also become the selection.
     */
    private class MyLocationListenner extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                }
                if (location != null&&address_map!=null) {
                    // A fix with neither an address string nor a POI list counts as a failure and
                    // only shows a toast.
                    if (location.getAddrStr() != null || location.getPoiList() != null) {
                        curentLng = location.getLongitude();
                        currentLat = location.getLatitude();

                        LogUtils.e(" 当前位置: ", "curentLng = " + curentLng + " ; currentLat =" + currentLat);
                        setMyLocationData(currentLat, curentLng);
                        currentLatLng = new LatLng(currentLat, curentLng);
                        //省
                        currentProvince = location.getProvince();
                        //市
                        currentCity = location.getCity();
                        //区（县）
                        currentDistrict = location.getDistrict();
                        // The current name is street plus street number. The detail adds province,
                        // city and district in front, e.g. "P"+"Q"+"R"+"Main St"+"12".
                        currentAddress = location.getAddress().street + location.getAddress().streetNumber;
                        mapAddressBean.addressCurrentName = currentAddress;
                        mapAddressBean.addressCurrentDetail = currentProvince + currentCity + currentDistrict + location.getAddress().street + location.getAddress().streetNumber;
                        // Only the first fix pushes the bean to the adapter. Only with
                        // isUseCurrentLocation does it also reset latLng, move the map and adopt
                        // the device's region as the selection.
                        if (isFristLocation) {
                            isFristLocation = false;
                            if (adapterAddressAdapter != null) {
                                adapterAddressAdapter.setMapAddressBean(mapAddressBean);
                            }

                            if (isUseCurrentLocation) {
                                latLng = new LatLng(currentLat, curentLng);
                                isUseCurrentLocation = false;
                                province = currentProvince;
                                city = currentCity;
                                district = currentDistrict;
                                address = currentAddress;
                                getReverseGeoCodeResult(latLng);
                                setMapStatus(latLng);
                            }
                        }
                    } else {
                        showToast("获取定位失败!");
                    }
                } else {
                    showToast("获取定位失败!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Any diagnostic message is treated as a failed fix: the loading dialog is closed and the
         * failure toast is shown.
         */
        @Override
        public void onLocDiagnosticMessage(int errorCode, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(errorCode, diagnosticType, diagnosticMessage);
            if (promptDialog != null) {
                promptDialog.dismiss();
            }
            showToast("获取定位失败!");
        }
    }


    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        LogUtils.e("onGetPoiDetailResult", result.address);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }


    private List<PoiInfo> poiInfoList = new ArrayList<>();
    private List<PoiAddrInfo> poiAddrInfoList = new ArrayList<>();

    /**
     * Copies the returned POIs and fills any empty address with the first plain address result.
     * The first POI's address becomes the selected address. POIs are appended to the bean list,
     * not put in its place. An empty or null result clears the selection through the handler.
     */
    @Override
    public void onGetPoiResult(PoiResult result) {
        if (result != null && result.getAllPoi() != null && result.getAllPoi().size() > 0) {
            poiInfoList.clear();
            poiInfoList.addAll(result.getAllPoi());

            if (result.getAllAddr() != null && result.getAllAddr().size() > 0) {

                for (PoiInfo poiInfo : poiInfoList) {
                    if ("".equals(poiInfo.address)) {
                        poiInfo.address = result.getAllAddr().get(0).address;
                    }
                }
            }
            // Safe here because the enclosing check guarantees at least one POI.
            address = poiInfoList.get(0).address;
            if (poiInfoList.size() > 0) {
                mapAddressBean.poiInfoList.addAll(poiInfoList);
            }
        adapterAddressAdapter.setMapAddressBean(mapAddressBean);
        }else{
            if(handler!=null){
                handler.sendEmptyMessage(CLEAR_DATE);
            }
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        LogUtils.e("onGetPoiIndoorResult", poiIndoorResult.getmArrayPoiInfo().toString());
    }

    /**
     * The result is stored in a field and the map is moved from the handler, which checks the
     * error code; a null result still posts the message and ends in the "no result" toast.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        this.geoCodeResult = geoCodeResult;
        if (handler != null) {
            handler.sendEmptyMessage(GEOCODER_RESULT);
        }
        if (geoCodeResult != null && geoCodeResult.getLocation() != null) {
            LogUtils.e("onGetGeoCodeResult", geoCodeResult.getAddress() + " lat = " + geoCodeResult.getLocation().latitude + " lng " + geoCodeResult.getLocation().longitude);
        }
    }

    /**
     * Runs for every reverse geocode: province, city, district, address and the POI list are
     * always replaced. The selection name and detail are replaced only when isSelectCurrent is not
     * set.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        //获取反向地理编码结果
        try {
            if (reverseGeoCodeResult != null) {
                // The name is blanked before the detail check, so a result without address detail
                // leaves an empty name rather than the previous street.
                if (!isSelectCurrent) {
                    mapAddressBean.addressSelectName = "";
                }
                if (reverseGeoCodeResult.getAddressDetail() != null) {

                    province = reverseGeoCodeResult.getAddressDetail().province;
                    city = reverseGeoCodeResult.getAddressDetail().city;
                    district = reverseGeoCodeResult.getAddressDetail().district;

                    address_city.setText(district);
                    if (!isSelectCurrent) {
                        mapAddressBean.addressSelectName = reverseGeoCodeResult.getAddressDetail().street;
                    }
                }

                address = reverseGeoCodeResult.getAddress();
                if (!isSelectCurrent) {
                    mapAddressBean.addressSelectDetail = address;
                }
                // Cleared before filling, so the list shows only places near the latest geocoded
                // point.
                mapAddressBean.poiInfoList.clear();
                if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0) {
                    if (reverseGeoCodeResult.getPoiList().size() > 0) {
                        mapAddressBean.poiInfoList.addAll(reverseGeoCodeResult.getPoiList());
                    }
                }
                adapterAddressAdapter.setMapAddressBean(mapAddressBean);
            }
            // Both flags are reset on success and in the catch block, so one stale flag cannot
            // affect the next geocode.
            isSelectCurrent = false;
            isChoessAddress=false;
        } catch (Exception e) {
            isSelectCurrent = false;
            isChoessAddress=false;
            e.printStackTrace();
        }
    }

    /**
     * The adapter reports taps as type 0 (refresh location), 1 (a listed POI, passed as object)
     * and 2 (use the current location).
     */
    @Override
    public void itemClickListener(int type, Object object) {
        try {
            // Refresh works only once a client exists. stop then start asks for a new fix; the
            // loading dialog is closed by the listener.
            if (type == 0) {
                if (locationClient != null) {
                    if (promptDialog != null) {
                        promptDialog.showLoading("");
                    }
                    if (locationClient != null) {
                        locationClient.stop();
                        locationClient.start();
                    }
                }
            } else if (type == 1) {
                // The POI is stored in a field, because the handler reads poiInfo when
                // SELECTADDRESS arrives. Only POIs with a location are posted.
                if(object!=null) {
                    poiInfo = (PoiInfo) object;
                    if(poiInfo!=null&&poiInfo.location!=null) {
                        handler.sendEmptyMessage(SELECTADDRESS);
                    }
                }

            } else if (type == 2) {
                // The current name and detail are copied into the selection first. isSelectCurrent
                // then keeps them through the reverse geocode that follows when the camera
                // animation ends.
                if(currentLatLng!=null) {
                    isSelectCurrent = true;
                    mapAddressBean.addressSelectName = mapAddressBean.addressCurrentName;
                    mapAddressBean.addressSelectDetail = mapAddressBean.addressCurrentDetail;
                    setMapStatus(currentLatLng);
                    addMarker(currentLatLng);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A grant for the fine request, or for any other request code, starts location; a denial
     * leaves location off with no message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_FINE_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            }
        } else {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            }
        }
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker or search leaves the selection
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                // The selection is cleared, then the new district is geocoded within the chosen
                // city. The map moves there, and onMapStatusChangeFinish reverse geocodes the new
                // centre to refill the list.
                case CHOOSEARESS:
                    if (handler != null) {
                        handler.sendEmptyMessage(CLEAR_DATE);
                    }
                    province=data.getExtras().getString("province");
                    city=data.getExtras().getString("city");
                    district=data.getExtras().getString("district");
                    address_city.setText(district);
                    address="";

                    // address is emptied before the geocode, so until the reverse geocode returns,
                    // a confirmation would send an empty street.
                    geoCoder.geocode(geoCodeOption.city(city).address(district));
                    break;
                case SEARCH_ADDRESS:
                    PoiInfo poiInfo1=data.getExtras().getParcelable("PoiInfo");

                    if(poiInfo1!=null) {
                        if (handler != null) {
                            handler.sendEmptyMessage(CLEAR_DATE);
                        }
                        getReverseGeoCodeResult(poiInfo1.location);
                        // Set after the direct reverse geocode call, before the camera moves, so
                        // ADDMARKER leaves the marker at the search result during the animation.
                        isChoessAddress = true;
                        setMapStatus(poiInfo1.location);
                        addMarker(poiInfo1.location);
                    }
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. SDK
     * callbacks post message codes here, and the map and list changes then run on that looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    // Only moves the camera. Marker and region follow from the map-status
                    // listener: ADDMARKER during the animation and a reverse geocode when it
                    // finishes.
                    case GEOCODER_RESULT:
                        if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                            //获取经纬度信息
                            setMapStatus(geoCodeResult.getLocation());
                        } else {
                            showToast("未搜索到结果");
                        }
                        break;
                    // Posted for each intermediate camera state, so the marker follows the map
                    // centre while it is dragged, unless a search result pinned it.
                    case ADDMARKER:
                        if (latLng != null&&!isChoessAddress) {
                            addMarker(latLng);
                        }
                        break;
                    case GETREVERSEGEOCODE:
                        if (latLng != null) {
                            getReverseGeoCodeResult(latLng);
                        }
                        break;
                    // isSelectAddress is set before the camera moves, so the reverse geocode at
                    // the end of the movement is skipped and the tapped POI's name and address
                    // stay on screen. province and district keep their previous values.
                    case SELECTADDRESS:
                        isSelectAddress=true;
                            city = poiInfo.city;
                            address = poiInfo.address;
                            setMapStatus(poiInfo.location);

                            mapAddressBean.addressSelectName = poiInfo.name;
                            mapAddressBean.addressSelectDetail = poiInfo.address;
                            adapterAddressAdapter.setMapAddressBean(mapAddressBean);
                            address_recyclerview.scrollToPosition(0);
                            break;
                    case CLEAR_DATE:
                        clearDate();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Resets the selection name, detail, address and POI list to empty, refreshes the adapter and
     * scrolls to the top so the first rows are visible.
     */
    private void clearDate(){
        mapAddressBean.addressSelectName = "";
        mapAddressBean.addressSelectDetail = "";
        address="";
        mapAddressBean.poiInfoList.clear();
        adapterAddressAdapter.setMapAddressBean(mapAddressBean);
        address_recyclerview.scrollToPosition(0);
    }
    private MyLocationListenner myLocationListenner;

    /**
     * Ties the selection to the map centre: every camera change moves latLng and the marker, and
     * the end of a movement reverse geocodes the centre.
     */
    private BaiduMap.OnMapStatusChangeListener onMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        }

        // latLng is rebuilt from the target on every intermediate state, so it already holds the
        // final centre when the movement ends.
        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            if (mapStatus != null) {
                if (mapStatus.target != null) {
                    latLng = new LatLng(mapStatus.target.latitude, mapStatus.target.longitude);
                    if (handler != null) {
                        handler.sendEmptyMessage(ADDMARKER);
                    }
                }
            }
        }

        // A finished movement clears the search pin and reverse geocodes the new centre, except
        // after a list POI selection.
        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            if (mapStatus != null) {
                if (mapStatus.target != null&&!isSelectAddress) {
                    isChoessAddress=false;
                    latLng = new LatLng(mapStatus.target.latitude, mapStatus.target.longitude);
                    getReverseGeoCodeResult(latLng);
                }
            }
            // Reset after every finished movement, so the skip set by SELECTADDRESS applies to one
            // movement only.
            isSelectAddress=false;
        }
    };

}
