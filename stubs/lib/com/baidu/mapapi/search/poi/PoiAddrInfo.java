// Stand-in for the Baidu search SDK's PoiAddrInfo (an address-only hit; the stand-in's places all have names, so it gives none).
package com.baidu.mapapi.search.poi;

public class PoiAddrInfo {
    public String address;
}
