/*
 * Wraps LocationClient to get one fix or a stream of fixes and turns each into a LocationInfo.
 * Each constructor builds a LocationClientOption that asks for the address and nearby POIs in
 * bd09ll coordinates, creates the client and registers the inner LocationListener. The second
 * constructor also sets a scan interval and can keep locating. The three getLocation methods store
 * the callback, change the mode on the shared option and start the client. destry stops and drops
 * the client, after which restartLoacation returns a new instance.
 */
package com.ixvorio.byhm.utils;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;

import java.util.List;

/**
 * 定位工具类
 */

public class LocationUtil {

    private final String TAG = "LocationUtil";
    //百度定位对象
    private LocationClient locationClient;
    //定位参数配置对象
    private LocationClientOption option;
    //定位回调对象
    private LocationCallback callback;
    //判断是否需要连续定位，默认为不连续定位
    private boolean isContinuity = false;
    /**
     * The 10000 ms default is only stored here; the one-argument constructor sets no scan span on
     * the option.
     */
    private int intervalTime = 10 * 1000;//默认十秒

    public LocationUtil(Context context) {
        //初始化定位参数配置
        option = new LocationClientOption();
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        /**此处设置为设备定位，未进行联网定位，今后需要要联网定位可根据业务修改此处属性*/
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        /**配合设备使用需要设置坐标系类型*/
        option.setCoorType("bd09ll");
        // Device_Sensors is the starting mode; each getLocation variant sets its own mode on this
        // same option object before starting the client.
        option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
        //初始化定位客户端
        locationClient = new LocationClient(context, option);
        // The listener is an inner class, so each time a result arrives it reads isContinuity,
        // callback and locationClient from this instance as they are at that moment.
        locationClient.registerLocationListener(new LocationListener());
    }

    /**
     * @param isContinuity   是否需要连续定位（true：需要连续定位 false: 不需要连续定位）
     * @param intervalTime 设置连续定位的时间间隔（单位：毫秒）
     */
    public LocationUtil(Context context, boolean isContinuity,
                        int intervalTime) {
        this.isContinuity = isContinuity;
        // isContinuity decides whether the listener stops the client after each result, and
        // intervalTime becomes the scan span in milliseconds.
        this.intervalTime = intervalTime;
        //初始化定位参数配置
        option = new LocationClientOption();
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        /**配合设备使用需要设置坐标系类型*/
        option.setCoorType("bd09ll");
        //设置连续定位时间间隔
        option.setScanSpan(intervalTime);
        option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
        //初始化定位客户端
        locationClient = new LocationClient(context, option);
        locationClient.registerLocationListener(new LocationListener());
    }


    /**
     * 获取地址信息(高精度模式)
     */
    public void getLocation(LocationCallback callback) {
        // Each call replaces the stored callback, so when requests overlap only the most recently
        // passed callback receives results.
        this.callback = callback;
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationClient.start();
    }

    /**
     * 获取地址信息(低功耗模式)
     */
    public void getLocationWitchNetwork(LocationCallback callback) {
        this.callback = callback;
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        locationClient.start();
    }

    /**
     * 获取地址信息(仅使用设备)
     */
    public void getLocationWitchGPS(LocationCallback callback) {
        this.callback = callback;
        option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
        locationClient.start();
    }

    /**
     * 销毁定位
     */
    public void destry() {
        try {
            // After this block locationClient is null, and restartLoacation builds a replacement
            // instead of restarting.
            if (locationClient != null) {
                //停止定位
                locationClient.stop();
                //销毁
                locationClient.setLocOption(null);
                //释放
                locationClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重启定位
     */
    public LocationUtil restartLoacation(Context context) {
        // A live client is stopped and started again with its current option, and this same
        // instance is returned. Otherwise the one-argument constructor makes a new instance that
        // has no callback and is not continuous, so callers must keep the returned object.
        if (locationClient != null) {
            locationClient.stop();
            locationClient.start();
            return this;
        } else {
            return new LocationUtil(context);
        }
    }

    /**
     * 定位信息
     */
    public static class LocationInfo {
        //区县名称
        private String district;
        private String province;
        private String city;
        private String street;
        private String address;
        /**
         * The coordinates are stored as strings made by String.valueOf from the double values.
         */
        private String longitude;
        private String latitude;
        //周边POI列表
        private List<Poi> poiList;

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }


        public List<Poi> getPoiList() {
            return poiList;
        }

        /**
         * This setter is private, yet the listener can still call it, because the outer class can
         * reach private members of its nested classes.
         */
        private void setPoiList(List<Poi> poiList) {
            this.poiList = poiList;
        }

    }

    /**
     * 定位回调接口
     */
    public interface LocationCallback {
        void success(LocationInfo info);

        void fail();
    }

    /**
     * 定位监听
     */
    private class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // In single-shot mode the client is stopped before the result is handled, so each
            // start yields one fix.
            if (!isContinuity) {
                //停止定位
                locationClient.stop();
            }

            if (callback == null) {
                Log.w(TAG, "The get location callback is null!");
            } else {
                // Failure is reported only when both the address string and the POI list are null.
                // Success is sent even when province, city or other fields are null.
                if (bdLocation.getAddrStr() == null && bdLocation.getPoiList() == null) {
                    callback.fail();
                } else {
                    LocationInfo info = new LocationInfo();
                    info.setProvince(bdLocation.getProvince());
                    info.setCity(bdLocation.getCity());
                    info.setDistrict(bdLocation.getDistrict());
                    info.setStreet(bdLocation.getStreet());
                    info.setAddress(bdLocation.getAddrStr());
                    info.setLongitude(String.valueOf(bdLocation.getLongitude()));
                    info.setLatitude(String.valueOf(bdLocation.getLatitude()));
                    info.setPoiList(bdLocation.getPoiList());
                    callback.success(info);
                }
                // Concatenating with an empty string makes a missing address log as the text null
                // instead of throwing.
                Log.i("Location", bdLocation.getAddrStr()+"");
            }

        }

        @Override
        public void onLocDiagnosticMessage(int errorCode, int sdkErrorCode,
                                           String content) {
            // Each listed sdkErrorCode only logs a hint. Code 9 also restarts the client, and
            // codes not listed are ignored.
            switch (sdkErrorCode) {
                case 1:
                    Log.i(TAG, "建议开启GPS");
                    break;
                case 2:
                    Log.i(TAG, "建议开启WIFI");
                    break;
                case 3:
                    Log.w(TAG, "网络异常！");
                    break;
                case 4:
                    Log.w(TAG, "未获得定位权限！");
                    break;
                case 5:
                    Log.w(TAG, "无法获取任何定位依据，建议开启GPS");
                    break;
                case 6:
                    Log.w(TAG, "无法获取任何定位依据，建议开启WIFI或插入SIM卡");
                    break;
                case 7:
                    Log.w(TAG, "飞行模式开启导致定位失败");
                    break;
                case 8:
                    Log.w(TAG, "定位服务定位失败，百度的锅");
                    break;

                case 9:
                    Log.w(TAG, "搞什么鬼，发生什么了？");
                    //重新启动定位
                    locationClient.restart();
                    break;
            }
        }
    }


}
