/*
 * Keeps a driving route's start and end points, puts a plain marker on each and animates the map
 * to frame them. setData must come before addToMap or zoomToSpan, which otherwise work on an empty
 * list. WalkingRouteOverlay reuses the two static helpers.
 */
package com.ixvorio.byhm.utils.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线覆盖物：把路线的起点和终点作为标记画在地图上
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private BaiduMap baiduMap;
    private List<LatLng> points = new ArrayList<>();

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine line) {
        // Clearing first makes a second setData replace the route instead of adding to it.
        points.clear();
        points.add(line.getStarting().getLocation());
        points.add(line.getTerminal().getLocation());
    }

    public void addToMap() {
        // Each call adds new markers; markers from earlier calls stay on the map.
        addMarkers(baiduMap, points);
    }

    public void zoomToSpan() {
        zoomTo(baiduMap, points);
    }

    /**
     * A click on a route marker is left to the map.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    static void addMarkers(BaiduMap map, List<LatLng> points) {
        for (LatLng point : points) {
            map.addOverlay(new MarkerOptions().position(point));
        }
    }

    /**
     * Centres the map on the route's bounding box, at the zoom whose span (360 / 2^zoom degrees
     * across about 1000 px) still holds the box.
     */
    static void zoomTo(BaiduMap map, List<LatLng> points) {
        if (points.isEmpty()) {
            return;
        }
        // Each bound starts at the opposite extreme, so the first point sets all four.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng p : points) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        // The 1e-6 floor keeps log(360 / span) finite when the start and end coincide.
        double span = Math.max(Math.max(maxLat - minLat, maxLng - minLng), 1e-6);
        // E.g. a span of 0.05 degrees gives log2(7200) ≈ 12.8, floored to zoom 12; the result is
        // held between 3 and 21.
        float zoom = (float) Math.max(3, Math.min(21, Math.floor(Math.log(360 / span) / Math.log(2))));
        LatLng center = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(center).zoom(zoom).build()));
    }
}
