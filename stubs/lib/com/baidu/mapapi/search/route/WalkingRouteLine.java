// Stand-in for the Baidu search SDK's WalkingRouteLine: a straight line walked at 4.5 km/h.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

public class WalkingRouteLine extends RouteLine {
    WalkingRouteLine(LatLng start, LatLng end) {
        super(start, end, 4.5 / 3.6);
    }
}
