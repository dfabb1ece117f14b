package com.ixvorio.byhm.utils.map;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行路线覆盖物：把路线各段的途经点连成一条线画在地图上
 */
public class WalkingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private BaiduMap baiduMap;
    private List<LatLng> points = new ArrayList<>();

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(WalkingRouteLine line) {
        points.clear();
        for (WalkingRouteLine.WalkingStep step : line.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
    }

    public void addToMap() {
        DrivingRouteOverlay.addLine(baiduMap, points, Color.parseColor("#2EB82E"));
    }

    public void zoomToSpan() {
        DrivingRouteOverlay.zoomTo(baiduMap, points);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
