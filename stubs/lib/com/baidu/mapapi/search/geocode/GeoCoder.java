// Stand-in for the Baidu search SDK's GeoCoder (Baidu's geocoding server): answers from the stand-in's places data on the main looper.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PlaceData;

/**
 * Each lookup runs at once on the calling thread and only the listener call is posted, whereas the
 * SDK waits on a server.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult(PlaceData.geocode(option.city, option.address));
        PlaceData.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location);
        PlaceData.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
