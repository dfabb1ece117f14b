// Stand-in for the Baidu search SDK's RouteLine: a planned route's ends, length (metres) and time (seconds).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class RouteLine {
    private final RouteNode starting;
    private final RouteNode terminal;
    private final int distance;
    private final int duration;

    /** A straight line from start to end travelled at speed metres per second. */
    protected RouteLine(LatLng start, LatLng end, double speed) {
        starting = new RouteNode(start);
        terminal = new RouteNode(end);
        distance = (int) Math.round(DistanceUtil.getDistance(start, end));
        duration = (int) Math.round(distance / speed);
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
