// Stand-in for the Baidu location SDK's LocationClient (a location device): reports, on the main looper, the newest last
// known location of any of Android's LocationManager providers; with no fix it sends a diagnostic and an empty location.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceData;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            deliver();
            LocationClientOption o = option != null ? option : new LocationClientOption();
            if (started && o.scanSpan >= 1000) handler.postDelayed(this, o.scanSpan);
        }
    };

    public LocationClient(Context context) {
        this(context, null);
    }

    public LocationClient(Context context, LocationClientOption option) {
        this.context = context.getApplicationContext();
        this.option = option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void restart() {
        stop();
        start();
    }

    private void deliver() {
        LocationClientOption o = option != null ? option : new LocationClientOption();
        BDLocation loc = new BDLocation();
        int diagnostic = 5;
        // Unlike the Baidu SDK, which works out a fresh position itself, this stub asks Android
        // for no new fix and only reads each provider's last known location, so with none cached
        // no position comes.
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location fix = null;
            for (String provider : manager.getAllProviders()) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (fix == null || l.getTime() > fix.getTime())) fix = l;
            }
            if (fix != null) describe(loc, fix, o);
        } catch (SecurityException e) {
            diagnostic = 4;
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            if (loc.locType != BDLocation.TypeGpsLocation) {
                listener.onLocDiagnosticMessage(loc.locType, diagnostic, diagnostic == 4 ? "未获得定位权限" : "无法获取任何定位依据");
            }
            listener.onReceiveLocation(loc);
        }
    }

    private static void describe(BDLocation loc, Location fix, LocationClientOption o) {
        loc.locType = BDLocation.TypeGpsLocation;
        // Coordinates pass through as Android reports them and the option's coordinate type is
        // ignored, whereas the Baidu SDK converts fixes into the type requested.
        loc.latitude = fix.getLatitude();
        loc.longitude = fix.getLongitude();
        loc.radius = fix.getAccuracy();
        LatLng at = new LatLng(loc.latitude, loc.longitude);
        PlaceData.Place place = o.isNeedAddress ? PlaceData.nearest(at) : null;
        if (place != null) {
            loc.addrStr = place.address;
            loc.province = place.province;
            loc.city = place.city;
            loc.district = place.district;
            loc.street = place.street;
            loc.address = new Address(place.street, place.streetNumber);
        }
        if (o.isNeedLocationPoiList) {
            loc.poiList = new ArrayList<>();
            for (PlaceData.Place p : PlaceData.near(at, 1000, null)) loc.poiList.add(new Poi(p.name));
        }
    }
}
