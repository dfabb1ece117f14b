/*
 * Wraps the map SDK's GeoCoder for two one-shot lookups and adds a distance helper. getLngLat
 * sends a forward geocode for a city and address and reports coordinates through LngLogCallBack.
 * getAddstr sends a reverse geocode for a point and reports the address text through
 * AddressCallBack. Each lookup creates its own GeoCoder, and the result handler destroys it.
 * Results arrive later, so the matching setter must be called before a result comes back.
 */
package com.ixvorio.byhm.utils;

import android.app.Activity;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;

public class LngLatUtil {
    private LngLogCallBack lngLogCallBack;
    private AddressCallBack addressCallBack;
    /**
     * Hold the coordinates last copied in by a result handler, and are overwritten by each later
     * result.
     */
    private double latitude;
    private double longitude;
    public void getLngLat(Activity activity,String province,String adds){
        final GeoCoder mSearch = GeoCoder.newInstance();
        final OnGetGeoCoderResultListener onGetGeoCoderResultListener=new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                try{
                    // Null or failed results go to errorLocationCallBack. The return still runs
                    // the finally block, so this handler destroys the GeoCoder on every path. If
                    // no callback has been set, the call throws inside the try and is only
                    // printed.
                    if (geoCodeResult== null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        //详细地址有误或者没有获取到结果
                        lngLogCallBack.errorLocationCallBack();
                        return;
                    }
                    if(geoCodeResult!=null){
                        latitude=geoCodeResult.getLocation().latitude;
                        longitude=geoCodeResult.getLocation().longitude;
                        lngLogCallBack.successLocationCallBack(latitude,longitude);
                    }else{
                        lngLogCallBack.errorLocationCallBack();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    mSearch.destroy();
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // getLngLat requests only a forward geocode. This handler only copies coordinates
                // into the fields; it neither calls back nor destroys the GeoCoder.
                try{
                    if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {

                    }
                    latitude=reverseGeoCodeResult.getLocation().latitude;
                    longitude=reverseGeoCodeResult.getLocation().longitude;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        mSearch.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
        // The call returns at once, and the handler above receives the result later.
        mSearch.geocode(new GeoCodeOption().city(province).address(adds));
    }

    //设置回调参数
    public void setLngLatCallBack(LngLogCallBack lngLatCallBack){
        lngLogCallBack=lngLatCallBack;
    }
    /**
     * 两坐标点之间的距离
     */
    public static double getDistance(double aLng,double aLat,double bLng,double bLat){
        // The parameters come longitude first, but LatLng takes latitude first, so each pair is
        // swapped here and callers must pass lng before lat.
        LatLng aa=new LatLng(aLat,aLng);
        LatLng bb=new LatLng(bLat,bLng);
        return DistanceUtil.getDistance(aa,bb);
    }

    /**
     * 根据经纬度获取详细地址
     */
    public void getAddstr(double lat,double lng){
        final GeoCoder mSearch2 = GeoCoder.newInstance();
        final OnGetGeoCoderResultListener onGetGeoCoderResultListener=new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // mSearch2 issues only a reverse request, and this forward handler does nothing.
                if (geoCodeResult== null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    //详细地址有误或者没有获取到结果
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                try{
                    // Failures go to errorAddressCallBack, and otherwise the formatted address
                    // string is passed on. Either way, finally destroys mSearch2.
                    if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        addressCallBack.errorAddressCallBack();
                        return;
                    }
                    String address=reverseGeoCodeResult.getAddress();

                    addressCallBack.successAddressCallBack(address);
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    mSearch2.destroy();
                }
            }
        };

        mSearch2.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
        mSearch2.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat,lng)));
    }

    //设置回调参数
    public void setAddressCallBack(AddressCallBack addressCallBack2){
        addressCallBack=addressCallBack2;
    }
    /**
     * Called from the forward-geocode handler: the error method for null or failed results, the
     * success method with latitude then longitude.
     */
    public interface LngLogCallBack{
        void errorLocationCallBack();//请求发生错误
        void successLocationCallBack(double latitude,double longitude);//请求经纬度

    }

    public interface AddressCallBack{
        void errorAddressCallBack();//请求发生错误
        void successAddressCallBack(String address);//请求地址

    }
}
