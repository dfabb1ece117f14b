/*
 * Plain holder for a place's name, address, city and Baidu map coordinates.
 */
package com.ixvorio.byhm.map;

import com.baidu.mapapi.model.LatLng;

public class BeanMyPoiInfo {

    public String address;
    public String name;
    public String city;
    public LatLng location;
}
