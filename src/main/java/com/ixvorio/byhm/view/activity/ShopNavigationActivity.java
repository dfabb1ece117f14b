/*
 * Shows a map route from the device's current position to a shop whose coordinates arrive in the
 * launching Intent, and lets the user switch between walking and driving routes or open an
 * external map app. Control runs from init to a permission check, then to startLocation once the
 * permission is granted, then to a single location fix in LocationListener, and then to showLine,
 * which starts a driving search and a walking search. The two search callbacks fill in both
 * duration labels but draw only the route that isDrawWakPath selects. The start coordinates and
 * shop coordinates are shared fields that every search method reads, and 0 means a position is not
 * known yet. finish and onDestroy both call release to stop locating and destroy the route search
 * object.
 */
package com.ixvorio.byhm.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.utils.LngLatUtil;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.map.DrivingRouteOverlay;
import com.ixvorio.byhm.utils.map.PermissionsUtil;
import com.ixvorio.byhm.utils.map.WalkingRouteOverlay;

/**
 * Serves as its own click handler, map click listener and route-result listener, so every search
 * made through mSearch reports back to the onGet...Result methods below.
 */
public class ShopNavigationActivity extends BaseActivity implements View.OnClickListener,
        BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {

    @BindView(R.id.nvg_baidu)
    TextView nvg_baidu;
    @BindView(R.id.shop_nvg_card)
    RelativeLayout shop_nvg_card;
    @BindView(R.id.shop_nvg_wak)
    RelativeLayout shop_nvg_wak;
    @BindView(R.id.shop_nvg_card_time)
    TextView shop_nvg_card_time;
    @BindView(R.id.shop_nvg_wak_time)
    TextView shop_nvg_wak_time;

    @BindView(R.id.shop_map)
    MapView mapView;
    //定位成功获取的当前位置
    private double sLatitude;
    private double sLongitude;
    //选中的导航
    private double eLatitude;
    /**
     * Read from the Intent in initBundleData; if either shop coordinate is 0, no shop marker is
     * added and setShopLngLat does nothing.
     */
    private double eLongitude;

    /**
     * Distance from start to shop, computed by LngLatUtil.getDistance in showLine; a value above
     * 500 makes the first search draw the driving route instead of the walking one.
     */
    double distanse;
    LocationClient mLocClient;
    private MyLocationData locData;
    /**
     * Status codes passed from onClick to setLinesStatus to choose walking or driving.
     */
    private final int waking = 3;
    private final int driving = 4;

    private MyPermissionCallback myPermissionCallback;
    /**
     * Request codes checked in onRequestPermissionsResult; the location permission itself returns
     * with PermissionsUtil.PERMISSION_CODE instead.
     */
    private static final int authBaseRequestCode = 1;
    private static final int authComRequestCode = 2;


    BaiduMap mBaiduMap = null;
    private final int time = 10000;
    // 浏览路线节点相关
    RoutePlanSearch mSearch = null;    // 搜索模块，也可去掉地图模块独立使用
    boolean useDefaultIcon = false;
    DrivingRouteResult nowResultdrive = null;
    WalkingRouteResult walkingRouteResult = null;
    int nodeIndex = -1; // 节点索引,供浏览节点时使用
    private int driviBase = 20;
    private int wakBase = 3;

    /**
     * Chooses which route result is drawn: true draws it in onGetWalkingRouteResult, false draws
     * it in onGetDrivingRouteResult; the other result only updates its time label.
     */
    private boolean isDrawWakPath = true;

    /**
     * Launch helper; it takes longitude before latitude, matching the extras that initBundleData
     * reads back.
     */
    public static void StartActivity(Context context, double eLongitude, double eLatitude) {
        Intent intent = new Intent(context, ShopNavigationActivity.class);
        intent.putExtra("eLongitude", eLongitude);
        intent.putExtra("eLatitude", eLatitude);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.by_shop_navigation;
    }

    @Override
    protected void initBundleData() {
        // A missing extra defaults to 0, which the rest of the class treats as no shop position.
        eLongitude = getIntent().getDoubleExtra("eLongitude", 0);
        eLatitude = getIntent().getDoubleExtra("eLatitude", 0);
        LogUtils.e("shopNvg:", "两点距离换算" + LngLatUtil.getDistance(eLongitude, eLatitude, sLongitude, sLatitude));

    }

    @Override
    protected void init() {
        // The callback must exist before chackPermission runs, because a grant calls back into
        // startLocation through it.
        myPermissionCallback = new MyPermissionCallback();
        mBaiduMap = mapView.getMap();
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        mBaiduMap.setOnMapClickListener(this);
        // The result listener is set before any search can run, so each driving and walking search
        // reaches this activity's callbacks.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        // Location starts only after PermissionsUtil reports the permission as granted through
        // MyPermissionCallback.grant.
        PermissionsUtil.chackPermission(ShopNavigationActivity.this,
                myPermissionCallback, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public void showResult(Object object, String methodTag) {

    }

    @Override
    public void showError(ApiException e, String methodTag) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Permission requests made by PermissionsUtil come back with its PERMISSION_CODE.
            case PermissionsUtil.PERMISSION_CODE:
                PermissionsUtil.onRequestPermissionsResult(this, myPermissionCallback,
                        Manifest.permission.ACCESS_FINE_LOCATION, grantResults);
                break;

        }
        // The auth request codes are checked apart from the switch; any non-zero grant result ends
        // the loop early, and only the base request shows a toast.
        if (requestCode == authBaseRequestCode) {
            for (int ret : grantResults) {
                if (ret != 0) {
                    showToast("缺少定位基本的权限!");

                    return;
                }
            }
        } else if (requestCode == authComRequestCode) {
            for (int ret : grantResults) {
                if (ret != 0) {
                    return;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // RESULT_CODE returns from a screen started by PermissionsUtil, so the
            // permission check is handed back to it.
            case PermissionsUtil.RESULT_CODE:
                PermissionsUtil.onActivityResult(this, myPermissionCallback);
                break;
            default:
                break;
        }

    }

    /**
     * Connects PermissionsUtil to this activity: a grant, whether it comes from the request result
     * or from the returned screen, starts location.
     */
    private class MyPermissionCallback implements PermissionsUtil.PermissionCallback {
        @Override
        public void grant() {
            startLocation();
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {

        // Turns on the my-location layer so that the setMyLocationData calls have a layer to draw
        // on.
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); // 设置坐标类型 默认国测局gcj02，百度bd09
        option.setIsNeedAddress(true);
        // 设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);  // 三个定位模式，默认位高精度模式
        mLocClient.setLocOption(option);
        // The listener is registered before start so the first fix is delivered to
        // LocationListener.
        LocationListener listener = new LocationListener();
        mLocClient.registerLocationListener(listener);
        mLocClient.start();
        // 设置定位图层数据
        locData = new MyLocationData.Builder()
                .accuracy(40)
                .latitude(sLatitude)
                .longitude(sLongitude)
                .build();
        // Sets initial layer data from the start fields, which stay 0 until a fix arrives;
        // LocationListener replaces it with real values.
        mBaiduMap.setMyLocationData(locData);
        // The shop marker is added only when both shop coordinates are non-zero; showLine later
        // clears the map, which removes it.
        if (eLongitude != 0 && eLatitude != 0) {
            addMarker(new LatLng(eLatitude, eLongitude));
        }
    }

    /**
     * Takes a single fix: it stops the client on the first callback and, if the fix has an address
     * or POI list, stores the start, moves the location layer and starts the first route searches.
     */
    private class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            mLocClient.stop(); // 定位1次
            // A fix with neither an address nor a POI list counts as failed; the client is already
            // stopped, so no further fix follows from here.
            if (null == bdLocation.getAddrStr() && null == bdLocation.getPoiList()) {
                showToast("获取当前位置失败");
            } else {
                sLatitude = bdLocation.getLatitude();
                sLongitude = bdLocation.getLongitude();
                locData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .latitude(sLatitude)
                        .longitude(sLongitude)
                        .build();
                mBaiduMap.setMyLocationData(locData);
                // Only the first call to showLine starts searches; any later call only clears the
                // map.
                showLine();
                LogUtils.e("定位:", "lat = " + sLatitude + " ;  lng = " + sLongitude);
            }
        }

        /**
         * 定位的错误回调,errorCode是需要记录和关注的。
         *
         * @param locType 错误码
         * @param diagnosticType 诊断类型
         * @param message 错误信息
         */
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String message) {
            // Maps each diagnostic type to a toast or a log line; only type 9 also restarts the
            // client to try for another fix.
            switch (diagnosticType) {
                case 1:
                    showToast("建议开启GPS");
                    break;
                case 2:
                    Log.i("定位", "建议开启WIFI");
                    break;
                case 3:
                    showToast("网络异常！");
                    break;
                case 4:
                    Log.w("定位", "未获得定位权限！");
                    break;
                case 5:
                    showToast("无法获取任何定位依据，建议开启GPS");
                    break;
                case 6:
                    showToast("无法获取任何定位依据，建议开启WIFI或插入SIM卡");
                    break;
                case 7:
                    showToast("飞行模式开启导致定位失败");
                    break;
                case 8:
                    Log.w("定位", "定位服务定位失败，百度的锅");
                    break;
                case 9:
                    Log.w("定位", "搞什么鬼，发生什么了？");
                    mLocClient.restart();
                    break;
            }
        }
    }

    /**
     * Draws the shop pin; an exception is printed and otherwise ignored so that map setup carries
     * on.
     */
    private void addMarker(LatLng cenpt) {
        try {
            MarkerOptions options = new MarkerOptions();
            options.position(cenpt);
            options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_address_red));
            mBaiduMap.addOverlay(options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 路线规划失败时，地图移到商家地址
     */
    private void setShopLngLat() {
        // Centers the map on the shop at zoom 18; the route callbacks call this only while
        // isFristSearch is set, so a failed search after a user tap leaves the view as it is.
        if (eLatitude != 0 && eLongitude != 0) {
            LatLng point = new LatLng(eLatitude, eLongitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(point).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * Draws the first driving route line from nowResultdrive, lets the overlay handle marker
     * clicks and zooms the map to fit the route; it relies on onGetDrivingRouteResult having
     * stored a result with at least one line.
     */
    private void addDrivingPath() {
        try {
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(nowResultdrive.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as addDrivingPath for the first walking line stored in walkingRouteResult, but with no
     * try block around it.
     */
    private void addtWalkingPath() {
        WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
        mBaiduMap.setOnMarkerClickListener(overlay);
        overlay.setData(walkingRouteResult.getRouteLines().get(0));
        overlay.addToMap();
        overlay.zoomToSpan();

    }

    /**
     * Set to false on the first showLine so that the automatic searches run only once.
     */
    private boolean isFrist = true;

    /**
     * True while the searches started by the first fix are the latest ones.
     */
    private boolean isFristSearch = false;

    /**
     * Picks the default mode from the start-to-shop distance and starts both searches so both time
     * labels get filled. For example, a distance of 800 sets isDrawWakPath to false and selects
     * the drive panel, so the driving route is drawn and the walking result only sets its label; a
     * distance of 300 does the reverse.
     */
    private void showLine() {
        try {
            // Clearing first removes the marker and any earlier route before new overlays arrive.
            mBaiduMap.clear();
            // A zero start coordinate means there is no fix yet, so the user is asked to wait and
            // no search runs.
            if (sLongitude != 0 && sLatitude != 0) {
                PlanNode stNode = PlanNode.withLocation(new LatLng(sLatitude, sLongitude));
                PlanNode enNode = PlanNode.withLocation(new LatLng(eLatitude, eLongitude));
                distanse = LngLatUtil.getDistance(sLongitude, sLatitude, eLongitude, eLatitude);
                if (isFrist) {
                    isFrist = false;
                    isFristSearch = true;
                    if (distanse > 500) {
                        isDrawWakPath = false;
                        shop_nvg_card.setSelected(true);
                        shop_nvg_wak.setSelected(false);
                    } else {
                        isDrawWakPath = true;
                        shop_nvg_card.setSelected(false);
                        shop_nvg_wak.setSelected(true);
                    }
                    mSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
                    mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));

                }


            } else {
                Toast.makeText(ShopNavigationActivity.this, "正在定位起点，请稍后", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs only the driving search after a user tap; the callback draws it because setLinesStatus
     * has already set isDrawWakPath to false.
     */
    private void showDrivingLine() {
        try {
            mBaiduMap.clear();
            if (sLongitude != 0 && sLatitude != 0) {
                PlanNode stNode = PlanNode.withLocation(new LatLng(sLatitude, sLongitude));
                PlanNode enNode = PlanNode.withLocation(new LatLng(eLatitude, eLongitude));
                mSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
            } else {
                Toast.makeText(ShopNavigationActivity.this, "正在定位起点，请稍后", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only the walking search after a user tap; the callback draws it because setLinesStatus
     * has already set isDrawWakPath to true.
     */
    private void showWakingLine() {
        try {
            mBaiduMap.clear();
            if (sLongitude != 0 && sLatitude != 0) {
                PlanNode stNode = PlanNode.withLocation(new LatLng(sLatitude, sLongitude));
                PlanNode enNode = PlanNode.withLocation(new LatLng(eLatitude, eLongitude));
                mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
            } else {
                Toast.makeText(ShopNavigationActivity.this, "正在定位起点，请稍后", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        // Shows a toast and, only during the first automatic search, falls back to centering the
        // map on the shop.
        if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("抱歉，未找到结果");
            if (isFristSearch) {
                setShopLngLat();
            }

        }
        if (walkingRouteResult == null) {
            return;
        }
        if (walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            showToast("抱歉，未找到结果");
            if (isFristSearch) {
                setShopLngLat();
            }
        } else if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Stored so that addtWalkingPath can read the first route line.
            this.walkingRouteResult = walkingRouteResult;
            if (walkingRouteResult.getRouteLines().size() > 0) {
                // getDuration treats the route line's duration as seconds.
                shop_nvg_wak_time.setText(getDuration(walkingRouteResult.getRouteLines().get(0).getDuration()));
                LogUtils.e("shopNvg", "步行距离"+"" + walkingRouteResult.getRouteLines().get(0).getDistance());
                if (isDrawWakPath) {
                    addtWalkingPath();
                }
            }
        }
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        LogUtils.e("路线","规划路线");
        try {
            if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(ShopNavigationActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                if (isFristSearch) {
                    setShopLngLat();
                }
            }
            if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                if (isFristSearch) {
                    setShopLngLat();
                }
            } else if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // nodeIndex is reset with every successful driving result.
                nodeIndex = -1;
                nowResultdrive = drivingRouteResult;
                if (drivingRouteResult.getRouteLines().size() > 0) {
                    LogUtils.e("shopNvg", "开车距离"+"" + drivingRouteResult.getRouteLines().get(0).getDistance());
                    shop_nvg_card_time.setText(getDuration(drivingRouteResult.getRouteLines().get(0).getDuration()));
                    // The route is drawn only when driving is the selected mode; otherwise only
                    // the time label changes.
                    if (!isDrawWakPath) {
                        addDrivingPath();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }


    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    /**
     * Turns seconds into whole minutes and drops any remainder. For example, 1800 gives "30 分钟"
     * and 4500 gives 75 minutes, shown as 1 hour and 15 minutes; anything under 60 seconds gives
     * an empty string, which leaves the label blank.
     */
    private String getDuration(int duration) {
        String duration_text = "";
        int time = duration / 60;
        if (time > 0) {
            if (time < 60) {
                duration_text = time + " 分钟";
            } else {
                int minus = time % 60;
                int hour = time / 60;
                duration_text = hour + "时" + minus + "分种";
            }

        }
        return duration_text;
    }

    /**
     * ButterKnife binds the clicks of these four views to this method.
     */
    @OnClick({R.id.shop_nvg_wak, R.id.shop_nvg_card, R.id.nvg_baidu, R.id.shop_nvg_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_nvg_back:
                finish();
                break;
            case R.id.shop_nvg_wak:
                setLinesStatus(waking);
                break;
            case R.id.shop_nvg_card:
                setLinesStatus(driving);
                break;
            case R.id.nvg_baidu:
                startRoutePlanDriving();
                break;
        }

    }

    /**
     * Clearing isFristSearch means a failed search after a tap no longer recenters the map on the
     * shop; isDrawWakPath is set before the search starts so the result callback draws the chosen
     * mode.
     */
    private void setLinesStatus(int status) {
        isFristSearch = false;
        if (status == waking) {
            isDrawWakPath = true;
            shop_nvg_card.setSelected(false);
            shop_nvg_wak.setSelected(true);
            showWakingLine();
        } else if (status == driving) {
            isDrawWakPath = false;
            showDrivingLine();
            shop_nvg_card.setSelected(true);
            shop_nvg_wak.setSelected(false);
        }
    }

    /**
     * Passes the start and shop points to the external map app for driving directions; a false
     * return opens the install prompt.
     */
    public void startRoutePlanDriving() {
        try {
            LatLng ptStart = new LatLng(sLatitude, sLongitude);
            LatLng ptEnd = new LatLng(eLatitude, eLongitude);
            RouteParaOption para = new RouteParaOption().startPoint(ptStart).endPoint(ptEnd);
            boolean isInstall = BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, this);
            if (!isInstall) {
                showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Confirm opens the map app download through OpenClientUtil; cancel only closes the dialog.
     */
    public void showDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    OpenClientUtil.getLatestBaiduMapApp(ShopNavigationActivity.this);
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void finish() {
        // release runs here as the activity finishes and again in onDestroy; mSearch is set to
        // null after destroy, so the second call skips it.
        super.finish();
        release();
    }

    @Override
    protected void onDestroy() {
        // Location and search are released before the map view is destroyed.
        release();
        mapView.onDestroy();
        super.onDestroy();
    }

    private void release() {
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
    }
}
