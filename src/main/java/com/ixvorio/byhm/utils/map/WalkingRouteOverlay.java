/*
 * Does for a walking route what DrivingRouteOverlay does for a driving one: it keeps the start and
 * end points and hands them to that class's static marker and zoom helpers.
 */
package com.ixvorio.byhm.utils.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行路线覆盖物：把路线的起点和终点作为标记画在地图上
 */
public class WalkingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private BaiduMap baiduMap;
    private List<LatLng> points = new ArrayList<>();

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(WalkingRouteLine line) {
        // Replaces any previous route; setData must come first, or the helpers get an empty list.
        points.clear();
        points.add(line.getStarting().getLocation());
        points.add(line.getTerminal().getLocation());
    }

    public void addToMap() {
        DrivingRouteOverlay.addMarkers(baiduMap, points);
    }

    public void zoomToSpan() {
        DrivingRouteOverlay.zoomTo(baiduMap, points);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
