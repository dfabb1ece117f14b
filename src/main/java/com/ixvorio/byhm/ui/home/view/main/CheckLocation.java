/*
 * Fetches the device location on each getLocation call, copies it into an AdressBean, persists
 * that bean through SharedPreferencesHelper and then forwards it to the optional
 * GetRequestLocation callback; on failure it only logs and forwards fail.
 */
package com.ixvorio.byhm.ui.home.view.main;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ixvorio.byhm.model.bean.AdressBean;
import com.ixvorio.byhm.utils.LocationUtil;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;

public class CheckLocation {
    Context context;

    //获取定位方法
    private LocationUtil locationUtil;
    GetRequestLocation location;

    public CheckLocation(Context context, GetRequestLocation location) {
        this.context = context;
        this.location = location;
    }

    /**
     * Always builds a new instance; none is kept.
     */
    public static CheckLocation getCl(Context context, GetRequestLocation location) {
        return new CheckLocation(context, location);
    }

    public void getLocation() {
        //创建查看地址
        locationUtil = new LocationUtil(context);
        locationUtil.getLocation(new LocationUtil.LocationCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void success(LocationUtil.LocationInfo info) {
                AdressBean bean = new AdressBean();
                bean.setCity(info.getCity());
                bean.setProvince(info.getProvince());
                bean.setDistrict(info.getDistrict());
                bean.setStreet(info.getStreet());

                bean.setLatitude(info.getLatitude());//纬度
                bean.setLongitude(info.getLongitude());//经度
                //保存地址
                boolean save = SharedPreferencesHelper.save(context, bean);
                if (save) {
                    LogUtils.d("TAG", "保存地址成功");
                }
                // The callback may be null, in which case the location is only saved.
                if (location != null) {
                    location.success(bean);
                }
            }

            @Override
            public void fail() {
                LogUtils.d("TAG", "Location util get location fail!");
                if (location != null) {
                    location.fail();
                }
            }
        });
    }

    public interface GetRequestLocation {
        void success(AdressBean bean);

        void fail();
    }

}
