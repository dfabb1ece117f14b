// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the address of the place nearest the point and the places
// within 1 km of it, or RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceData;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything is filled in the constructor from the nearest stored place, and address parts stop at
 * street number, while the SDK's also carry adcode and country name.
 */
public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
    }

    private LatLng location;
    private String address;
    private AddressComponent addressDetail;
    private final List<PoiInfo> poiList = new ArrayList<>();

    ReverseGeoCodeResult(LatLng at) {
        PlaceData.Place place = PlaceData.nearest(at);
        if (place == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
            return;
        }
        location = at;
        address = place.address;
        addressDetail = new AddressComponent();
        addressDetail.province = place.province;
        addressDetail.city = place.city;
        addressDetail.district = place.district;
        addressDetail.street = place.street;
        addressDetail.streetNumber = place.streetNumber;
        for (PlaceData.Place p : PlaceData.near(at, 1000, null)) poiList.add(p.toPoiInfo());
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
