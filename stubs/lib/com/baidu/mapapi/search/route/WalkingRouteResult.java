// Stand-in for the Baidu search SDK's WalkingRouteResult: one straight route line, or RESULT_NOT_FOUND without two ends.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteResult extends SearchResult {
    private final List<WalkingRouteLine> lines = new ArrayList<>();

    WalkingRouteResult(WalkingRoutePlanOption option) {
        if (option.from == null || option.to == null || option.from.location == null || option.to.location == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
        } else {
            lines.add(new WalkingRouteLine(option.from.location, option.to.location));
        }
    }

    public List<WalkingRouteLine> getRouteLines() {
        return lines;
    }
}
