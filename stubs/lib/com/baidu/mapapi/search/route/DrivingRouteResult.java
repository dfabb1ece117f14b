// Stand-in for the Baidu search SDK's DrivingRouteResult: one straight route line, or RESULT_NOT_FOUND without two ends.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteResult extends SearchResult {
    private final List<DrivingRouteLine> lines = new ArrayList<>();

    DrivingRouteResult(DrivingRoutePlanOption option) {
        if (option.from == null || option.to == null || option.from.location == null || option.to.location == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
        } else {
            lines.add(new DrivingRouteLine(option.from.location, option.to.location));
        }
    }

    public List<DrivingRouteLine> getRouteLines() {
        return lines;
    }
}
