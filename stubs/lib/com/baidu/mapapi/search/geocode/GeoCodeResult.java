// Stand-in for the Baidu search SDK's GeoCodeResult: the located place's point and address, or RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceData;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    private LatLng location;
    private String address;

    GeoCodeResult(PlaceData.Place place) {
        if (place == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
        } else {
            location = place.location();
            address = place.address;
        }
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }
}
