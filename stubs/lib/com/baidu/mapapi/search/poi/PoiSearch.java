// Stand-in for the Baidu search SDK's PoiSearch (Baidu's place search server): a nearby search answers, on the main looper,
// with the places of the stand-in's data within the radius that match the keyword, nearest first, 10 a page.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PlaceData;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int PAGE_SIZE = 10;
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> page = new ArrayList<>();
        if (option.location != null) {
            List<PlaceData.Place> found = PlaceData.near(option.location, option.radius, option.keyword);
            for (int i = option.pageNum * PAGE_SIZE; i < found.size() && i < (option.pageNum + 1) * PAGE_SIZE; i++) {
                page.add(found.get(i).toPoiInfo());
            }
        }
        final PoiResult result = new PoiResult(page);
        PlaceData.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
