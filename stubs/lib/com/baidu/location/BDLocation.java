// Stand-in for the Baidu location SDK's BDLocation: a fix with, when asked for, the address of the nearest known place
// and the places within 1 km; without a fix the address and place list are null.
package com.baidu.location;

import java.util.List;

public class BDLocation {
    static final int TypeGpsLocation = 61;
    static final int TypeCriteriaException = 62;

    int locType = TypeCriteriaException;
    double latitude;
    double longitude;
    float radius;
    String addrStr;
    String province;
    String city;
    String district;
    String street;
    Address address = new Address(null, null);
    List<Poi> poiList;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public Address getAddress() {
        return address;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
