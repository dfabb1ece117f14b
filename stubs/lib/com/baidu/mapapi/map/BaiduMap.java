// Stand-in for the Baidu map SDK's BaiduMap: keeps markers, centre, zoom and the device position, draws nothing; a status
// change (animateMapStatus, or a drag on the MapView) reaches the status listener on the main looper.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    static final int REASON_GESTURE = 1;
    static final int REASON_DEVELOPER = 3;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    OnMapClickListener clickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusListener;

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    /**
     * The Baidu SDK's addOverlay takes any OverlayOptions and returns an Overlay that the caller
     * casts; this stub accepts only MarkerOptions and returns a Marker directly.
     */
    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options.position, options.icon);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /**
     * The Baidu SDK animates the move and reports several intermediate changes, while this stub
     * jumps straight to the target with a single onMapStatusChange.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        final MapStatus to = new MapStatus(update.status.target != null ? update.status.target : status.target,
                Float.isNaN(update.status.zoom) ? status.zoom : update.status.zoom);
        handler.post(new Runnable() {
            @Override
            public void run() {
                changeStart(REASON_DEVELOPER);
                change(to);
                changeFinish();
            }
        });
    }

    void changeStart(int reason) {
        if (statusListener != null) statusListener.onMapStatusChangeStart(status, reason);
    }

    void change(MapStatus to) {
        status = to;
        if (statusListener != null) statusListener.onMapStatusChange(status);
    }

    void changeFinish() {
        if (statusListener != null) statusListener.onMapStatusChangeFinish(status);
    }
}
