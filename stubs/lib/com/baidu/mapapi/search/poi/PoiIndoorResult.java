// Stand-in for the Baidu search SDK's PoiIndoorResult (no indoor search is made).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiIndoorResult extends SearchResult {
    public List<PoiInfo> getmArrayPoiInfo() {
        return new ArrayList<>();
    }
}
